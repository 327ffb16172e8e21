/*
 * Shows a full-screen, paged list of transaction report rows fetched through APIClient, with a
 * search box, a status and date-range filter sheet, and a receipt popup. processReport fetches
 * with the current filter fields and page, and DisplayReport rebuilds LoadMoreList behind a fresh
 * adapter. Scrolling to the last row advances page, and LoadMore appends that page through
 * DisplayProductMore. The search box only narrows the rows already on the device by account
 * number, while Filter_Dialog writes Status_2, fromDate and toDate and restarts at page 1. A
 * broadcast receiver, registered in onResume and dropped in onPause, asks processRecipt for one
 * receipt, which ReceiptDialog then shows.
 */
package in.pro.promoney.Dialog.Reports;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.DMTReport_Adapter;
import in.pro.promoney.Adapter.DMT_Receipt_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.DMT_Model.Reciept.DMTReciptData;
import in.pro.promoney.Model.DMT_Model.Reciept.ReceptDMT;
import in.pro.promoney.Model.DMT_Model.Reciept.ReceptDMTDetails;
import in.pro.promoney.Model.Report_Model.DMT.DMTReportData;
import in.pro.promoney.Model.Report_Model.DMT.DMTReportDetails;
import in.pro.promoney.Model.Report_Model.DMT.DMTReportList;
import in.pro.promoney.Model.Report_Model.DMT.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in instance fields that are shared by the network callbacks, the scroll listener
 * and the filter sheet, so changing one field's meaning affects all three.
 */
public class DMT_Report extends DialogFragment {

    View rootView;
    ImageView img_back,img_filter;
    DialogLoader dialogLoader;
    RecyclerView rv_list;
    EditText ed_search;
    GridLayoutManager linearLayoutManager;
    LinearLayout detals_layout;
    DMTReport_Adapter adapter;
    DMT_Receipt_Adapter receipt_adapter;
    DMTReportDetails reportDetails;
    /**
     * Receipt dates arrive in the input pattern and are shown in the output pattern; both
     * formatters use the device's default locale.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A single Calendar shared by both date pickers, so each picker opens on the day last chosen
     * in either one, starting from today.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Server-side form of the filter dates: the pickers show dd-MM-yyyy to the user but store this
     * yyyy-MM-dd form in fromDate and toDate.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Raw rows of the most recent response only; each response replaces this reference.
     */
    private List<DMTReportList> ReportList=new ArrayList<>();
    /**
     * Every row loaded so far, in page order; it backs the adapter and is the source the search
     * box filters.
     */
    private List<LoadMoreData> LoadMoreList=new ArrayList<>();
    private List<ReceptDMTDetails> ReceiptDetails=new ArrayList<>();
    /**
     * Set when the user starts a drag and cleared when a page load is triggered, so one drag that
     * reaches the bottom asks for at most one page.
     */
    boolean isLoading=false;
    /**
     * page is the 1-based page last requested; max_page is the total page count from the latest
     * response and stays 0 until a first response arrives.
     */
    int ScrolloutItems,currentItems,totalItems,page=1,max_page;
    /**
     * Filter values sent with every report request; they hold empty strings when no filter is
     * chosen. Reciept_ID holds the id from the last receipt broadcast.
     */
    String Status_2="",fromDate="", toDate="",Reciept_ID;


