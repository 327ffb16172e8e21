/*
 * Shows the wallet transfer report in a full-screen dialog and loads further pages from the server
 * as the user drags to the end of the list. processReport fetches page 1 when the view is created,
 * and DisplayReport turns each row into a LoadMoreData entry and attaches a new adapter over them.
 * Each later drag to the end advances page and calls LoadMore, whose reply DisplayProductMore
 * appends to the same list. The fields page, max_page and isLoading are shared between the scroll
 * listener and the callbacks, and failed later requests move page back.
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
import in.pro.promoney.Adapter.WalletTraansfer_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Report_Model.WalletTransfer.LoadMoreData;
import in.pro.promoney.Model.Report_Model.WalletTransfer.WalletTransferReportData;
import in.pro.promoney.Model.Report_Model.WalletTransfer.WalletTransferReportDetails;
import in.pro.promoney.Model.Report_Model.WalletTransfer.WalletTransferReportList;
import in.pro.promoney.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletTransfer_Report extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    ImageView img_back;

    /**
     * Page total reported with the first page; it is 0 until that reply arrives and is not
     * refreshed by later pages.
     */
    int max_page;
    /**
     * Refreshed on each scroll event from the layout manager and compared to detect that the last
     * row is on screen.
     */
    int currentItems, totalItems, ScrolloutItems;

    RecyclerView rv_list;
    GridLayoutManager linearLayoutManager;
    WalletTransferReportDetails reportDetails;
    WalletTraansfer_Adapter adapter;
    /**
     * Accumulates rows from every page loaded so far; the adapter is constructed with this list.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Holds only the rows of the latest reply, replaced on every response.
     */
    private List<WalletTransferReportList> ReportList = new ArrayList<>();
    /**
     * Set when a touch drag begins and cleared as soon as a request is triggered, so a single drag
     * never sends two requests.
     */
    boolean isLoading = false;
    /**
     * 1-based page last requested, advanced before the request is made and moved back when it
     * fails.
     */
    int page = 1;

    public static DialogFragment newInstance() {
        return new WalletTransfer_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built, to take the full screen
        // without a frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_wallet_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Flings and settling do not arm loading; only a drag started by the user's finger
                // does.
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

                // Once page equals the total, for example 4 of 4, no further request is made.
                if (page != max_page) {
                    // Example: with 5 rows on screen, first visible position 25 and 30 rows
                    // loaded, 5 + 25 = 30, so the next page is requested.
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        isLoading = false;
                        // Advanced before LoadMore so that call requests the next page; its
                        // failure paths decrement it again.
                        page++;
                        LoadMore();
                    }
                }
            }
        });
        // Loads page 1, since no scroll has advanced page yet.
        processReport();
        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<WalletTransferReportData> call = APIClient.getAPIClient().getWalletTransferReport(page);
        call.enqueue(new Callback<WalletTransferReportData>() {
            @Override
            public void onResponse(Call<WalletTransferReportData> call, Response<WalletTransferReportData> response) {
                dialogLoader.hideProgressDialog();
                // The callback can run after the dialog has been detached; with no activity it
                // returns before touching any views or toasts.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    // Only status 1 is displayed; other statuses leave the list as it was.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        response.body().getMessage();
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletTransferReportData> call, Throwable t) {
                // A failed first request only hides the loader and shows nothing else.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(WalletTransferReportData reportData) {
        // Clears both lists so the first page starts from an empty report.
        ReportList.clear();
        LoadMoreList.clear();
        String msg = reportData.getMessage();
        reportDetails = reportData.getData();
        // Only the first page sets max_page, which the scroll listener compares with page.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        // With no rows, the server message is shown as a toast and the list is hidden.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData data = new LoadMoreData();
                data.setId(ReportList.get(i).getId());
                data.setAmount(ReportList.get(i).getAmount());
                data.setRef_id(ReportList.get(i).getRef_id());
                data.setStatus(ReportList.get(i).getStatus());
                data.setBefore_balance(ReportList.get(i).getBefore_balance());
                data.setUpdated_bal(ReportList.get(i).getUpdated_bal());
                data.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(data);
            }
            // The adapter is created only when the first page has rows, over LoadMoreList.
            adapter = new WalletTraansfer_Adapter(LoadMoreList);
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
        // Asks for the page the scroll listener has just advanced to.
        Call<WalletTransferReportData> call = APIClient.getAPIClient().getWalletTransferReport(page);
        call.enqueue(new Callback<WalletTransferReportData>() {
            @Override
            public void onResponse(Call<WalletTransferReportData> call, Response<WalletTransferReportData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        // A non-1 status shows the server message and steps page back, so the next
                        // drag retries that page.
                        page--;
                    }
                } else {
                    // An HTTP error reply steps page back silently.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<WalletTransferReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A network failure also steps page back; for example, a failed page 3 leaves page
                // at 2 and the next drag requests 3 again.
                page--;
            }
        });
    }

    private void DisplayProductMore(WalletTransferReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        // ReportList is replaced by this page's rows, while LoadMoreList keeps all earlier ones.
        ReportList = reportDetails.getList();
        // An empty later page shows the server message, and the rows loaded earlier stay.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData data = new LoadMoreData();
                data.setId(ReportList.get(i).getId());
                data.setAmount(ReportList.get(i).getAmount());
                data.setRef_id(ReportList.get(i).getRef_id());
                data.setStatus(ReportList.get(i).getStatus());
                data.setBefore_balance(ReportList.get(i).getBefore_balance());
                data.setUpdated_bal(ReportList.get(i).getUpdated_bal());
                data.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(data);
            }
            // Hands the adapter the full accumulated list, including rows from earlier pages.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Builds an error Toaster titled "Error Message" that shows msg for a long duration.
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
