package in.pro.promoney.Model.Report_Model.DTH;

public class DTHReportData {
}
