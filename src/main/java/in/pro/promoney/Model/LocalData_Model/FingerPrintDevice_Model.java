/*
 * Holds an ID and a display name for one fingerprint device, set and read through plain accessors,
 * with no JSON mapping.
 */
package in.pro.promoney.Model.LocalData_Model;

public class FingerPrintDevice_Model {

    String ID;
    String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
