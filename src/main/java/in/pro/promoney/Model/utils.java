package in.pro.promoney.Model;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the XML a fingerprint RD-service app hands back (device info or PID data): the errCode and
 * errInfo of its Resp element.
 */
public class utils {

    public DeviceDataModel morphoDeviceData(Context context, String deviceInfo) throws Exception {
        return readResp(deviceInfo);
    }

    public DeviceDataModel morphoFingerData(Context context, String pidData, DeviceDataModel deviceData) throws Exception {
        return readResp(pidData);
    }

    public DeviceDataModel mantraData(String pidData, Context context) throws Exception {
        return readResp(pidData);
    }

    private DeviceDataModel readResp(String xml) throws Exception {
        DeviceDataModel model = new DeviceDataModel();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Resp")) {
                model.errCode = parser.getAttributeValue(null, "errCode");
                model.errMsg = parser.getAttributeValue(null, "errInfo");
            }
        }
        return model;
    }
}
