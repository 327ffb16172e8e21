/*
 * Declares an empty class with no fields, methods or JSON mapping.
 */
package in.pro.promoney.Model.Report_Model.BBPS;

public class BBPSReportData {
}
