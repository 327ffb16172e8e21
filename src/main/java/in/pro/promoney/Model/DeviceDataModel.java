package in.pro.promoney.Model;

/**
 * The errCode and errInfo of an RD-service reply, as utils read them.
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
