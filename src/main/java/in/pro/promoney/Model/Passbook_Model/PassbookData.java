/*
 * Declares an empty class with no fields, methods or JSON mapping.
 */
package in.pro.promoney.Model.Passbook_Model;

public class PassbookData {
}
