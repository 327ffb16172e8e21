/*
 * Drives a mobile recharge from number entry to receipt. Typing the tenth digit triggers a server
 * lookup that fills the shared Operator_ID, Operator_Name and Circle fields. Tapping the operator
 * or circle text instead loads a list into ListDialog, and the plans text loads categorised plans
 * into PlanDialog. Choices made in those lists come back as broadcasts to mReciver, which is
 * registered only between onResume and onPause and writes the same shared fields or the amount.
 * The recharge button validates, asks for confirmation, posts the recharge and shows its status in
 * MsgDialog, whose receipt button fetches the receipt stored under Recipt_ID and shows it with
 * ReceiptDialog.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Operators.CircleList_Adapter;
import in.pro.promoney.Adapter.Operators.OperatorList_Adapter;
import in.pro.promoney.Adapter.Operators.PlanList_Adapter;
import in.pro.promoney.Adapter.Operators.PlanlistDetails_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.RecyclerTouchListener;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Operator_Model.CircleInfo;
import in.pro.promoney.Model.Operator_Model.CircleOperatorData;
import in.pro.promoney.Model.Recharge_Model.CircleData;
import in.pro.promoney.Model.Recharge_Model.LocalPlan.DetailsData;
import in.pro.promoney.Model.Recharge_Model.LocalPlan.PlanName;
import in.pro.promoney.Model.Recharge_Model.OperatorData;
import in.pro.promoney.Model.Recharge_Model.Plan_Model.PlanDetails;
import in.pro.promoney.Model.Recharge_Model.Plan_Model.PlanInfo;
import in.pro.promoney.Model.Recharge_Model.Plan_Model.PlanList;
import in.pro.promoney.Model.Recharge_Model.RechargeData;
import in.pro.promoney.Model.Recharge_Model.Recipt_Model.ReceptRecharge;
import in.pro.promoney.Model.Recharge_Model.Recipt_Model.RechargeReciptData;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mobile recharge. A ten-digit number brings its operator and circle from the server (both can
 * also be picked from the lists), a plan may fill the amount, and a paid recharge shows its result
 * and receipt.
 */
public class Mobile_Service extends Fragment {
    /**
     * Used both as the action-bar title and as the transaction type printed on the status and
     * receipt dialogs.
     */
    String Screen_Title = "Mobile Recharge";
    View rootView;
    DialogLoader dialogLoader;
    TextInputEditText ed_mobile, ed_amount;
    TextView txt_operator, txt_circle, txt_plans;
    Button btn_recharge;
    /**
     * Kept as fields so mReciver can dismiss whichever list or plan dialog was opened last.
     */
    AlertDialog listDialog, planDialog;
    /**
     * Operator_ID and Circle are what the plan and recharge requests send; Operator_Name is only
     * displayed. All three stay null until a lookup or list choice sets them, and validateNumber
     * blocks while they are null.
     */
    String Operator_ID, Operator_Name, Circle, Recipt_ID;
    /**
     * Filled together by PlanDialog: planNames holds one entry per non-empty category, and
     * detailsList holds every plan of every category, tagged with its category title.
     */
    List<PlanName> planNames = new ArrayList<>();
    List<DetailsData> detailsList = new ArrayList<>();

