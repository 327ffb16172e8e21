/*
 * Payload of BeneficiaryData: a CustomerData object and a list of BeneficiaryList rows, read from
 * the customer_data and beneficiary_data keys.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryDetails {

    /**
     * Both fields start non-null, so a response missing either key gives an empty customer or an
     * empty list.
     */
    @SerializedName("customer_data")
    @Expose
    private CustomerData customer_data = new CustomerData();
    @SerializedName("beneficiary_data")
    @Expose
    private List<BeneficiaryList> beneficiary_data = new ArrayList<>();

    public CustomerData getCustomer_data() {
        return customer_data;
    }

    public List<BeneficiaryList> getBeneficiary_data() {
        return beneficiary_data;
    }
}
