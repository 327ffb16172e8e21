/*
 * Declares no fields, so Gson reads no values into it.
 */
package in.pro.promoney.Model.CMS_Model.Reciept;

public class CMSRecieptData {
}
