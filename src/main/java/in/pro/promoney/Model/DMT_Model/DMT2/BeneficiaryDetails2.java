/*
 * Gson-mapped holder that pairs a "customer_data" object with a "beneficiary_data" object from one
 * JSON response. Both fields start as empty instances, so callers can read through the getters
 * without a null check when a key is absent.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails2 {

@SerializedName("customer_data")
@Expose
private CustomerData2 customer_data = new CustomerData2();
@SerializedName("beneficiary_data")
@Expose
private BeneficiaryList2 beneficiary_data = new BeneficiaryList2();

    public CustomerData2 getCustomer_data() {
        return customer_data;
    }

    public void setCustomer_data(CustomerData2 customer_data) {
        this.customer_data = customer_data;
    }

    public BeneficiaryList2 getBeneficiary_data() {
        return beneficiary_data;
    }

    public void setBeneficiary_data(BeneficiaryList2 beneficiary_data) {
        this.beneficiary_data = beneficiary_data;
    }
}
