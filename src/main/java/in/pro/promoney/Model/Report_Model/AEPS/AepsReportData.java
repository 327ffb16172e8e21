package in.pro.promoney.Model.Report_Model.AEPS;

public class AepsReportData {
}
