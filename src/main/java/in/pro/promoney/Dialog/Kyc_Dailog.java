/*
 * Full-screen KYC form that gathers two ID numbers and five picked images, checks them, and posts
 * them as one multipart request. Each image slot's click opens a content chooser whose request
 * code is the slot's index. That lets onActivityResult store the returned Uri in picked at the
 * same index and preview it. Submit runs validateform first, and only if it passes does
 * processUploadKYC read every Uri into bytes and enqueue the upload. PARTS, IMAGES and picked stay
 * index-aligned, so their order must match the argument order of getUploadKYC.
 */
package in.pro.promoney.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.KYC_Model.UploadKYCData;
import in.pro.promoney.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The retailer's KYC: Aadhaar and PAN numbers and five images picked from the device's files.
 * Once submitted the KYC is pending, and the dashboard hears of it by the "kyc_status" broadcast.
 */
public class Kyc_Dailog extends DialogFragment {

    /**
     * Form field names, also used as upload file names and in error text; index i matches
     * IMAGES[i], picked[i] and the i-th image part passed to getUploadKYC.
     */
    private static final String[] PARTS = {"aadhar_front", "aadhar_back", "pan", "photo", "signature"};
    private static final int[] IMAGES = {R.id.img_aadhar_front, R.id.img_aadhar_back, R.id.img_pan, R.id.img_photo, R.id.img_signature};

    View rootView;
    DialogLoader dialogLoader;
    EditText ed_aadhar, ed_pan;
    Button btn_submit;
    /**
     * Uri chosen for each slot, null until picked; validateform refuses to submit while any entry
     * is null.
     */
    Uri[] picked = new Uri[PARTS.length];

    public static DialogFragment newInstance() {
        return new Kyc_Dailog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kyc_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        ed_aadhar = rootView.findViewById(R.id.ed_aadhar);
        ed_pan = rootView.findViewById(R.id.ed_pan);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        rootView.findViewById(R.id.img_back).setOnClickListener(view -> dismiss());
        // The index is copied into an effectively final local so each click lambda captures its
        // own request code, 0 to 4.
        for (int i = 0; i < IMAGES.length; i++) {
            int requestCode = i;
            rootView.findViewById(IMAGES[i]).setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Image"), requestCode);
            });
        }
        btn_submit.setOnClickListener(view -> {
            if (validateform()) {
                processUploadKYC();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes at or above PARTS.length are ignored so they never index past picked or
        // IMAGES; a cancelled pick (not RESULT_OK) keeps the earlier choice and preview.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode < PARTS.length) {
            picked[requestCode] = data.getData();
            ((ImageView) rootView.findViewById(IMAGES[requestCode])).setImageURI(data.getData());
        }
    }

    private boolean validateform() {
        // Only trimmed lengths are checked, 12 characters for Aadhaar and 10 for PAN, not their
        // content; checking stops at the first failure, so one error shows at a time.
        if (ed_aadhar.getText().toString().trim().length() != 12) {
            ed_aadhar.setError("Enter Valid Aadhaar Number!");
            ed_aadhar.requestFocus();
            return false;
        } else if (ed_pan.getText().toString().trim().length() != 10) {
            ed_pan.setError("Enter Valid PAN Number!");
            ed_pan.requestFocus();
            return false;
        }
        for (int i = 0; i < PARTS.length; i++) {
            if (picked[i] == null) {
                // Example: with slot 1 still empty this shows "Select the aadhar back image!".
                Errormsg("Select the " + PARTS[i].replace('_', ' ') + " image!");
                return false;
            }
        }
        return true;
    }

    private void processUploadKYC() {
        // All parts are built before the progress dialog appears, so a read failure returns
        // without leaving a spinner up or sending anything.
        MultipartBody.Part[] parts = new MultipartBody.Part[PARTS.length];
        try {
            for (int i = 0; i < PARTS.length; i++) {
                // Each file name is its field name plus ".jpg", e.g. "pan.jpg", whatever type the
                // picked file really is.
                parts[i] = MultipartBody.Part.createFormData(PARTS[i], PARTS[i] + ".jpg",
                        RequestBody.create(MediaType.parse("image/*"), read(picked[i])));
            }
        } catch (IOException e) {
            Errormsg("The image can't be read!");
            return;
        }
        MediaType text = MediaType.parse("text/plain");
        dialogLoader.showProgressDialog();
        // Argument order is fixed: the two numbers, then parts 0 to 4 in PARTS order, then a
        // constant "1" text field.
        Call<UploadKYCData> call = APIClient.getAPIClient().getUploadKYC(
                RequestBody.create(text, ed_aadhar.getText().toString().trim()),
                RequestBody.create(text, ed_pan.getText().toString().trim()),
                parts[0], parts[1], parts[2], parts[3], parts[4], RequestBody.create(text, "1"));
        call.enqueue(new Callback<UploadKYCData>() {
            @Override
            public void onResponse(Call<UploadKYCData> call, Response<UploadKYCData> response) {
                dialogLoader.hideProgressDialog();
                // Only a 2xx response whose status is 1 counts as success; any other status shows
                // the server's message and keeps the form open.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The session's KYC value is written before the broadcast is sent, so it
                        // already holds "2" when receivers run.
                        new Session_management(getActivity()).updateUserKyc("2");
                        new Toaster.Builder(getActivity()).setTitle("Success").setDescription(response.body().getMessage())
                                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.SUCCESS).show();
                        Intent updates = new Intent("Reciver");
                        updates.setPackage(getActivity().getPackageName());
                        updates.putExtra("type", "kyc_status");
                        getActivity().sendBroadcast(updates);
                        dismiss();
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadKYCData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Copies the whole stream into memory in 8 KB chunks; try-with-resources closes the stream
     * even when a read throws, and that IOException reaches processUploadKYC.
     */
    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg).setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR).show();
    }
}
