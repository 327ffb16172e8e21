/*
 * Runs a DTH recharge screen against a remote API through Retrofit, moving the user through four
 * requests in order: operator list, customer info, recharge, and receipt. onCreateView binds the
 * views and loads the operators. An operator picked from the list arrives as a broadcast on the
 * "Reciver" action, which sets OperatorID and Operator_Name and opens the number card. Confirm
 * fetches the customer info and prefills the amount. Pay shows a confirmation dialog that starts
 * the recharge, whose id is kept in Recipt_ID for the later receipt request. Each step reads
 * fields written by the step before it, so they only make sense in this order.
 */
package in.pro.promoney.UI.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Operators.DTH_OperatorList_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.DTH_Model.DTHInfoData;
import in.pro.promoney.Model.DTH_Model.DTHInfoList;
import in.pro.promoney.Model.DTH_Model.DTHOperatorData;
import in.pro.promoney.Model.DTH_Model.DTHRechargeData;
import in.pro.promoney.Model.DTH_Model.Reciept.DTHReciptData;
import in.pro.promoney.Model.DTH_Model.Reciept.ReceptDTH;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DTH recharge. The operator is picked from the list, the customer's number (named by the
 * operator's dth_para) brings the customer's details, and a paid recharge shows its result and
 * receipt. The list and the two cards are swapped by visibility.
 */
public class DTH_Service extends Fragment {
    /**
     * Shown in the action bar and reused as the report type in the result dialog and as the
     * heading of the receipt.
     */
    String Screen_Title = "DTH Recharge";
    View rootView;
    DialogLoader dialogLoader;
    RecyclerView rv_operator;
    CardView card_number, card_Info;
    TextView txt_operator_name, txt_name, txt_balance, txt_monthlyAmount, txt_duedate;
    TextInputEditText ed_Number, ed_amount;
    Button btn_confirm, btn_pay;
    /**
     * OperatorID and Operator_Name are written only by mReciver, and Recipt_ID only by a recharge
     * answered with status 1, so each stays null until its step has run.
     */
    String OperatorID, Operator_Name, Recipt_ID;

