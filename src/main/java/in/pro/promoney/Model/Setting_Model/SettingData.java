package in.pro.promoney.Model.Setting_Model;

public class SettingData {
}
