/*
 * Gson-mapped grouping of recharge plans by category: seven lists of PlanDetails, bound to the
 * JSON keys FULLTT, TOPUP, 3G/4G, 2G, SMS, COMBO and Romaing. Every list starts as an empty
 * ArrayList, so a category missing from the response gives an empty list instead of null. An
 * explicit JSON null for a key still sets that list to null.
 */
package in.pro.promoney.Model.Recharge_Model.Plan_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanList {

    @SerializedName("FULLTT")
    @Expose
    private List<PlanDetails> FULLTT=new ArrayList<>();

    @SerializedName("TOPUP")
    @Expose
    private List<PlanDetails> TOPUP=new ArrayList<>();

    /**
     * 3G/4G is not a legal Java name, so SerializedName maps it onto dataplan; the accessors
     * follow the field name, not the key.
     */
    @SerializedName("3G/4G")
    @Expose
    private List<PlanDetails> dataplan=new ArrayList<>();

    /**
     * 2G cannot begin a Java identifier, hence the separate field name dataplan2G.
     */
    @SerializedName("2G")
    @Expose
    private List<PlanDetails> dataplan2G=new ArrayList<>();

    @SerializedName("SMS")
    @Expose
    private List<PlanDetails> SMS=new ArrayList<>();

    @SerializedName("COMBO")
    @Expose
    private List<PlanDetails> COMBO=new ArrayList<>();

    /**
     * The key is matched exactly as spelled, so JSON sending a differently spelled key leaves this
     * list empty.
     */
    @SerializedName("Romaing")
    @Expose
    private List<PlanDetails> Romaing=new ArrayList<>();

    public List<PlanDetails> getFULLTT() {
        return FULLTT;
    }

    public void setFULLTT(List<PlanDetails> FULLTT) {
        this.FULLTT = FULLTT;
    }

    public List<PlanDetails> getTOPUP() {
        return TOPUP;
    }

    public void setTOPUP(List<PlanDetails> TOPUP) {
        this.TOPUP = TOPUP;
    }

    public List<PlanDetails> getDataplan() {
        return dataplan;
    }

    public void setDataplan(List<PlanDetails> dataplan) {
        this.dataplan = dataplan;
    }

    public List<PlanDetails> getDataplan2G() {
        return dataplan2G;
    }

    public void setDataplan2G(List<PlanDetails> dataplan2G) {
        this.dataplan2G = dataplan2G;
    }

    public List<PlanDetails> getSMS() {
        return SMS;
    }

    public void setSMS(List<PlanDetails> SMS) {
        this.SMS = SMS;
    }

    public List<PlanDetails> getCOMBO() {
        return COMBO;
    }

    public void setCOMBO(List<PlanDetails> COMBO) {
        this.COMBO = COMBO;
    }

    public List<PlanDetails> getRomaing() {
        return Romaing;
    }

    public void setRomaing(List<PlanDetails> romaing) {
        Romaing = romaing;
    }
}
