/*
 * A mutable pair of strings, date and status, with no Gson annotations. Both start as null until a
 * setter runs.
 */
package in.pro.promoney.Model;

public class FactAuth_Model {

    String date;
    String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
