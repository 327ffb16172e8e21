package in.pro.promoney.Model.Report_Model.AadharPay;

/**
 * Declares an empty class with no fields, methods or JSON mapping.
 */
public class AadharPayReportData {
}
