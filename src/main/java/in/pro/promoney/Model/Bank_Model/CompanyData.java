package in.pro.promoney.Model.Bank_Model;

public class CompanyData {
}
