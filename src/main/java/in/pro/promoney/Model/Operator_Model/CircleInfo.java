/*
 * Gson-mapped record of an operator and circle, with four strings bound to the JSON keys operator,
 * OpCode, circle and operator_id, each read and written through a plain getter and setter.
 */
package in.pro.promoney.Model.Operator_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleInfo {

    @SerializedName("operator")
    @Expose
    private String operator;
    /**
     * The key is case-sensitive: JSON sending opcode instead of OpCode leaves this field null.
     */
    @SerializedName("OpCode")
    @Expose
    private String OpCode;
    @SerializedName("circle")
    @Expose
    private String circle;
    @SerializedName("operator_id")
    @Expose
    private String operator_id;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOpCode() {
        return OpCode;
    }

    /**
     * The parameter differs only in case, so a bare assignment reaches the field without needing
     * this.
     */
    public void setOpCode(String opCode) {
        OpCode = opCode;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
}
