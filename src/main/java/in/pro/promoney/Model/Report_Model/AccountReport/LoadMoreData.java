/*
 * Holds one account-opening report row as mutable fields with getters and setters and no JSON
 * mapping. Its fields match AccountOpeningReportListData, so a row can be copied across one setter
 * at a time.
 */
package in.pro.promoney.Model.Report_Model.AccountReport;

public class LoadMoreData {

    String id;
    String type;
    /**
     * An int that stays 0 until setStatus is called.
     */
    int status;
    String message;
    String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
