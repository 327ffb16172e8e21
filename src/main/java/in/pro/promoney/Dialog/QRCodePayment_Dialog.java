/*
 * Takes a mobile number and name, asks the server for a UPI payment string, and draws it as a QR
 * code in a bottom sheet with a five-minute countdown. It then polls the server for the payment
 * status. processGenerateQR calls GenerateQR, which records the time in TimeStamps, opens the
 * sheet through UPiDetails_Daialog and schedules a first status check after 20 seconds. In
 * CheckQrPaymentStatus, transaction status 2 schedules another check 10 seconds later; any other
 * value stops the countdown, closes the sheet and opens a result dialog. The timer fields QRtimer
 * and QRStatus are shared and are cancelled on a manual close or when the view is destroyed.
 */
package in.pro.promoney.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.WriterException;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.QRPay_Model.QRCheckData;
import in.pro.promoney.Model.QRPay_Model.QRCheckDetails;
import in.pro.promoney.Model.QRPay_Model.QRPayData;
import in.pro.promoney.Model.QRPay_Model.QRPayDetails;
import in.pro.promoney.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodePayment_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    TextInputEditText ed_mobile,ed_name,ed_amount;
    Button btn_pay;
    /**
     * bottom_dialog holds the QR sheet and status_dialog holds the result. Both are plain Dialogs
     * created on demand, separate from this fragment's own dialog.
     */
    Dialog bottom_dialog,status_dialog;
    /**
     * QRtimer drives the visible expiry countdown. QRStatus holds the status-check timer scheduled
     * most recently, because each reschedule overwrites it.
     */
    CountDownTimer QRtimer,QRStatus;
    QRGEncoder qrgEncoder;
    Bitmap bitmap;
    byte[] imageAsBytes;
    String UPILink,UpiScanner,RefID,TimeStamps;
    /**
     * This format is a 24-hour date and time to the second in the device's default time zone; the
     * poll sends the value in this form.
     */
    SimpleDateFormat input1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c;

    public static DialogFragment newInstance() {
        return new QRCodePayment_Dialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.qr_code_payment_dialog, container, false);
        dialogLoader=new DialogLoader(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        ed_mobile=rootView.findViewById(R.id.ed_mobile);
        ed_name=rootView.findViewById(R.id.ed_name);
        ed_amount=rootView.findViewById(R.id.ed_amount);
        btn_pay=rootView.findViewById(R.id.btn_pay);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isValid=validateData();
                if (isValid) {

                    // The keyboard is hidden before the request, so it is closed when the bottom
                    // sheet opens.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    processGenerateQR();
                }
            }
        });

        return rootView;

    }
    private void processGenerateQR()
    {
        dialogLoader.showProgressDialog();
        Call<QRPayData> call= APIClient.getAPIClient().getGenerateQR();
        call.enqueue(new Callback<QRPayData>() {
            @Override
            public void onResponse(Call<QRPayData> call, Response<QRPayData> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {

                    // Only status 1 carries QR data; any other status just toasts the server
                    // message.
                    if (response.body().getStatus() ==1) {

                        GenerateQR(response.body());

                    } else {

                        String msg=response.body().getMessage();
                        Errormsg(msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<QRPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    private void GenerateQR(QRPayData qrPayData)
    {
        // The timestamp is taken once, when the QR data arrives, and is sent unchanged by every
        // later poll.
        c= Calendar.getInstance();
        TimeStamps=input1.format(c.getTime());
        QRPayDetails qrPayDetails=qrPayData.getData();
        if (qrPayDetails == null || qrPayDetails.equals("null")){
            Errormsg("Try again later!");
        }
        else
        {
            UPILink=qrPayDetails.getQr_string();

            // The sheet is shown and its countdown started before the first status check is
            // scheduled.
            UPiDetails_Daialog();

            // The tick callback is empty, so this timer acts as a one-shot 20,000 ms delay before
            // the first poll.
            QRStatus = new CountDownTimer(20000, 1000) {

                public void onTick(long millisUntilFinished)
                {
                }

                public void onFinish() {
                    CheckQrPaymentStatus();
                }
            }.start(); }

    }
    private void CheckQrPaymentStatus()
    {
        Log.e("TimeStamp",TimeStamps);
        // Each poll shows the loader again, and every callback below hides it.
        dialogLoader.showProgressDialog();
        Call<QRCheckData> call= APIClient.getAPIClient().getCheckStatusQR(TimeStamps);
        call.enqueue(new Callback<QRCheckData>() {
            @Override
            public void onResponse(Call<QRCheckData> call, Response<QRCheckData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {

                    if (response.body().getStatus() ==1) {

                        QRCheckDetails qrPayDetails=response.body().getData();
                        int CheckStatus=qrPayDetails.getTxn_status();
                        String msg=response.body().getMessage();

                        // Status 1 and every value other than 2 end polling the same way. They
                        // differ only in the image that DisplayStatusDialog picks.
                        if(CheckStatus==1)
                        {
                            // The countdown is cancelled before the sheet closes, so it stops
                            // writing to the sheet's timer text.
                            QRtimer.cancel();
                            bottom_dialog.dismiss();
                            DisplayStatusDialog(CheckStatus,msg);
                        }
                        else if(CheckStatus==2)
                        {
                            infoSuccess("Transaction in progress... Please Wait!");

                            // Each pending result replaces QRStatus with a new 10-second one-shot
                            // timer, with no limit on repeats. Polling stops on another
                            // transaction status, on any response that does not reach this branch,
                            // on a manual close or on view destruction. The countdown ending does
                            // not stop it.
                            QRStatus = new CountDownTimer(10000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    CheckQrPaymentStatus();
                                }
                            }.start();

                        }
                        else
                        {
                            QRtimer.cancel();
                            bottom_dialog.dismiss();
                            DisplayStatusDialog(CheckStatus,msg);
                        }


                    } else {

                        String msg=response.body().getMessage();
                        Errormsg(msg);

                    }
                }

            }

            @Override
            public void onFailure(Call<QRCheckData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /**
     * Builds the result sheet. Only status 1 gets the success image, and every other status gets
     * the failed image.
     */
    private void DisplayStatusDialog(int statusPay,String message_msg)
    {
        status_dialog = new Dialog(getActivity());
        status_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        status_dialog.setContentView(R.layout.upi_check_dialog);
        TextView txt_msg = status_dialog.findViewById(R.id.txt_msg);
        ImageView img_status =status_dialog.findViewById(R.id.img_status);
        Button btn_close=status_dialog.findViewById(R.id.btn_close);

        if (statusPay==1)
        {
            img_status.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_qr_success));

        }
        else
            {
            img_status.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_qr_failed));
        }

        txt_msg.setText(message_msg);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status_dialog.dismiss();
            }
        });

        status_dialog.show();
        // Full width, content height, transparent window background and bottom gravity. Back and
        // outside touches are disabled, so only btn_close ends it.
        status_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        status_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        status_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        status_dialog.getWindow().setGravity(Gravity.BOTTOM);
        status_dialog.setCanceledOnTouchOutside(false);
        status_dialog.setCancelable(false);
    }
    /**
     * Builds the QR sheet from UPILink, so GenerateQR must set that field first. The sheet holds a
     * countdown, the QR image, a close button and a button that opens a UPI app.
     */
    private void UPiDetails_Daialog()
    {
        bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.upi_details_dialog);
        TextView txt_timer = bottom_dialog.findViewById(R.id.txt_timer);
        ImageView img_qr =bottom_dialog.findViewById(R.id.img_qr);
        ImageView img_close =bottom_dialog.findViewById(R.id.img_close);
        Button btn_upi =bottom_dialog.findViewById(R.id.btn_upi);


        // 300,000 ms is five minutes, ticking every second. For example, 125,000 ms left gives min
        // 2 and sec 5, shown as "Expired in : 02:05". onFinish is empty, so expiry only stops the
        // text from changing.
        QRtimer = new CountDownTimer(300000, 1000) {

            public void onTick(long millisUntilFinished)
            {
                NumberFormat f = new DecimalFormat("00");
                long min =(millisUntilFinished / 60000)%60;
                long sec =(millisUntilFinished / 1000) % 60;
                txt_timer.setText("Expired in : "+f.format(min) + ":" + f.format(sec));
            }
            public void onFinish()
            {

            }
        }.start();

        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR side is three quarters of the shorter screen side in pixels; for example, 1080 by
        // 2340 gives 810.
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;

        // QR Generator code
        qrgEncoder = new QRGEncoder(UPILink, null,
                "TEXT_TYPE",
                smallerDimension);
        // If encoding throws WriterException, the image view stays empty and the sheet still opens
        // with its link button.
        try {

            bitmap = qrgEncoder.encodeAsBitmap();
            img_qr.setImageBitmap(bitmap);
        } catch (WriterException e) {

        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The countdown and the status checks are cancelled before dismissing, so neither
                // updates a closed sheet nor reports on it.
                QRtimer.cancel();
                QRStatus.cancel();
                bottom_dialog.dismiss();

            }
        });

        btn_upi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(UPILink));

                // resolveActivity checks that an installed app can handle the UPI URI. Without
                // that check, startActivity would throw ActivityNotFoundException when none
                // exists.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

                    startActivity(intent);

                } else {
                    Errormsg("No UPI app found to pay with!");

                }
            }
        });


        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(false);
        // Because the sheet cannot be cancelled, img_close is the only manual way out, and it also
        // cancels both timers.
        bottom_dialog.setCancelable(false);

    }
    /**
     * The countdown and the status checks end with the screen; a check already sent is not shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (QRtimer != null) {
            QRtimer.cancel();
        }
        if (QRStatus != null) {
            QRStatus.cancel();
        }
    }

    private boolean validateData()
    {
        // The mobile number must be non-empty and at least 10 characters after trimming, so
        // "987654321" with 9 characters is rejected. The name must be non-empty, and ed_amount is
        // not checked.
        if (ed_mobile.getText().toString().trim().isEmpty())
        {
            ed_mobile.setError("Enter Mobile Number!");
            ed_mobile.requestFocus();
            return false;
        }
        else
        if (ed_mobile.getText().toString().trim().length()<=9)
        {
            ed_mobile.setError("Enter valid Mobile Number!");
            ed_mobile.requestFocus();
            return false;
        }
        else
         if (ed_name.getText().toString().trim().isEmpty())
        {
            ed_name.setError("Enter Name!");
            ed_name.requestFocus();
            return false;
        }

        else
            return true;
    }

    /**
     * Called on every pending poll, so a warning toast appears about every 10 seconds while the
     * payment stays pending.
     */
    private void infoSuccess(String message)
    {
        new Toaster.Builder(getActivity())
                .setTitle("Pending Message")
                .setDescription(message)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }
    private void Errormsg(String msg) {

        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
