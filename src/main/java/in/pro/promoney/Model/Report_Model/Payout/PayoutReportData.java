package in.pro.promoney.Model.Report_Model.Payout;

public class PayoutReportData {
}
