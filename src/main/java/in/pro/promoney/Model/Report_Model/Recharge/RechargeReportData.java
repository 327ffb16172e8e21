package in.pro.promoney.Model.Report_Model.Recharge;

public class RechargeReportData {
}
