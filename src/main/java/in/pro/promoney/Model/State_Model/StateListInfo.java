/*
 * Plain holder for one state entry. It has three package-private string fields filled through
 * setters with no checks, and only SName has a getter.
 */
package in.pro.promoney.Model.State_Model;

public class StateListInfo {

    String SName;
    String GST_Code;
    String Short_Code;

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public void setGST_Code(String GST_Code) {
        this.GST_Code = GST_Code;
    }

    public void setShort_Code(String Short_Code) {
        this.Short_Code = Short_Code;
    }
}
