/*
 * Gson maps the status, message and data keys of a remitter reply onto this holder. data starts as
 * a new NewRemitterDetails, so getData() is not null when the reply has no data key.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewRemitterData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private NewRemitterDetails data = new NewRemitterDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public NewRemitterDetails getData() {
        return data;
    }
}
