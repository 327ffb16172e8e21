/*
 * Declares a class with no fields or methods.
 */
package in.pro.promoney.Model.AccountOpening_Model;

public class AccountOpeningData {
}
