/*
 * Bill details that Gson reads from the bill_fetch object nested in LICDetails. They include the
 * bill number, amounts and date as strings, two payment flags, the cell number, validationId and
 * billId.
 */
package in.pro.promoney.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillFetch {

    @SerializedName("billNumber")
    @Expose
    private String billNumber;
    /**
     * billAmount and billnetamount are separate keys held as text; nothing here parses or compares
     * them.
     */
    @SerializedName("billAmount")
    @Expose
    private String billAmount;
    @SerializedName("billnetamount")
    @Expose
    private String billnetamount;
    @SerializedName("billdate")
    @Expose
    private String billdate;
    /**
     * Both flags read false when their keys are missing, since a boolean field keeps its default.
     */
    @SerializedName("acceptPayment")
    @Expose
    private boolean acceptPayment;
    @SerializedName("acceptPartPay")
    @Expose
    private boolean acceptPartPay;
    @SerializedName("cellNumber")
    @Expose
    private String cellNumber;
    /**
     * validationId and billId are kept exactly as received, with no check for null or blank
     * values.
     */
    @SerializedName("validationId")
    @Expose
    private String validationId;
    @SerializedName("billId")
    @Expose
    private String billId;

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillnetamount() {
        return billnetamount;
    }

    public String getBilldate() {
        return billdate;
    }

    public boolean isAcceptPayment() {
        return acceptPayment;
    }

    public boolean isAcceptPartPay() {
        return acceptPartPay;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getValidationId() {
        return validationId;
    }

    public String getBillId() {
        return billId;
    }
}
