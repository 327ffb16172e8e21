/*
 * Shows a full-screen list of money-transfer report rows that are fetched from the server one page
 * at a time. The user can narrow the rows by status and date range, and search the loaded rows by
 * account number. processReport loads a page and DisplayReport rebuilds the row list and its
 * adapter. Scrolling to the end raises page, and LoadMore with DisplayProductMore appends the next
 * page to LoadMoreList, which the search filter reads. Both fetch paths send the shared filter
 * fields Status_2, fromDate, toDate and page, which the filter sheet writes. A broadcast receiver
 * is active between onResume and onPause; a receipt id it receives leads to processRecipt and then
 * ReceiptDialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.DMTReport_Adapter2;
import in.pro.promoney.Adapter.DMT_Receipt_Adapter2;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.DMTReciptData2;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.ReceptDMT2;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.ReceptDMTDetails2;
import in.pro.promoney.Model.Report_Model.DMT.DMT2.DMTReportData2;
import in.pro.promoney.Model.Report_Model.DMT.DMT2.DMTReportDetails2;
import in.pro.promoney.Model.Report_Model.DMT.DMT2.DMTReportList2;
import in.pro.promoney.Model.Report_Model.DMT.DMT2.LoadMoreData2;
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

public class DMT_Report2 extends DialogFragment {

    View rootView;
    ImageView img_back, img_filter;
    DialogLoader dialogLoader;
    /**
     * The receipt date is parsed with input and shown with output, which reorders it to
     * day-month-year and keeps the time of day.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One Calendar is shared by both date pickers, so picking a from date moves it, and the to
     * picker then opens on that same day (and the reverse).
     */
    Calendar c = Calendar.getInstance();
    /**
     * The server gets filter dates in year-month-day form, while the sheet labels show
     * day-month-year.
     */
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    RecyclerView rv_list;
    /**
     * A one-column grid, so it lays rows out as a vertical list; the paging check in onScrolled
     * reads its counts.
     */
    GridLayoutManager linearLayoutManager;
    /**
     * Holds the raw rows of the latest response page and is replaced on each response.
     */
    private List<DMTReportList2> ReportList = new ArrayList<>();
    private List<ReceptDMTDetails2> ReceiptDetails = new ArrayList<>();
    /**
     * Collects the converted rows of every page since the last full load; the adapter and the
     * search filter both work from it.
     */
    private List<LoadMoreData2> LoadMoreList = new ArrayList<>();
    DMTReport_Adapter2 adapter;
    DMT_Receipt_Adapter2 receipt_adapter;
    EditText ed_search;
    /**
     * Set when a drag starts and cleared when a next page is requested, so one drag gesture asks
     * for at most one extra page.
     */
    boolean isLoading = false;
    int currentItems, totalItems, ScrolloutItems;
    /**
     * page is the 1-based page sent to the server; max_page is the total page count from the
     * latest response and stays 0 until a response with data arrives.
     */
    int page = 1, max_page;
    /**
     * Empty strings are sent unchanged when no status or date has been chosen.
     */
    String Status_2 = "";
    String fromDate = "", toDate = "";
    DMTReportDetails2 reportDetails;
    LinearLayout detals_layout;
    /**
     * Holds the last receipt id taken from a broadcast.
     */
    String Reciept_ID;

    public DMT_Report2() {
        // Empty constructor
    }

    /**
     * Returns a new instance with no arguments; all state starts from the field initialisers.
     */
    public static DialogFragment newInstance() {
        return new DMT_Report2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with a full-screen theme, so the layout fills the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_dmt_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // Kept in a field because the scroll listener needs this same instance to read child and
        // item counts.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        //Init View
        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        rv_list = rootView.findViewById(R.id.rv_list);
        ed_search = rootView.findViewById(R.id.ed_search);
        detals_layout = rootView.findViewById(R.id.detals_layout);

        //Action
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter state is reset each time the dialog opens, so Proceed sends only the
                // choices made in this session. The page number is not reset here; Proceed and
                // Close both set it back to 1. Back or an outside tap puts back the filter of the
                // rows shown, so later pages keep it.
                String status = Status_2, from = fromDate, to = toDate;
                Status_2 = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog().setOnCancelListener(dialog -> { Status_2 = status; fromDate = from; toDate = to; });
            }
        });

        // Infinite scroll: once the last row is on screen during a user drag, the next page is
        // requested.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 8 rows on screen, with the first visible at position 12, gives 8 + 12 =
                // 20; if the adapter holds 20 items, the last row is showing and a load starts.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // page is raised before the request, so when page reaches max_page (for example 5
                // of 5), scrolling stops asking for more.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        page = page + 1;

                        LoadMore();
                    }
                }

            }
        });

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit runs the search again over all loaded rows.
                filter(editable.toString());
            }
        });

        //Call Report
        processReport();

        return rootView;
    }

    /**
     * Keeps rows whose account number contains the text as a case-sensitive substring; empty text
     * matches every row, so clearing the box shows all loaded rows again.
     */
    private void filter(String text) {
        List<LoadMoreData2> filteredlist = new ArrayList<>();

        for (LoadMoreData2 item : LoadMoreList) {
            if (item.getAccount_no().contains(text)) {
                filteredlist.add(item);
            }
        }
        // No adapter exists until a non-empty report has been shown
        if (adapter != null) {
            adapter.filterList(filteredlist);
        }
    }

    /**
     * Fetches the current page with the current filter fields. Status 1 rebuilds the list; any
     * other status shows the server message. An unsuccessful HTTP response or a network failure
     * only hides the loader and leaves the shown rows as they are.
     */
    private void processReport(){
        dialogLoader.showProgressDialog();
        Call<DMTReportData2> call = APIClient.getAPIClient().getDMTReport2(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DMTReportData2>() {
            @Override
            public void onResponse(Call<DMTReportData2> call, Response<DMTReportData2> response) {
                dialogLoader.hideProgressDialog();
                // Once the fragment is detached there is no activity for toasts or views, so the
                // response is dropped.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus() == 1){
                        DisplayReport(response.body());
                    }else{
                        String msg = response.body().getMessage();

                        // The server answers an empty report with this error text
                        if(msg.equals("Division by zero")){
                            msg = "No Report Found!";
                            Errormsg(msg);
                        }else{
                            Errormsg(msg);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReportData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Full load: empties the collected rows, copies each row of the response into a LoadMoreData2,
     * and builds a new adapter. The server message is toasted whether rows came back or not.
     */
    private void DisplayReport(DMTReportData2 response){
        ReportList.clear();
        LoadMoreList.clear();
        String msg = response.getMessage();
        reportDetails = response.getData();
        // The total page count is refreshed on every load, because a filter change can change it.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if(ReportList.size() > 0){
            Toast.makeText(getActivity(), msg ,Toast.LENGTH_LONG).show();

            // Each report row is copied field by field into the item type that the adapter and the
            // search use.
            for(int i=0;i<ReportList.size();i++){

                LoadMoreData2 list = new LoadMoreData2();

                list.setId(ReportList.get(i).getId());
                list.setMaster_ref_id(ReportList.get(i).getMaster_ref_id());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setBenename(ReportList.get(i).getBenename());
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

            // A new adapter is made on each full load; later pages go through adapter.LoadMore
            // instead.
            adapter = new DMTReport_Adapter2(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();

            // The details layout is shown only while there are rows and hidden for an empty
            // result.
            detals_layout.setVisibility(View.VISIBLE);

        }else{
            Toast.makeText(getActivity(), msg ,Toast.LENGTH_LONG).show();

            detals_layout.setVisibility(View.GONE);

        }
    }

    /**
     * Requests the page number that onScrolled has already raised. An error status, an
     * unsuccessful HTTP response or a network failure lowers page again. For example, a failed
     * page 3 sets page back to 2, so the next scroll to the end asks for page 3 again.
     */
    private void LoadMore(){
        dialogLoader.showProgressDialog();
        Call<DMTReportData2> call = APIClient.getAPIClient().getDMTReport2(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<DMTReportData2>() {
            @Override
            public void onResponse(Call<DMTReportData2> call, Response<DMTReportData2> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus() == 1){
                        DisplayProductMore(response.body());
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        page--;
                    }
                }else{
                    page--;
                }
            }

            @Override
            public void onFailure(Call<DMTReportData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Later page: appends the converted rows to LoadMoreList, leaving the rows already there in
     * place, then updates the adapter.
     */
    private void DisplayProductMore(DMTReportData2 response){
        response.getMessage();
        reportDetails = response.getData();
        // max_page follows each later page too, so the stop condition in onScrolled uses the
        // newest total.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if(ReportList.size() > 0){

            for(int i=0;i<ReportList.size();i++){

                LoadMoreData2 list = new LoadMoreData2();

                list.setId(ReportList.get(i).getId());
                list.setMaster_ref_id(ReportList.get(i).getMaster_ref_id());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setBenename(ReportList.get(i).getBenename());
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

            // The whole accumulated list is passed, not just the new rows, and searched again.
            adapter.LoadMore(LoadMoreList);
            // Applies the current search text again, so appended rows that do not match stay
            // hidden.
            filter(ed_search.getText().toString());
        }else{
            // An empty later page keeps the details layout for the rows from earlier pages.
            detals_layout.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Fetches one receipt by id. Status 1 opens the receipt dialog and other statuses show the
     * server message; HTTP errors and failures only hide the loader.
     */
    private void processRecipt(String Reciept_id){
        dialogLoader.showProgressDialog();
        Call<DMTReciptData2> call = APIClient.getAPIClient().getDMTReceipt2(Reciept_id);
        call.enqueue(new Callback<DMTReciptData2>() {
            @Override
            public void onResponse(Call<DMTReciptData2> call, Response<DMTReciptData2> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    if(response.body().getStatus()==1){
                        ReceiptDialog(response.body());
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReciptData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds and shows the receipt popup. Header fields come from the response data, and the
     * per-transaction rows go into their own list.
     */
    private void ReceiptDialog(DMTReciptData2 response){

        //Data
        ReceptDMT2 receptDMT = response.getData();
        // Replaces the field with this receipt's transaction rows; it is not merged with an
        // earlier receipt.
        ReceiptDetails = receptDMT.getTxn_details();

        //Init
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);
        TextView  txt_tnxType  = view.findViewById(R.id.txt_tnxType);
        TextView  txt_date  = view.findViewById(R.id.txt_date);
        TextView txt_bankdetails  = view.findViewById(R.id.txt_bankdetails);
        TextView txt_mobile  = view.findViewById(R.id.txt_mobile);
        TextView txt_name  = view.findViewById(R.id.txt_name);
        TextView txt_msg  = view.findViewById(R.id.txt_msg);
        TextView txt_tahakyou  = view.findViewById(R.id.txt_tahakyou);
        TextView txt_done  = view.findViewById(R.id.txt_done);
        RecyclerView trnxList = view.findViewById(R.id.trnxList);

        //Dialog
        dialogphoto.setView(view);
        // The dialog is shown before its text is set; the views are already inflated, so the text
        // set afterwards still appears.
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        //Data
        String date = receptDMT.getDate();
        String trnx_Type = receptDMT.getTxntype();
        String bank_name = receptDMT.getBank_name();
        String bank_account = receptDMT.getAccount_no();
        String bank_ifsc = receptDMT.getIfsc();
        String benename = receptDMT.getBenename();
        String mobile_no = receptDMT.getMobile();

        // Bank name, account number and IFSC are shown on three separate lines.
        String BankDetails = bank_name + "\n" + bank_account + "\n" + bank_ifsc;

        //Set Data
        txt_name.setText(benename);
        txt_bankdetails.setText(BankDetails);
        txt_tnxType.setText(trnx_Type);
        txt_mobile.setText(mobile_no);

        // With no transaction rows, the inner list gets no adapter and stays empty.
        if(ReceiptDetails.size() > 0){
            receipt_adapter = new DMT_Receipt_Adapter2(ReceiptDetails);
            trnxList.setAdapter(receipt_adapter);
            trnxList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
            trnxList.setItemAnimator(new DefaultItemAnimator());
            trnxList.setHasFixedSize(true);
            trnxList.setItemViewCacheSize(10);
            trnxList.setDrawingCacheEnabled(true);
            trnxList.setNestedScrollingEnabled(true);
            receipt_adapter.notifyDataSetChanged();
        }

        // A null date stays null. A date that does not match input also leaves Report_date null
        // after the stack trace, so the raw string is shown as it came.
        Date Report_date = null;
        try {
            Report_date = date == null ? null : input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);

        // The thank-you line uses the app name resource.
        txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Back and outside taps are turned off, so Done is the only way to close the receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds and shows the bottom filter sheet and returns it so the caller can attach a cancel
     * listener. The status choices and date picks write straight into the shared filter fields.
     * Nothing is fetched until Proceed or Close is pressed.
     */
    private Dialog Filter_Dialog(){
        Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);

        final LinearLayout  approved_layout  = bottom_dialog.findViewById(R.id.approved_layout);
        final LinearLayout pending_layout  = bottom_dialog.findViewById(R.id.pending_layout);
        final LinearLayout  rejected_layout  = bottom_dialog.findViewById(R.id.rejected_layout);

        final LinearLayout layout1  = bottom_dialog.findViewById(R.id.dateRange_layout);
        final LinearLayout from_layout  = bottom_dialog.findViewById(R.id.from_layout);
        final TextView txt_fromDate  = bottom_dialog.findViewById(R.id.txt_fromDate);
        final LinearLayout to_layout  = bottom_dialog.findViewById(R.id.to_layout);
        final TextView txt_toDate  = bottom_dialog.findViewById(R.id.txt_toDate);

        final Button btn_proceed  = bottom_dialog.findViewById(R.id.btn_proceed);
        final Button btn_close  = bottom_dialog.findViewById(R.id.btn_close);

        // Only one status box is highlighted at a time; each tap turns the other two gray and
        // records its own code.
        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                // Status codes sent to the server: "1" for approved, "2" for pending, "0" for
                // rejected.
                Status_2 = "1";
            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                Status_2 = "2";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));

                Status_2 = "0";
            }
        });

        // Opens a date picker on the shared Calendar's current day.
        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear can
                        // be set directly.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));

                        // The same picked day is stored in server form here, separately from the
                        // label text above.
                        fromDate = filterInput.format(c.getTime());

                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Days after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() );

                datePickerDialog.show();
            }
        });

        // Works the same way as the from picker, but fills the to date.
        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));

                        toDate = filterInput.format(c.getTime());

                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() );

                datePickerDialog.show();
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed keeps the chosen filter and reloads from page 1. dismiss does not fire
                // the cancel listener, so these choices are not rolled back.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close clears all three filter fields and reloads page 1 unfiltered.
                page = 1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                Status_2 = "";
                processReport();
            }
        });

        //Show dialog
        bottom_dialog.show();
        // Full width and content height, with a transparent background, the bottom animation style
        // and bottom gravity, so the dialog sits as a sheet along the bottom edge.
        bottom_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Back or an outside tap dismisses the sheet without reloading. The filter fields are put
        // back as they were before the sheet opened.
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        return bottom_dialog;
    }

    /**
     * Shows a warning-styled message; Errormsg below is the error-styled version used by the fetch
     * callbacks.
     */
    private void WarningMsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    private void Errormsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Reacts only to broadcasts whose type extra is "dmt_reciept"; a missing receipt id is
     * ignored.
     */
    private BroadcastReceiver mReciver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("dmt_reciept".equals(intent.getStringExtra("type"))) {
                String recieptId = intent.getStringExtra("reciept_id");
                if (recieptId != null) {
                    Reciept_ID = recieptId;
                    processRecipt(Reciept_ID);
                }
            }
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in onPause to balance the registration in onResume, so the receiver is
        // active only while the fragment is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 33, the receiver is registered as not exported. Earlier versions register it
        // with a permission string, so only senders that hold that permission reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"),Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
