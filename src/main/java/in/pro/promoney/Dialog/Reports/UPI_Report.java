/*
 * Shows the UPI payment report as a full-screen dialog that loads the server list one page at a
 * time as the user scrolls. onCreateView builds the views, attaches the scroll listener and calls
 * processReport. processReport fetches the first page, and DisplayReport resets the rows, records
 * the page total and attaches a new adapter. Later pages go through LoadMore and
 * DisplayProductMore, which append to the LoadMoreList the adapter was built on. The page,
 * max_page and isLoading fields are shared between the scroll listener and the network callbacks,
 * and together they decide when the next page is fetched.
 */
package in.pro.promoney.Dialog.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.UPIPay_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.QRPay_Model.Report.LoadMoreData;
import in.pro.promoney.Model.QRPay_Model.Report.QRPayReportData;
import in.pro.promoney.Model.QRPay_Model.Report.QRPayReportDetails;
import in.pro.promoney.Model.QRPay_Model.Report.QRPayReportInfo;
import in.pro.promoney.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UPI_Report extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    ImageView img_back;

    /**
     * Total page count from the first page's reply; it stays 0 until that reply arrives, and the
     * scroll listener fetches nothing more once page equals it.
     */
    int max_page;
    /**
     * Scroll metrics refreshed on every onScrolled call: rows attached on screen, rows in the
     * adapter, and the adapter position of the first visible row.
     */
    int currentItems, totalItems, ScrolloutItems;

    RecyclerView rv_list;
    GridLayoutManager linearLayoutManager;
    QRPayReportInfo qrPayReportInfo;
    private UPIPay_Adapter adapter;
    /**
     * Rows of the latest reply only; each response replaces this reference with its own list.
     */
    private List<QRPayReportDetails> ReportList = new ArrayList<>();
    /**
     * Every row shown so far across all pages, in arrival order; the adapter is built over this
     * list.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Armed when the user starts a touch drag and cleared when a page request is sent, so one drag
     * triggers at most one request.
     */
    boolean isLoading = false;
    /**
     * 1-based number of the page last requested. The scroll listener advances it before the
     * request is sent, and a failed request moves it back.
     */
    int page = 1;

    public static DialogFragment newInstance() {
        return new UPI_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a frameless full-screen style in onCreate, before the dialog and its view are
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_qr_pay_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a finger drag arms loading; a fling or settle that reaches the end on its
                // own fetches nothing.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // With max_page 3, the listener stops requesting pages once page has been advanced
                // to 3.
                if (page != max_page) {
                    // The end is reached when the visible rows plus the first visible position
                    // cover the whole list: 6 rows on screen starting at position 14 of 20 gives 6
                    // + 14 = 20, so the next page is fetched.
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        // page is advanced before LoadMore reads it, so the request asks for the
                        // next page; LoadMore's callbacks move it back if the request fails.
                        page++;
                        LoadMore();
                    }
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        processReport();
        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        // page is still 1 here, because onCreateView calls this before any scroll can advance it.
        Call<QRPayReportData> call = APIClient.getAPIClient().getUPIReport(page);
        call.enqueue(new Callback<QRPayReportData>() {
            @Override
            public void onResponse(Call<QRPayReportData> call, Response<QRPayReportData> response) {
                dialogLoader.hideProgressDialog();
                // The fragment may have been detached while the request was in flight; without an
                // activity, the toast and view updates below are skipped.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    // Status 1 carries report data; any other status shows the server message as
                    // an error.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<QRPayReportData> call, Throwable t) {
                // On a network failure only the loader is hidden; no message is shown and the list
                // keeps whatever it held.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(QRPayReportData reportData) {
        // Both lists are emptied so a fresh first page never mixes with rows from an earlier load.
        ReportList.clear();
        LoadMoreList.clear();
        String msg = reportData.getMessage();
        qrPayReportInfo = reportData.getData();
        // Taken from the first page only; DisplayProductMore does not update it.
        max_page = qrPayReportInfo.getTotalPages();
        ReportList = qrPayReportInfo.getList();
        // An empty first page shows the server message as a toast and hides the list.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData data = new LoadMoreData();
                data.setId(ReportList.get(i).getId());
                data.setRef_id(ReportList.get(i).getRef_id());
                data.setName(ReportList.get(i).getName());
                data.setMobile(ReportList.get(i).getMobile());
                data.setAmount(ReportList.get(i).getAmount());
                data.setTransaction_ref_id(ReportList.get(i).getTransaction_ref_id());
                data.setRecharge_status(ReportList.get(i).getRecharge_status());
                // The response message is turned into text with String.valueOf before it is
                // stored.
                data.setResponse_message(String.valueOf(ReportList.get(i).getResponse_message()));
                data.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(data);
            }
            // A new adapter is built over LoadMoreList, the same list that later pages append to.
            adapter = new UPIPay_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    private void LoadMore() {
        dialogLoader.showProgressDialog();
        // Same endpoint as processReport, but page has already been advanced by the scroll
        // listener.
        Call<QRPayReportData> call = APIClient.getAPIClient().getUPIReport(page);
        call.enqueue(new Callback<QRPayReportData>() {
            @Override
            public void onResponse(Call<QRPayReportData> call, Response<QRPayReportData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        // Moving page back lets the next drag request the same page again: a
                        // failed page 2 resets page to 1, and the next trigger asks for 2.
                        page--;
                    }
                } else {
                    // A reply outside the HTTP success range also moves page back, without any
                    // message.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<QRPayReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    private void DisplayProductMore(QRPayReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        qrPayReportInfo = loadMoreData.getData();
        // ReportList now points at this page's rows only; the earlier rows live only in
        // LoadMoreList.
        ReportList = qrPayReportInfo.getList();
        // An empty later page shows the server message, and the rows loaded earlier stay.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData data = new LoadMoreData();
                data.setId(ReportList.get(i).getId());
                data.setRef_id(ReportList.get(i).getRef_id());
                data.setName(ReportList.get(i).getName());
                data.setMobile(ReportList.get(i).getMobile());
                data.setAmount(ReportList.get(i).getAmount());
                data.setTransaction_ref_id(ReportList.get(i).getTransaction_ref_id());
                data.setRecharge_status(ReportList.get(i).getRecharge_status());
                data.setResponse_message(String.valueOf(ReportList.get(i).getResponse_message()));
                data.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(data);
            }
            // The whole accumulated list is passed to the adapter, not just the rows from this
            // page.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Shows msg in an error-styled Toaster with the fixed title "Error Message" and a long
     * duration.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
