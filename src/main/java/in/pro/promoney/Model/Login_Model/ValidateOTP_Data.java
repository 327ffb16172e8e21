/*
 * Maps the status, message and data envelope whose data is a ValidateOTP_Details, exposed through
 * getters only.
 */
package in.pro.promoney.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOTP_Data {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so a response without a data key yields an empty ValidateOTP_Details whose
     * getters then return null or 0.
     */
    @SerializedName("data")
    @Expose
    private ValidateOTP_Details data = new ValidateOTP_Details();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ValidateOTP_Details getData() {
        return data;
    }
}
