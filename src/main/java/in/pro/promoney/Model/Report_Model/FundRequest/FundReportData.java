package in.pro.promoney.Model.Report_Model.FundRequest;

public class FundReportData {
}
