package in.pro.promoney.Model.AEPS_Model.MiniStatement;

public class AepsMSData {
}
