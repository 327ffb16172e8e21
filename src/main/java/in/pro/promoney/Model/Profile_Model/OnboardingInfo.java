/*
 * Empty model class with no fields or methods; instances carry no data.
 */
package in.pro.promoney.Model.Profile_Model;

public class OnboardingInfo {
}
