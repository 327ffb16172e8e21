package in.pro.promoney.Model.FundRequest_Model;

public class FundRequestData {
}