    /**
     * The fragment framework re-creates fragments through a public no-argument constructor, so
     * this one must stay.
     */
    public DTH_Service() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dth_service, container, false);
        // Without this call onCreateOptionsMenu is never invoked and the scan and support items
        // would stay visible on this screen.
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        // One loader is shared by all four requests; each request shows it before enqueueing and
        // hides it first thing in both callbacks, so it closes whatever the outcome.
        dialogLoader = new DialogLoader(getActivity());

        rv_operator = rootView.findViewById(R.id.rv_operator);
        card_number = rootView.findViewById(R.id.card_number);
        card_Info = rootView.findViewById(R.id.card_Info);
        txt_operator_name = rootView.findViewById(R.id.txt_operator_name);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_balance = rootView.findViewById(R.id.txt_balance);
        txt_monthlyAmount = rootView.findViewById(R.id.txt_monthlyAmount);
        txt_duedate = rootView.findViewById(R.id.txt_duedate);
        ed_Number = rootView.findViewById(R.id.ed_Number);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        btn_confirm = rootView.findViewById(R.id.btn_confirm);
        btn_pay = rootView.findViewById(R.id.btn_pay);
        rv_operator.setLayoutManager(new LinearLayoutManager(getActivity()));

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty or blank number is rejected; the request itself uses the operator
                // stored by mReciver.
                if (validateNumber()) {
                    hideKeybaord(rootView);
                    processDTHInfo();
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateAmount()) {
                    hideKeybaord(rootView);
                    // The recharge is not sent here; it starts only when the confirmation dialog's
                    // transfer button is tapped.
                    ConfirmRecharge();
                }
            }
        });

        // The operator list is fetched once for each view creation, which is the first screen
        // state the user sees.
        processOperator();
        return rootView;
    }

    private void processOperator() {
        dialogLoader.showProgressDialog();
        Call<DTHOperatorData> call = APIClient.getAPIClient().getDTHOperator();
        call.enqueue(new Callback<DTHOperatorData>() {
            @Override
            public void onResponse(Call<DTHOperatorData> call, Response<DTHOperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A body status of 1 is the success case; any other status shows the server
                    // message as an error toast, while a non-2xx HTTP reply is only logged.
                    if (response.body().getStatus() == 1) {
                        // Picking an operator is handled by mReciver, not here.
                        rv_operator.setAdapter(new DTH_OperatorList_Adapter(response.body().getData()));
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<DTHOperatorData> call, Throwable t) {
                // A network failure only closes the loader, with no message to the user.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processDTHInfo() {
        dialogLoader.showProgressDialog();
        // The number is trimmed here, and processRecharge trims it the same way, so both requests
        // send the same value.
        Call<DTHInfoData> call = APIClient.getAPIClient().getDTHInfo(ed_Number.getText().toString().trim(), OperatorID);
        call.enqueue(new Callback<DTHInfoData>() {
            @Override
            public void onResponse(Call<DTHInfoData> call, Response<DTHInfoData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DTHInfoList info = response.body().getData().getInfo();
                        // Name and rmn are shown on two lines of one view; ConfirmRecharge later
                        // copies this whole text into its details.
                        txt_name.setText(info.getName() + "\n" + info.getRmn());
                        txt_balance.setText("Balance: " + getResources().getString(R.string.currency) + " " + info.getBalance());
                        txt_monthlyAmount.setText("Monthly: " + getResources().getString(R.string.currency) + " " + info.getMonthly());
                        txt_duedate.setText("Next Recharge Date: " + info.getMonthlyRecharge());
                        // The monthly amount is prefilled but stays editable; validateAmount only
                        // rejects an empty field before paying.
                        ed_amount.setText(info.getMonthly());
                        // The info card appears only on status 1; the number card stays visible,
                        // so the number can be changed and checked again.
                        card_Info.setVisibility(View.VISIBLE);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<DTHInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ConfirmRecharge() {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_transfer = view.findViewById(R.id.btn_transfer);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_details = view.findViewById(R.id.txt_details);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        LinearLayout payment_layout = view.findViewById(R.id.payment_layout);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // Called before show(), because window features must be requested before the dialog's
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the shape of the inflated layout show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_title.setText("Confirm Recharge");
        // Example: number 12345, operator name X and info text "N\nR" give four lines: 12345, X,
        // N, R.
        txt_details.setText(ed_Number.getText().toString().trim() + "\n" + Operator_Name + "\n" + txt_name.getText());
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());
        // The payment section of the shared confirm layout does not apply to a recharge and is
        // hidden.
        payment_layout.setVisibility(View.GONE);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request so that the progress loader is not
                // left behind it.
                dialog.dismiss();
                processRecharge();
            }
        });
        // With both settings off, only the cancel or transfer button can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * A paid recharge returns to the operator list before its result is shown.
     */
    private void processRecharge() {
        dialogLoader.showProgressDialog();
        // The argument order is operator, number, amount, which differs from getDTHInfo's number,
        // operator.
        Call<DTHRechargeData> call = APIClient.getAPIClient().getDTHRecharge(OperatorID, ed_Number.getText().toString().trim(),
                ed_amount.getText().toString().trim());
        call.enqueue(new Callback<DTHRechargeData>() {
            @Override
            public void onResponse(Call<DTHRechargeData> call, Response<DTHRechargeData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The id is stored in a field rather than passed on because MsgDialog's
                        // receipt button reads it later.
                        Recipt_ID = response.body().getData().getId();
                        // The screen goes back to the list state; ed_Number keeps its text until
                        // the next operator selection clears it.
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.GONE);
                        rv_operator.setVisibility(View.VISIBLE);
                        // The dialog status comes from the data's response_code, which is separate
                        // from the body status checked above, so an accepted request can still
                        // show Failed or Pending.
                        MsgDialog(response.body().getMessage(), response.body().getData().getResponse_code());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<DTHRechargeData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * resp_code 1 shows Success, 0 shows Failed, and any other value shows Pending.
     */
    private void MsgDialog(String msg, int resp_code) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.success_dialog, null);
        TextView txt_reportType = dialogView.findViewById(R.id.txt_reportType);
        TextView txt_status = dialogView.findViewById(R.id.txt_status);
        TextView txt_msg = dialogView.findViewById(R.id.txt_msg);
        ImageView img_close = dialogView.findViewById(R.id.img_close);
        Button btn_reciept = dialogView.findViewById(R.id.btn_reciept);

        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Example: resp_code 2 matches neither branch and shows Pending in the warning color.
        if (resp_code == 1) {
            txt_status.setText("Success");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.success));
        } else if (resp_code == 0) {
            txt_status.setText("Failed");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.error));
        } else {
            txt_status.setText("Pending");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }
        txt_reportType.setText(Screen_Title);
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Recipt_ID was set by processRecharge just before this dialog was shown, so it
                // holds the id of this recharge.
                processRecipt(Recipt_ID);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<DTHReciptData> call = APIClient.getAPIClient().getDTHRecipt(id);
        call.enqueue(new Callback<DTHReciptData>() {
            @Override
            public void onResponse(Call<DTHReciptData> call, Response<DTHReciptData> response) {
                dialogLoader.hideProgressDialog();
                // Unlike the other requests, a non-2xx reply here is neither logged nor shown.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // getActivity() is passed because ReceiptDialog is static and takes its
                        // activity explicitly rather than using this fragment.
                        ReceiptDialog(getActivity(), Screen_Title, response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DTHReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //DTH Receipt Dialog
    public static void ReceiptDialog(FragmentActivity activity, String title, ReceptDTH recept) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(activity);
        // The layout named fastag_receipt_dialog is reused for the DTH receipt.
        View dialogLayoutphoto = activity.getLayoutInflater().inflate(R.layout.fastag_receipt_dialog, null);
        TextView txt_tnxType = dialogLayoutphoto.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = dialogLayoutphoto.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = dialogLayoutphoto.findViewById(R.id.txt_date);
        TextView txt_caNumber = dialogLayoutphoto.findViewById(R.id.txt_caNumber);
        TextView txt_trnxID = dialogLayoutphoto.findViewById(R.id.txt_trnxID);
        TextView txt_circle = dialogLayoutphoto.findViewById(R.id.txt_circle);
        TextView txt_ackno = dialogLayoutphoto.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = dialogLayoutphoto.findViewById(R.id.txt_operator_name);
        TextView txt_amount = dialogLayoutphoto.findViewById(R.id.txt_amount);
        TextView txt_thank = dialogLayoutphoto.findViewById(R.id.txt_thank);
        TextView txt_msg = dialogLayoutphoto.findViewById(R.id.txt_msg);
        TextView txt_done = dialogLayoutphoto.findViewById(R.id.txt_done);

        dialogphoto.setView(dialogLayoutphoto);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_tnxType.setText(title);
        // The status is compared as the strings "1" and "0", unlike the int in MsgDialog, and
        // getStatus() must not be null because equals is called on it.
        if (recept.getStatus().equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(activity.getResources().getColor(R.color.green));
        } else if (recept.getStatus().equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(activity.getResources().getColor(R.color.warning));
        }
        Date Report_date = null;
        try {
            // The server date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown day-first;
            // both formats use the default time zone, so the clock time does not shift.
            Report_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(recept.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, Report_date is still null and the raw string from the server is shown
        // unchanged.
        txt_date.setText(Report_date != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Report_date) : recept.getDate());
        txt_caNumber.setText(recept.getCa_number());
        txt_trnxID.setText(recept.getReference_id());
        txt_circle.setText(recept.getMobile_circle());
        txt_ackno.setText(recept.getAckno());
        txt_operator_name.setText(recept.getOperator_name());
        // The text is the currency string, a space, the amount and " /-".
        txt_amount.setText(activity.getResources().getString(R.string.currency) + " " + recept.getAmount() + " /-");
        txt_msg.setText(recept.getResponse_message());
        // getUser_details() must not be null; the firm name goes on the first line and the
        // thank-you line with the app name below it.
        txt_thank.setText(recept.getUser_details().getFirm_name() + "\nThank you for using " + activity.getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    //The chosen operator opens the number card, its dth_para naming the number
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts on the same action with any other type are ignored; the extra must be
            // present, since contentEquals on a null type would throw.
            if (intent.getStringExtra("type").contentEquals("DTH_Services")) {
                OperatorID = intent.getStringExtra("operator_id");
                Operator_Name = intent.getStringExtra("operator_name");
                txt_operator_name.setText(Operator_Name);
                // The hint doubles as the field label, and validateNumber's error reuses it; for
                // example, hint "Card No" gives the error "Enter Card No!".
                ed_Number.setHint(intent.getStringExtra("dth_para"));
                // Clears any number left from an earlier operator so that it is not sent with the
                // new one.
                ed_Number.setText("");
                rv_operator.setVisibility(View.GONE);
                // Hiding the info card drops details fetched for the previous operator.
                card_Info.setVisibility(View.GONE);
                card_number.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the receiver is active only while the
        // fragment is resumed, and selections broadcast while paused are lost.
        getActivity().unregisterReceiver(mReciver);
    }

    /**
     * Suppresses the lint warning for the pre-API-33 branch, which registers without an export
     * flag.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onResume() {
        super.onResume();
        // From API 33, registering for non-system broadcasts needs an export flag;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // On older versions, only senders holding this permission reach the receiver, and the
            // null scheduler runs onReceive on the main thread.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void Errormsg(String msg) {
        // Every server-side error in this fragment is shown through this one long error toast with
        // the server message.
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token of any view in the window is enough to close the soft keyboard, so the root
        // view's token is used.
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private boolean validateNumber() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + ed_Number.getHint() + "!");
            ed_Number.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateAmount() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both items must already exist in the host's menu, because findItem returns null for a
        // missing id and setVisible would then throw.
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
