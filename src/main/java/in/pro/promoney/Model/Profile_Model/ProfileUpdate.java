/*
 * Declares an empty class with no fields, methods or JSON mapping.
 */
package in.pro.promoney.Model.Profile_Model;

public class ProfileUpdate {
}
