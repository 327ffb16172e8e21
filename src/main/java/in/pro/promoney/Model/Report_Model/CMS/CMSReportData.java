package in.pro.promoney.Model.Report_Model.CMS;

public class CMSReportData {
}
