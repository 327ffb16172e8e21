package in.pro.promoney.Model.Report_Model.CreditCard;

public class CreditReportData {
}
