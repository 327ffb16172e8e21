/*
 * Stand-in for the fingerprint RD-service app of a scanner on the retailer's phone (Morpho's
 * com.scl.rdservice, Mantra's com.mantra.rdservice or another vendor's). Given the intent the app
 * starts for a result - the capture intent in.gov.uidai.rdservice.fp.CAPTURE with its PID_OPTIONS,
 * or Morpho's device-info intent in.gov.uidai.rdservice.fp.INFO - it returns the result Intent the
 * device's activity would: PID XML whose <Resp errCode="0">, as PID_DATA (capture) or DEVICE_INFO
 * (device info). No finger is read: the encrypted blocks hold placeholders. The host's part, handing
 * the intent over and the result back, is done by the test.
 */
package standin.rdservice;

import android.content.Intent;

public final class RDService {

    private RDService() {
    }

    public static Intent answer(Intent request) {
        String pid = "<?xml version=\"1.0\"?><PidData>"
                + "<Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\" fType=\"2\" nmPoints=\"38\" qScore=\"72\"/>"
                + "<DeviceInfo dpId=\"STANDIN.RD\" rdsId=\"STANDIN.RD.001\" rdsVer=\"1.0\" mi=\"STANDIN-FP\" mc=\"\" dc=\"stand-in\"/>"
                + "<Skey ci=\"20300101\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac>"
                + "<Data type=\"X\">" + System.currentTimeMillis() + "</Data></PidData>";
        return new Intent().putExtra(request.getAction().endsWith(".INFO") ? "DEVICE_INFO" : "PID_DATA", pid);
    }
}
