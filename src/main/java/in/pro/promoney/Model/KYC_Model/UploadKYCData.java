package in.pro.promoney.Model.KYC_Model;

public class UploadKYCData {
}
