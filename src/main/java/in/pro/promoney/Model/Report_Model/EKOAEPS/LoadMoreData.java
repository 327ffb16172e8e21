/*
 * Mutable counterpart of EKOReportListData. It has the same twelve fields with the same types,
 * including an int status, but no Gson annotations. If Gson fills it, each field binds to the JSON
 * key spelled like the field. Setters let code build or change a row one field at a time. The
 * fields are package-private, so other classes in this package can also read or write them
 * directly.
 */
package in.pro.promoney.Model.Report_Model.EKOAEPS;

public class LoadMoreData {

    String id;
    String mobile;
    String aadhar;
    String referenceno;
    String bank;
    String bankrrn;
    String type;
    String amount;
    String ackno;
    /**
     * Primitive int, so a new or unfilled instance reads 0 rather than null.
     */
    int status;
    String response_message;
    String date;

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, it assigns the value as given, with no null, empty or format check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted. No range or allowed-value check is made.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
