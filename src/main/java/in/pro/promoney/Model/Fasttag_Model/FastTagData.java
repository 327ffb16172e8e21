package in.pro.promoney.Model.Fasttag_Model;

public class FastTagData {
}
