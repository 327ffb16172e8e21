/*
 * Declares an empty class with no fields, methods or JSON mapping.
 */
package in.pro.promoney.Model.Payout_Model;

public class UploadDocumentData {
}
