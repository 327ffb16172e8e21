/*
 * Envelope of a response that lists CompanyList rows (bank accounts with holder, number and IFSC),
 * plus the integer status and message.
 */
package in.pro.promoney.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompanyData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CompanyList> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CompanyList> getData() {
        return data;
    }
}
