package in.pro.promoney.Model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML that a fingerprint RD-service app returns into a DeviceDataModel.
 */
public class utils {

    /** Code that morphoDeviceData gives when the device answered with its device info. */
    public static final String DEVICE_READY = "919";
    /** Code given when the reply is missing or is not readable XML. */
    public static final String NOT_READ = "-1";

    /**
     * Device info from Morpho's INFO call. A DeviceInfo element with a dpId gives DEVICE_READY; a
     * Resp element gives its own errCode and errInfo.
     */
    public DeviceDataModel morphoDeviceData(Object context, String deviceInfo) {
        DeviceDataModel model = new DeviceDataModel();
        Document document = parse(deviceInfo, model);
        if (document == null) {
            return model;
        }
        Element resp = first(document, "Resp");
        Element info = first(document, "DeviceInfo");
        if (info != null && !info.getAttribute("dpId").isEmpty()) {
            model.errCode = DEVICE_READY;
            model.errMsg = info.getAttribute("dpId");
        } else if (resp != null) {
            readResp(resp, model);
        } else {
            model.errCode = NOT_READ;
            model.errMsg = "No device info";
        }
        return model;
    }

    /**
     * PID data from a Morpho capture: errCode and errInfo of its Resp element ("0" is a good
     * capture).
     */
    public DeviceDataModel morphoFingerData(Object context, String pidData, DeviceDataModel deviceData) {
        return pidResult(pidData);
    }

    /**
     * PID data from a Mantra (or any other RD service) capture: errCode and errInfo of its Resp
     * element ("0" is a good capture).
     */
    public DeviceDataModel mantraData(String pidData, Object context) {
        return pidResult(pidData);
    }

    private DeviceDataModel pidResult(String pidData) {
        DeviceDataModel model = new DeviceDataModel();
        Document document = parse(pidData, model);
        if (document == null) {
            return model;
        }
        Element resp = first(document, "Resp");
        if (resp != null) {
            readResp(resp, model);
        } else {
            model.errCode = NOT_READ;
            model.errMsg = "No Resp in PID data";
        }
        return model;
    }

    private void readResp(Element resp, DeviceDataModel model) {
        model.errCode = resp.getAttribute("errCode").trim();
        model.errMsg = resp.getAttribute("errInfo");
        if (model.errCode.isEmpty()) {
            model.errCode = NOT_READ;
        }
    }

    private Element first(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
    }

    private Document parse(String xml, DeviceDataModel model) {
        if (xml == null || xml.trim().isEmpty()) {
            model.errCode = NOT_READ;
            model.errMsg = "No data from the device";
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
                // Not every parser knows these features; the reply is parsed without them.
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            return builder.parse(new InputSource(new StringReader(xml.trim())));
        } catch (Exception e) {
            model.errCode = NOT_READ;
            model.errMsg = e.getMessage();
            return null;
        }
    }
}
