/*
 * Declares no fields or methods, so an instance carries no data.
 */
package in.pro.promoney.Model.Report_Model.LIC;

public class LICReportData {
}
