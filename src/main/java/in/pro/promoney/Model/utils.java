package in.pro.promoney.Model;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the XML a fingerprint RD-service app hands back (device info or PID data): the errCode and
 * errInfo of its Resp element. Device info that names a connected device (DeviceInfo with a dpId)
 * reads as "919", the code on which the screens go on to capture.
 */
public class utils {

    public DeviceDataModel morphoDeviceData(Context context, String deviceInfo) throws Exception {
        return readResp(deviceInfo, true);
    }

    public DeviceDataModel morphoFingerData(Context context, String pidData, DeviceDataModel deviceData) throws Exception {
        return readResp(pidData, false);
    }

    public DeviceDataModel mantraData(String pidData, Context context) throws Exception {
        return readResp(pidData, false);
    }

    private DeviceDataModel readResp(String xml, boolean deviceInfo) throws Exception {
        DeviceDataModel model = new DeviceDataModel();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Resp")) {
                model.errCode = parser.getAttributeValue(null, "errCode");
                model.errMsg = parser.getAttributeValue(null, "errInfo");
            }
            if (deviceInfo && parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("DeviceInfo")
                    && parser.getAttributeValue(null, "dpId") != null) {
                model.errCode = "919";
                model.errMsg = "Device ready";
                break;
            }
        }
        return model;
    }
}
