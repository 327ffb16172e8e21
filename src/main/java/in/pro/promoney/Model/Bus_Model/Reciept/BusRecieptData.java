/*
 * Declares no fields, so it maps nothing from the JSON.
 */
package in.pro.promoney.Model.Bus_Model.Reciept;

public class BusRecieptData {
}
