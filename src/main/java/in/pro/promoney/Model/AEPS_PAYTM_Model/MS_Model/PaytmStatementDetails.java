/*
 * Declares a class with no fields or methods.
 */
package in.pro.promoney.Model.AEPS_PAYTM_Model.MS_Model;

public class PaytmStatementDetails {
}
