package in.pro.promoney.Model;

/**
 * Result of reading an RD-service XML reply; utils fills the fields.
 */
public class DeviceDataModel {

    String errCode;
    String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
