/*
 * Wraps the "recipientList" JSON array as a list of RecipientList2 entries.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryList2 {

@SerializedName("recipientList")
@Expose
private List<RecipientList2> recipientList = new ArrayList<>();

    public List<RecipientList2> getRecipientList() {
        return recipientList;
    }

    public void setRecipientList(List<RecipientList2> recipientList) {
        this.recipientList = recipientList;
    }

}
