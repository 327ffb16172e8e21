/*
 * Holds one bill-payment report row as nine String fields with getters only. CMSReportDetails
 * lists this type under a Gson-mapped key, so Gson fills these fields by their own names, since
 * none carries @SerializedName.
 */
package in.pro.promoney.Model.Report_Model.BBPS;

public class LoadMoreData {

    String id;
    String category;
    String canumber;
    String operator;
    String ackno;
    String reference_id;
    String amount;
    String status;
    String date;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getCanumber() {
        return canumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getAckno() {
        return ackno;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