    /**
     * Takes no arguments, so the report always opens unfiltered on page 1.
     */
    public static DialogFragment newInstance() {
        return new DMT_Report();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the full-screen theme makes the fragment cover the whole
        // window rather than float as a box.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are inflated and wired here and the first page is requested at the end, so a
        // report load starts each time the view is created.
        rootView = inflater.inflate(R.layout.custom_dmt_report, container, false);

        dialogLoader=new DialogLoader(getActivity());
        // A one-column grid behaves like a vertical list; the scroll listener reads its counts to
        // detect when the bottom is reached.
        linearLayoutManager=new GridLayoutManager(getActivity(),1);

        img_back=rootView.findViewById(R.id.img_back);
        img_filter=rootView.findViewById(R.id.img_filter);
        rv_list=rootView.findViewById(R.id.rv_list);
        ed_search=rootView.findViewById(R.id.ed_search);
        detals_layout=rootView.findViewById(R.id.detals_layout);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filters are cleared before the dialog opens. Proceed with nothing picked
                // then reloads the full, unfiltered report. Back or an outside tap puts back the
                // filter of the rows shown, so later pages keep it.
                String status=Status_2, from=fromDate, to=toDate;
                Status_2="";
                fromDate = "";
                toDate = "";
                Filter_Dialog().setOnCancelListener(dialog -> { Status_2=status; fromDate=from; toDate=to; });
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's touch-scroll constant has the same value as RecyclerView's
                // dragging state, so loading is armed only when the user drags the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // childCount is the number of rows laid out, itemCount is the adapter's total and
                // the first visible position is the index of the top row. For example, 10 rows
                // with 6 laid out starting at index 4 gives 4 + 6 = 10, which means the last row
                // is on screen.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // All three conditions must hold: more pages remain, a drag armed loading, and the
                // last row is reached. page is advanced before the call so that LoadMore requests
                // the next page; LoadMore steps it back if that request fails.
                if (page != max_page)
                    if (isLoading)
                        if ((currentItems + ScrolloutItems) == totalItems) {
                            isLoading = false;
                            page++;
                            LoadMore();
                        }
            }
        });

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the list narrows as each character is typed.
                filter(s.toString());
            }
        });


        processReport();
        return rootView;
    }

    /**
     * Matches each loaded row's account number by substring, case-sensitive as String.contains is;
     * empty text matches every row and so restores the full list. Only rows already loaded are
     * searched, never the server.
     */
    private void filter(String text) {
        List<LoadMoreData> filteredlist = new ArrayList<>();
        for (LoadMoreData item : LoadMoreList) {
            if (item.getAccount_no().contains(text)) {
                filteredlist.add(item);
            }
        }
        // adapter stays null until the first non-empty page arrives, so typing before then changes
        // nothing.
        if (adapter != null) {
            adapter.filterList(filteredlist);
        }
    }

    /**
     * Requests the page held in page with the current filters. Filter changes set page to 1 before
     * calling this, and the first call runs with page at its starting value of 1.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        // The filter strings and page go to the server unchanged; empty strings are sent when no
        // filter is set.
        Call<DMTReportData> call= APIClient.getAPIClient().getDMTReport(fromDate, toDate, Status_2, page);
        call.enqueue(new retrofit2.Callback<DMTReportData>() {
            @Override
            public void onResponse(Call<DMTReportData> call, Response<DMTReportData> response) {
                dialogLoader.hideProgressDialog();
                // The response can arrive after the fragment is detached; returning here keeps the
                // UI code below from running without an activity.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    // A status of 1 counts as success, and any other value shows the server's
                    // message as an error. A non-2xx response or a network failure only hides the
                    // loader and leaves the current rows on screen.
                    if(response.body().getStatus()==1){
                        DisplayReport(response.body());
                    }else{
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Replaces rather than appends. Both lists are emptied, each server row is copied into a
     * LoadMoreData, and a new adapter is built, so earlier pages and any search narrowing are
     * dropped.
     */
    private void DisplayReport(DMTReportData data) {
        ReportList.clear();
        LoadMoreList.clear();
        String msg=data.getMessage();
        reportDetails=data.getData();
        // Read from every response so the scroll listener knows when to stop asking for pages.
        max_page=reportDetails.getTotalPages();
        ReportList=reportDetails.getList();
        // An empty result shows the server's message and hides the details area.
        if(ReportList.size()<=0){
            Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
            detals_layout.setVisibility(View.GONE);
        }else{
            for(int i=0;i<ReportList.size();i++){
                LoadMoreData list=new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMaster_ref_id(ReportList.get(i).getMaster_ref_id());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setMobile(ReportList.get(i).getMobile());
                list.setTxntype(ReportList.get(i).getTxntype());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setUtr(ReportList.get(i).getUtr());
                list.setAckno(ReportList.get(i).getAckno());
                list.setReferenceid(ReportList.get(i).getReferenceid());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A fresh adapter over LoadMoreList; later pages reach it through adapter.LoadMore
            // instead of a new adapter.
            adapter=new DMTReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            // These layout settings are reapplied on each reload; setHasFixedSize tells
            // RecyclerView that its own size does not depend on the adapter's contents.
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            detals_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same request as processReport, but for the page the scroll listener has already advanced; on
     * success DisplayProductMore appends the rows.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<DMTReportData> call=APIClient.getAPIClient().getDMTReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DMTReportData>() {
            @Override
            public void onResponse(Call<DMTReportData> call, Response<DMTReportData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus()==1){
                        DisplayProductMore(response.body());
                    }else{
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                        // Each non-success path steps page back by one, so the next drag to the
                        // bottom asks for the same page again. For example, a failed page 3 leaves
                        // page at 2.
                        page--;
                    }
                }else{
                    page--;
                }
            }

            @Override
            public void onFailure(Call<DMTReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Appends the next page to the rows already held instead of replacing them. The whole
     * accumulated LoadMoreList is then handed to the adapter, the search box's text is applied to
     * it again, and max_page is refreshed from this response.
     */
    private void DisplayProductMore(DMTReportData loadMoreData) {
        String msg=loadMoreData.getMessage();
        reportDetails=loadMoreData.getData();
        max_page=reportDetails.getTotalPages();
        // ReportList now points at this page only, while LoadMoreList keeps the running total.
        ReportList=reportDetails.getList();
        if(ReportList.size()<=0){
            Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
            // A page with no rows keeps the details area visible only if earlier pages left rows
            // on screen.
            detals_layout.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        }else{
            for(int i=0;i<ReportList.size();i++){
                LoadMoreData list=new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setMaster_ref_id(ReportList.get(i).getMaster_ref_id());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setMobile(ReportList.get(i).getMobile());
                list.setTxntype(ReportList.get(i).getTxntype());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setUtr(ReportList.get(i).getUtr());
                list.setAckno(ReportList.get(i).getAckno());
                list.setReferenceid(ReportList.get(i).getReferenceid());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // adapter is non-null here because LoadMore is only triggered by scrolling rows that
            // an adapter supplied.
            adapter.LoadMore(LoadMoreList);
            // Reapplies the current search text so that newly appended rows which don't match stay
            // hidden.
            filter(ed_search.getText().toString());
        }
    }

    /**
     * Fetches one receipt by id with the same loader and status handling as the report calls, then
     * opens ReceiptDialog on success.
     */
    private void processRecipt(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<DMTReciptData> call=APIClient.getAPIClient().getDMTReceipt(receipt_id);
        call.enqueue(new Callback<DMTReciptData>() {
            @Override
            public void onResponse(Call<DMTReciptData> call, Response<DMTReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus()==1){
                        ReceiptDialog(response.body());
                    }else{
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the response and shows it as a non-cancelable AlertDialog,
     * which only the done text closes.
     */
    private void ReceiptDialog(DMTReciptData dmtReciptData) {
        ReceptDMT receptDMT=dmtReciptData.getData();
        // Replaces the field with this receipt's transaction lines; the lines list is filled only
        // when it has entries.
        ReceiptDetails=receptDMT.getTxn_details();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogLayout = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);
        TextView txt_tnxType = dialogLayout.findViewById(R.id.txt_tnxType);
        TextView txt_date = dialogLayout.findViewById(R.id.txt_date);
        TextView txt_bankdetails = dialogLayout.findViewById(R.id.txt_bankdetails);
        TextView txt_mobile = dialogLayout.findViewById(R.id.txt_mobile);
        TextView txt_name = dialogLayout.findViewById(R.id.txt_name);
        TextView txt_msg = dialogLayout.findViewById(R.id.txt_msg);
        TextView txt_tahakyou = dialogLayout.findViewById(R.id.txt_tahakyou);
        TextView txt_done = dialogLayout.findViewById(R.id.txt_done);
        RecyclerView trnxList = dialogLayout.findViewById(R.id.trnxList);

        dialogphoto.setView(dialogLayout);
        AlertDialog dialog = dialogphoto.create();
        // The title feature and the transparent background are set before show, so the layout's
        // own shape is what appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date=receptDMT.getDate();
        String trnx_Type = receptDMT.getTxntype();
        String bank_name = receptDMT.getBank_name();
        String bank_account = receptDMT.getAccount_no();
        String bank_ifsc = receptDMT.getIfsc();
        String benename = receptDMT.getBenename();
        String mobile_no = receptDMT.getMobile();
        // Bank name, account number and IFSC are stacked on three lines in one text view.
        String BankDetails=bank_name+"\n"+bank_account+"\n"+bank_ifsc;

        txt_name.setText(benename);
        txt_bankdetails.setText(BankDetails);
        txt_tnxType.setText(trnx_Type);
        txt_mobile.setText(mobile_no);

        if(ReceiptDetails.size()>0){
            receipt_adapter=new DMT_Receipt_Adapter(ReceiptDetails);
            trnxList.setAdapter(receipt_adapter);
            trnxList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            trnxList.setItemAnimator(new DefaultItemAnimator());
            trnxList.setHasFixedSize(true);
            trnxList.setItemViewCacheSize(10);
            trnxList.setDrawingCacheEnabled(true);
            trnxList.setNestedScrollingEnabled(true);
            receipt_adapter.notifyDataSetChanged();
        }

        // A date in yyyy-MM-dd HH:mm:ss form is reshown as dd-MM-yyyy HH:mm:ss; a null or
        // unparseable value is shown exactly as received.
        Date Report_date = null;
        try {
            Report_date = date == null ? null : input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);

        txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(view -> dialog.dismiss());
        // With both set to false, back presses and outside taps are ignored, so the done text is
        // the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds and shows the bottom filter sheet and returns it so the caller can attach a cancel
     * listener. Taps only write Status_2, fromDate and toDate; no request runs until proceed or
     * close is pressed.
     */
    private Dialog Filter_Dialog() {
        Dialog bottom_dialog=new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);
        LinearLayout approved_layout=bottom_dialog.findViewById(R.id.approved_layout);
        LinearLayout pending_layout=bottom_dialog.findViewById(R.id.pending_layout);
        LinearLayout rejected_layout=bottom_dialog.findViewById(R.id.rejected_layout);
        LinearLayout layout1=bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout=bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate=bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout=bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate=bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed=bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close=bottom_dialog.findViewById(R.id.btn_close);

        // The status codes sent to the server are "1" for approved, "2" for pending and "0" for
        // rejected. The chosen tile gets the white outline and the other two go gray.
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2="1";
            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2="2";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                Status_2="0";
            }
        });

        // Picks the start date. The picker is capped at today and opens on the shared Calendar's
        // day; the chosen day is shown as dd-MM-yyyy and stored in fromDate as yyyy-MM-dd.
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat="dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(sdf.format(c.getTime()));
                        fromDate=filterInput.format(c.getTime());

                    }
                };

                DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Mirrors the start-date picker but writes toDate and txt_toDate, moving the same shared
        // Calendar.
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat="dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(sdf.format(c.getTime()));
                        toDate=filterInput.format(c.getTime());

                    }
                };

                DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts at page 1 with whatever filters were picked. dismiss does not fire the
                // caller's cancel listener, so these filters stay in force.
                page=1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every filter and reloads page 1, which gives the unfiltered report.
                page=1;
                fromDate="";
                toDate="";
                bottom_dialog.dismiss();
                Status_2="";
                processReport();
            }
        });

        bottom_dialog.show();
        // Window size, background, animation and gravity are set after show, making the sheet full
        // width and pinned to the bottom of the screen.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Cancelable, so a back press or an outside tap fires the cancel listener, which puts back
        // the previous filters.
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        return bottom_dialog;
    }

    /**
     * Listens for broadcasts with action Reciver. Only those whose type extra is dmt_reciept
     * trigger a receipt fetch for the reciept_id extra, and comparing against the literal keeps a
     * missing type from throwing.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("dmt_reciept".equals(intent.getStringExtra("type"))){
                Reciept_ID=intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };

    /**
     * Shows the given message in a warning-styled Toaster.
     */
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    /**
     * Shows a server message in an error-styled Toaster; each of the three request callbacks uses
     * it for any non-success status.
     */
    private void Errormsg(String msg) {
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
        // Pairs with onResume, so the receiver listens only while the fragment is resumed. The two
        // calls must stay balanced, because unregistering a receiver that is not registered
        // throws.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 33, a runtime receiver must declare whether it is exported, and this flag keeps
        // it to this app. Earlier versions instead require broadcasters to hold the named
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else{
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
