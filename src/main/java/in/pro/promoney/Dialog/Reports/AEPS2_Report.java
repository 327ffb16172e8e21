/*
 * Shows a paged transaction report in a full-screen dialog and, when a broadcast asks for it,
 * fetches and shows one transaction's receipt. processReport() requests the current page behind a
 * progress loader, and DisplayReport() copies each returned row into a LoadMoreData item in
 * LoadMoreList and binds a new adapter to the list. A scroll listener advances page and calls
 * LoadMore(), whose rows DisplayProductMore() appends to the same LoadMoreList before handing it
 * to that adapter. The broadcast receiver is registered in onResume() and unregistered in
 * onPause(); it picks one of two receipt endpoints from the transaction type, and DisplayReciept()
 * fills an alert dialog from the reply.
 */
package in.pro.promoney.Dialog.Reports;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.EKOAEPS_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.EKO_AEPS_Model.Receipt.EKOReceiptData;
import in.pro.promoney.Model.EKO_AEPS_Model.Receipt.EKOReceiptDetails;
import in.pro.promoney.Model.Report_Model.EKOAEPS.EKOReportData;
import in.pro.promoney.Model.Report_Model.EKOAEPS.EKOReportDetails;
import in.pro.promoney.Model.Report_Model.EKOAEPS.EKOReportListData;
import in.pro.promoney.Model.Report_Model.EKOAEPS.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AEPS2_Report extends DialogFragment {

    View rootView;

    ImageView img_back,img_filter;
    TextView txt_title;
    RecyclerView rv_list;

    /**
     * A grid with span count 1, so it lays rows out as a single column; the scroll listener reads
     * child count, item count and first visible position from it.
     */
    GridLayoutManager linearLayoutManager;
    DialogLoader dialogLoader;
    EKOReportDetails reportDetails;
    EKOAEPS_Adapter adapter;

    /**
     * Used only for the receipt date: a value parsed with the input pattern is shown with the same
     * fields, reordered day-first by this pattern.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The three item counts are recomputed on every scroll event; max_page comes from the total
     * pages in the first page's response.
     */
    int totalItems,max_page,currentItems,ScrolloutItems;
    /**
     * Set when a touch drag starts and cleared as soon as a load is triggered, so each drag can
     * start at most one LoadMore().
     */
    boolean isLoading =false;
    /**
     * Next page to request, starting at 1. It is incremented before LoadMore() runs, because both
     * requests read this field rather than taking a parameter, and moved back when LoadMore() fails.
     */
    int page=1;

    /**
     * Receipt id and transaction type from the most recent receipt broadcast.
     */
    String Reciept_ID,Trnx_Type;
    /**
     * The rows shown in the list, passed to the adapter: cleared on the first load, then appended
     * to by every later page.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Replaced by each response's list, so it holds only the most recently received page.
     */
    private List<EKOReportListData> ReportList = new ArrayList<>();



    /**
     * Builds the fragment with no arguments; everything it shows is fetched after its view is
     * created.
     */
    public static DialogFragment newInstance(){
        return new AEPS2_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-frame style with the full-screen theme, so the dialog covers the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        rootView = inflater.inflate(R.layout.custom_aeps2_report, container, false);
        dialogLoader = new DialogLoader(getActivity());

        // layout Manager
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        txt_title =  rootView.findViewById(R.id.txt_title);
        rv_list =  rootView.findViewById(R.id.rv_list);

        txt_title.setText("AePS Report");
        //Back button
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // if page scroll it also show more data on recylerview
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The AbsListView constant has value 1, the same as
                // RecyclerView.SCROLL_STATE_DRAGGING, so this marks the start of a user drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    isLoading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The three values below detect when the last row is on screen: with 10 items, 4
                // visible and the first visible at position 6, 6 + 4 = 10 and a load starts.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // Stops loading once page equals the total pages; with 3 pages, the loads that
                // reach page 3 are the last.
                if(page!=max_page)
                {
                    if(isLoading && (currentItems+ScrolloutItems==totalItems))
                    {
                        isLoading = false;
                        page++;
                        LoadMore();
                    }
                }
            }
        });

        // Process Aeps Report
        processReport();
        return  rootView;
    }

    // Get AEPS Report
    private void processReport() {

        // The loader is shown before enqueueing and hidden first in both callbacks, so it closes
        // on any outcome.
        dialogLoader.showProgressDialog();
        // page is still 1 here on the first load.
        Call<EKOReportData> call = APIClient.getAPIClient().getEKOList(page);
        call.enqueue(new Callback<EKOReportData>() {
            @Override
            public void onResponse(Call<EKOReportData> call, Response<EKOReportData> response) {
                dialogLoader.hideProgressDialog();
                // getActivity() is null once the fragment is detached; returning avoids touching
                // views or showing messages without a context.
                if (getActivity() == null) return;
                // A non-successful HTTP status shows nothing beyond closing the loader.
                if(response.isSuccessful()){
                    // Status 1 carries report data; any other status shows the server's message as
                    // an error.
                    if(response.body().getStatus()==1)
                    {
                        DisplayReport(response.body());
                    }
                    else
                    {
                        String msg= response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<EKOReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    // Display AEPS Report

    private void DisplayReport(EKOReportData body) {
        // Clears the displayed rows so this first load starts from an empty list.
        ReportList.clear();
        LoadMoreList.clear();

        String msg= body.getMessage();
        reportDetails=body.getData();
        // max_page is what the scroll listener compares page against to stop paging.
        max_page=reportDetails.getTotalPages();
        ReportList=reportDetails.getList();

        // With no rows the server's message is shown as a toast and the list is hidden.
        if(ReportList.size() <= 0)
        {
            Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);

        }
        else {

            // Copies each report row field by field into a LoadMoreData, the type the adapter
            // takes, keeping the server's order.
            for (int i = 0; i<ReportList.size(); i++)
            {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile(ReportList.get(i).getMobile());
                list.setAadhar(ReportList.get(i).getAadhar());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setBank(ReportList.get(i).getBank());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }//end loop

            // Fetch Data on Recyclerview
            adapter = new EKOAEPS_Adapter(LoadMoreList);
            // A fresh adapter over LoadMoreList; DisplayProductMore() calls LoadMore() on this
            // same adapter, so later pages can only be shown after this has run.
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            // Tells RecyclerView that changes to the items do not change its own size.
            rv_list.setHasFixedSize(true);
            // Keeps up to 10 off-screen row views before they are recycled.
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Fetches the page already advanced by the scroll listener. Loader and error messages are as
     * in processReport(), and a failed request moves page back.
     */
    private void LoadMore() {

        // Unlike processReport(), this shows nothing for an HTTP error or a network failure; only
        // a non-1 status shows a message.
        dialogLoader.showProgressDialog();
        Call<EKOReportData> call = APIClient.getAPIClient().getEKOList(page);
        call.enqueue(new Callback<EKOReportData>() {
            @Override
            public void onResponse(Call<EKOReportData> call, Response<EKOReportData> response) {
                dialogLoader.hideProgressDialog();
                // A detached fragment returns here with page still advanced.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus()==1)
                    {
                        DisplayProductMore(response.body());
                    }
                    else
                    {
                        String msg= response.body().getMessage();
                        Errormsg(msg);
                        // Moving page back lets the next drag to the end retry the same page: if
                        // page 3 fails, page returns to 2 and the next trigger asks for 3 again.
                        page--;
                    }
                } else {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<EKOReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });



    }


    /**
     * Appends a later page's rows to LoadMoreList and refreshes the existing adapter.
     */
    private void DisplayProductMore(EKOReportData loadMoreData) {


        String msg= loadMoreData.getMessage();
        reportDetails=loadMoreData.getData();
        // Only this page's rows; the earlier rows stay in LoadMoreList.
        ReportList=reportDetails.getList();

        // An empty page shows the server message as a toast, and the rows loaded before stay.
        if(ReportList.size() <= 0)
        {
            Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
            // Visibility follows LoadMoreList: the list is hidden only when no earlier rows exist.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);

        }
        else {

            // Each new row goes after the earlier ones in the same LoadMoreList, which is then
            // handed to the adapter.
            for (int i = 0; i<ReportList.size(); i++)
            {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMobile(ReportList.get(i).getMobile());
                list.setAadhar(ReportList.get(i).getAadhar());
                list.setReferenceno(ReportList.get(i).getReferenceno());
                list.setBank(ReportList.get(i).getBank());
                list.setBankrrn(ReportList.get(i).getBankrrn());
                list.setType(ReportList.get(i).getType());
                list.setAmount(ReportList.get(i).getAmount());
                list.setAckno(ReportList.get(i).getAckno());
                list.setStatus(ReportList.get(i).getStatus());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }//end loop

            // Fetch Data on Recyclerview
            adapter.LoadMore(LoadMoreList);


        }


    }

    // GEt EKO Receipt
    private void processReceipt(String Type,String ID) {

        // Type "CW_BE" selects the first endpoint; any other value selects the second, and the
        // receiver only passes "MS" or "CW_BE".
        dialogLoader.showProgressDialog();
            if (Type.equals("CW_BE")) {
                Call<EKOReceiptData> call = APIClient.getAPIClient().getEKORecieptCWBE(ID);
                call.enqueue(new Callback<EKOReceiptData>() {
                    @Override
                    public void onResponse(Call<EKOReceiptData> call, Response<EKOReceiptData> response) {
                        dialogLoader.hideProgressDialog();
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 1) {
                                DisplayReciept(response.body());
                            } else {
                                String msg = response.body().getMessage();
                                Errormsg(msg);
                            }
                        } else {
                            // An HTTP error is only logged; the user sees the loader close and
                            // nothing else.
                            Log.e("response", response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<EKOReceiptData> call, Throwable t) {
                        // A network failure here only closes the loader; the second branch also
                        // logs the throwable.
                        dialogLoader.hideProgressDialog();
                    }
                });

            }
            else {

                Call<EKOReceiptData> call = APIClient.getAPIClient().getEKORecieptMS(ID);
                call.enqueue(new Callback<EKOReceiptData>() {
                    @Override
                    public void onResponse(Call<EKOReceiptData> call, Response<EKOReceiptData> response) {
                        dialogLoader.hideProgressDialog();
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 1) {
                                DisplayReciept(response.body());
                            } else {
                                String msg = response.body().getMessage();
                                Errormsg(msg);
                            }
                        } else {
                            Log.e("response", response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<EKOReceiptData> call, Throwable t) {
                        dialogLoader.hideProgressDialog();
                        Log.e("Receipt", "" + t);

                    }
                });


            }

    }

    private void DisplayReciept(EKOReceiptData body) {
        // The receipt dialog opens only when the reply has a detail object; otherwise nothing is
        // shown.
        EKOReceiptDetails ReceptDetails = body.getData();
        if (ReceptDetails != null && !ReceptDetails.equals("null")) {
            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.aeps_receipt_dialog, null);
            TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
            TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            TextView txt_date = view.findViewById(R.id.txt_date);
            TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
            TextView txt_rrno = view.findViewById(R.id.txt_rrno);
            TextView txt_ackno = view.findViewById(R.id.txt_ackno);
            TextView txt_bankname = view.findViewById(R.id.txt_bankname);
            TextView txt_amount = view.findViewById(R.id.txt_amount);
            TextView txt_mobile = view.findViewById(R.id.txt_mobile);
            TextView txt_aadhar_no = view.findViewById(R.id.txt_aadhar_no);
            TextView txt_msg = view.findViewById(R.id.txt_msg);
            TextView txt_tahakyou = view.findViewById(R.id.txt_tahakyou);
            TextView txt_done = view.findViewById(R.id.txt_done);

            dialogphoto.setView(view);
            // The no-title feature is requested before show(), and the transparent background lets
            // the layout draw its own; the texts set after show() still appear because the views
            // are live.
            final AlertDialog dialog = dialogphoto.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            String date = ReceptDetails.getDate();
            String trnx_Type = ReceptDetails.getTransaction_type();
            String trnx_Status = ReceptDetails.getStatus();
            String ref_id = ReceptDetails.getReferenceno();
            String rr_no = ReceptDetails.getBankrrn();
            String ack_no = ReceptDetails.getAckno();
            String bank_name = ReceptDetails.getBank_name();
            String amount = ReceptDetails.getAmount();
            String mobile_no = ReceptDetails.getMobile_no();
            String aadhar_no = ReceptDetails.getAadhar_no();
            String msg = ReceptDetails.getResponse_message();

            // Status "1" shows Success in green, "2" shows Pending in red, and any other value
            // shows Cancel in red.
            if (trnx_Status.equals("1")) {
                txt_tnxStatus.setText("Success");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (trnx_Status.equals("2")) {
                txt_tnxStatus.setText("Pending");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                txt_tnxStatus.setText("Cancel");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            }
            // date
            Date Report_date = null;
            // Reorders the server date into the display format. On a ParseException, Report_date
            // stays null and the server's text is shown as it came.
            try {
                Report_date = date == null ? null : input.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            txt_date.setText(Report_date != null ? output.format(Report_date) : date);

            txt_trnxID.setText(ref_id);
            txt_rrno.setText(rr_no);
            txt_ackno.setText(ack_no);
            txt_bankname.setText(bank_name);
            txt_mobile.setText(mobile_no);
            txt_aadhar_no.setText(aadhar_no);
            txt_msg.setText(msg);

            // The app name comes from resources, so the line follows whatever R.string.app_name
            // holds.
            txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

            // "CW" shows the amount as the currency string, a space, the amount and " /-"; "MS"
            // shows "--"; any other type is treated as a balance enquiry.
            if (trnx_Type.equals("CW")) {
                txt_tnxType.setText("Cash Withdwral");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
            } else if (trnx_Type.equals("MS")) {
                txt_tnxType.setText("Mini Statement");
                txt_amount.setText("--");
            } else {
                txt_tnxType.setText("Balance Enquiry");
                // The balance is shown only when it is non-null, non-empty and not the text
                // "null"; otherwise "--".
                if (ReceptDetails.getBalanceamount() != null && !ReceptDetails.getBalanceamount().isEmpty() && !ReceptDetails.getBalanceamount().equals("null")) {
                    txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ReceptDetails.getBalanceamount() + " /-");
                } else {
                    txt_amount.setText("--");
                }
            }

            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Touching outside or pressing back does not close the receipt; only the done text
            // does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);


        }


    }

    // Error
    private void Errormsg(String msg) {
        // Shows the message as an error-status Toaster of long duration; every error path in this
        // class goes through here.
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();

    }


    @Override
    public void onPause() {
        super.onPause();
        // While paused no receipt broadcasts arrive, so no receipt request starts when the screen
        // is not in front.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "Reciver" action, not exported (below Android 13, through the app's
        // signature permission). Registering in
        // onResume() keeps it balanced with the unregister call in onPause(). Registered as the
        // other screens do:
        // androidx.core 1.5, the newest the build links, has no ContextCompat.registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Created with the fragment, so the same instance is registered in onResume() and unregistered
     * in onPause().
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts whose "type" extra equals this receipt type are handled; any other
            // type is ignored.
            if(intent.getStringExtra("type").contentEquals("paytmaeps_reciept")){
                Reciept_ID=intent.getStringExtra("reciept_id");
                Trnx_Type=intent.getStringExtra("trnx_type");
                Log.e("Receipt",Reciept_ID);
                // "MS" goes to the mini-statement receipt request; every other transaction type
                // goes through the "CW_BE" request.
                if (Trnx_Type.equals("MS"))
                {
                    processReceipt("MS",Reciept_ID);
                }
                else {
                    processReceipt("CW_BE",Reciept_ID);
                }

            }
        }
    };
}
