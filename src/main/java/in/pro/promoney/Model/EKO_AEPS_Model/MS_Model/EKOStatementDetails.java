package in.pro.promoney.Model.EKO_AEPS_Model.MS_Model;

public class EKOStatementDetails {
}
