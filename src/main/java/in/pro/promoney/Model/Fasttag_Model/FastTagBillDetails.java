/*
 * Bill details that Gson reads from a bill_fetch object: two amounts, a minimum amount, two
 * payment flags, the cell number and the user name.
 */
package in.pro.promoney.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagBillDetails {

    @SerializedName("billAmount")
    @Expose
    private String billAmount;
    @SerializedName("billnetamount")
    @Expose
    private String billnetamount;
    /**
     * Unlike billAmount and billnetamount, which are strings, this is an int, and it reads 0 when
     * the key is absent.
     */
    @SerializedName("minBillAmount")
    @Expose
    private int minBillAmount;
    /**
     * Both flags default to false when their keys are missing, so a reply without them reads as
     * accepting neither payment nor part payment.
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
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillnetamount() {
        return billnetamount;
    }

    public int getMinBillAmount() {
        return minBillAmount;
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

    public String getUserName() {
        return userName;
    }
}