    public Mobile_Service() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_service, container, false);
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        dialogLoader = new DialogLoader(getActivity());

        ed_mobile = rootView.findViewById(R.id.ed_mobile);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        txt_operator = rootView.findViewById(R.id.txt_operator);
        txt_circle = rootView.findViewById(R.id.txt_circle);
        txt_plans = rootView.findViewById(R.id.txt_plans);
        btn_recharge = rootView.findViewById(R.id.btn_recharge);

        ed_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, but the lookup fires only when the trimmed text is
                // exactly ten characters, e.g. on typing the tenth digit or pasting a full number.
                // Deleting back to nine and retyping fires it again, while an eleventh character
                // does not.
                if (s.toString().trim().length() == 10) {
                    hideKeybaord(rootView);
                    processCircleOperator();
                }
            }
        });

        txt_operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processOperator();
            }
        });

        txt_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processCircle();
            }
        });

        txt_plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plans need the operator and circle, so the same number check guards them as
                // guards the recharge.
                if (validateNumber()) {
                    hideKeybaord(rootView);
                    processPlans();
                }
            }
        });

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so the amount is checked only after the number, operator
                // and circle pass.
                if (validateNumber() && validateAmount()) {
                    hideKeybaord(rootView);
                    ConfirmRecharge();
                }
            }
        });
        return rootView;
    }

    private void processCircleOperator() {
        // A new number's lookup drops the last number's operator and circle.
        Operator_ID = Operator_Name = Circle = null;
        txt_operator.setText("");
        txt_circle.setText("");
        // Because the reset happens before the call, a failed or rejected lookup leaves the fields
        // null, and the user must pick an operator and a circle from the lists.
        dialogLoader.showProgressDialog();
        Call<CircleOperatorData> call = APIClient.getAPIClient().getCircleOperator(ed_mobile.getText().toString().trim());
        call.enqueue(new Callback<CircleOperatorData>() {
            @Override
            public void onResponse(Call<CircleOperatorData> call, Response<CircleOperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // A successful lookup fills all three shared fields at once and mirrors
                        // the name and circle into the two tappable texts.
                        CircleInfo circleInfo = response.body().getData();
                        Operator_ID = circleInfo.getOperator_id();
                        Operator_Name = circleInfo.getOperator();
                        Circle = circleInfo.getCircle();
                        txt_operator.setText(Operator_Name);
                        txt_circle.setText(Circle);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<CircleOperatorData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processOperator() {
        dialogLoader.showProgressDialog();
        Call<OperatorData> call = APIClient.getAPIClient().getRechargeOperator();
        call.enqueue(new Callback<OperatorData>() {
            @Override
            public void onResponse(Call<OperatorData> call, Response<OperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The adapter receives the operator list; a row choice arrives through
                        // mReciver as a "recharge_operator" broadcast.
                        ListDialog(new OperatorList_Adapter(response.body().getData()));
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<OperatorData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processCircle() {
        dialogLoader.showProgressDialog();
        Call<CircleData> call = APIClient.getAPIClient().getRechargeCircle();
        call.enqueue(new Callback<CircleData>() {
            @Override
            public void onResponse(Call<CircleData> call, Response<CircleData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // A row choice arrives through mReciver as a "recharge_circle" broadcast,
                        // which sets only the circle name.
                        ListDialog(new CircleList_Adapter(response.body().getData()));
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<CircleData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //Operator and circle lists; the row's broadcast closes the dialog
    private void ListDialog(RecyclerView.Adapter adapter) {
        // A bare RecyclerView is the whole dialog view. Each call replaces listDialog, so the
        // receiver dismisses only the newest dialog.
        RecyclerView rv_list = new RecyclerView(getActivity());
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
        listDialog = new AlertDialog.Builder(getActivity()).setView(rv_list).create();
        listDialog.show();
    }

    /**
     * The plans come as raw text: the envelope is read here and its data parsed into PlanInfo.
     */
    private void processPlans() {
        dialogLoader.showProgressDialog();
        // Operator_ID and Circle have already passed validateNumber, so neither is null here.
        Call<String> call = APIClient.getAPIClient().getbrwose_plan(Operator_ID, Circle, ed_mobile.getText().toString().trim());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    JsonObject body = JsonParser.parseString(response.body()).getAsJsonObject();
                    // The envelope is read field by field: status 1 parses the data object into
                    // PlanInfo and opens the plans, and any other status shows the message field.
                    if (body.get("status").getAsInt() == 1) {
                        PlanDialog(new Gson().fromJson(body.get("data"), PlanInfo.class).getPlan());
                    } else {
                        Errormsg(body.get("message").getAsString());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void PlanDialog(PlanList plans) {
        // Both lists are cleared first so that reopening the plans does not duplicate categories
        // or plans.
        planNames.clear();
        detailsList.clear();
        // Categories are added in this fixed order and empty ones are skipped, so tab positions
        // count only the categories that have plans.
        AddPlans("Full Talktime", plans.getFULLTT());
        AddPlans("Top Up", plans.getTOPUP());
        AddPlans("3G/4G", plans.getDataplan());
        AddPlans("2G", plans.getDataplan2G());
        AddPlans("SMS", plans.getSMS());
        AddPlans("Combo", plans.getCOMBO());
        AddPlans("Roaming", plans.getRomaing());

        View view = getLayoutInflater().inflate(R.layout.plan_dialog, null);
        RecyclerView rv_plan = view.findViewById(R.id.rv_plan);
        final RecyclerView rv_plan_details = view.findViewById(R.id.rv_plan_details);
        rv_plan.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_plan_details.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap on a category rebuilds the details adapter with the full detailsList and that
        // category's title, the same title AddPlans stamped on each detail row.
        rv_plan.setAdapter(new PlanList_Adapter(planNames, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rv_plan_details.setAdapter(new PlanlistDetails_Adapter(detailsList, planNames.get(position).getPlanName()));
            }
        }));
        // The dialog opens on the first non-empty category.
        rv_plan_details.setAdapter(new PlanlistDetails_Adapter(detailsList, planNames.get(0).getPlanName()));

        planDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        planDialog.show();
    }

    private void AddPlans(String title, List<PlanDetails> plans) {
        // An empty category adds neither a tab nor any details.
        if (plans.isEmpty()) return;
        PlanName planName = new PlanName();
        planName.setPlanName(title);
        // The id is the tab's position in planNames, e.g. with Full Talktime empty and Top Up
        // filled, Top Up gets id 0 and the next filled category gets id 1.
        planName.setId(planNames.size());
        planNames.add(planName);
        for (PlanDetails plan : plans) {
            // Each plan is flattened to its category title, price, validity and description.
            detailsList.add(new DetailsData(title, plan.getRs(), plan.getValidity(), plan.getDesc()));
        }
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_title.setText("Confirm Recharge");
        // Shows the number, operator name and circle on three lines and the amount after the
        // currency symbol; the payment section of the shared layout is hidden for recharges.
        txt_details.setText(ed_mobile.getText().toString().trim() + "\n" + Operator_Name + "\n" + Circle);
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());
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
                // The dialog closes before the request; setCancelable(false) below means only
                // these two buttons can close it.
                dialog.dismiss();
                processRecharge();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void processRecharge() {
        dialogLoader.showProgressDialog();
        Call<RechargeData> call = APIClient.getAPIClient().getDoRecharge(Operator_ID, ed_mobile.getText().toString().trim(),
                ed_amount.getText().toString().trim(), Circle);
        call.enqueue(new Callback<RechargeData>() {
            @Override
            public void onResponse(Call<RechargeData> call, Response<RechargeData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The id is kept for the receipt button of MsgDialog, and the amount is
                        // cleared so that a second recharge needs a new amount to pass
                        // validateAmount.
                        Recipt_ID = response.body().getData().getId();
                        ed_amount.setText("");
                        MsgDialog(response.body().getMessage(), response.body().getData().getResponse_code());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<RechargeData> call, Throwable t) {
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
        // The status dialog is titled with Screen_Title and shows the server's message under the
        // status.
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
                // Uses the id saved by the latest successful recharge.
                processRecipt(Recipt_ID);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<RechargeReciptData> call = APIClient.getAPIClient().getRechargeRecipt(id);
        call.enqueue(new Callback<RechargeReciptData>() {
            @Override
            public void onResponse(Call<RechargeReciptData> call, Response<RechargeReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 opens the receipt and any other status shows the server's message;
                    // a failed call only closes the loader.
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(getActivity(), Screen_Title, response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //Recharge Receipt Dialog
    public static void ReceiptDialog(FragmentActivity activity, String title, ReceptRecharge recept) {
        // Static and fed only by its arguments, so it needs an activity and a receipt object but
        // no fragment state.
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(activity);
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
        // Status here is a string: "1" is success in green, "0" is failure in red, and anything
        // else is pending.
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
            // The server date is expected as year-month-day with 24-hour time and is redisplayed
            // as day-month-year; if parsing fails, Report_date stays null and the raw string is
            // shown.
            Report_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(recept.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Report_date) : recept.getDate());
        txt_caNumber.setText(recept.getCa_number());
        txt_trnxID.setText(recept.getReference_id());
        txt_circle.setText(recept.getMobile_circle());
        txt_ackno.setText(recept.getAckno());
        txt_operator_name.setText(recept.getOperator_name());
        // The amount text is the currency symbol, the amount and a trailing "/-".
        txt_amount.setText(activity.getResources().getString(R.string.currency) + " " + recept.getAmount() + " /-");
        txt_msg.setText(recept.getResponse_message());
        // The thank-you line puts the firm name from the receipt's user details above the app
        // name.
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

    /**
     * Receives the selections made inside the list and plan dialogs. The "type" extra picks the
     * field to set, and an unknown type changes nothing.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type.contentEquals("recharge_operator")) {
                Operator_ID = intent.getStringExtra("operator_id");
                Operator_Name = intent.getStringExtra("operator_name");
                txt_operator.setText(Operator_Name);
                listDialog.dismiss();
            } else if (type.contentEquals("recharge_circle")) {
                // A circle choice sets only the name; the operator stays as it was.
                Circle = intent.getStringExtra("circle_name");
                txt_circle.setText(Circle);
                listDialog.dismiss();
            } else if (type.contentEquals("recharge_amount")) {
                // A chosen plan fills the amount, which the user can still edit before recharging.
                ed_amount.setText(intent.getStringExtra("amount"));
                planDialog.dismiss();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registration in onResume, so selections are received only
        // while the fragment is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onResume() {
        super.onResume();
        // From Android 13 the receiver is registered as not exported; on earlier versions the
        // permission argument limits senders to apps holding that permission. Both forms listen
        // for the "Reciver" action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the given view.
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * The number must have ten digits, and an operator and a circle must be known, before plans or
     * a recharge are asked for.
     */
    private boolean validateNumber() {
        if (ed_mobile.getText().toString().trim().length() != 10) {
            ed_mobile.setError("Enter Valid Mobile Number!");
            ed_mobile.requestFocus();
            return false;
        }
        if (Operator_ID == null) {
            Errormsg("Select Operator!");
            return false;
        }
        if (Circle == null) {
            Errormsg("Select Circle!");
            return false;
        }
        return true;
    }

    private boolean validateAmount() {
        // Only emptiness is checked, so any non-empty text, even "0", passes.
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both items come from the host activity's menu and must exist there.
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
