/*
 * Shows the account opening report as a full-screen dialog that fetches rows page by page from the
 * API client and appends them to a single-column list. Opening the view calls processReport for
 * the current page, and its success path, DisplayReport, resets the shared lists, records the
 * total page count in max_page and builds the adapter. A scroll listener then waits for the last
 * row to come into view after a touch drag, advances page and calls LoadMore, whose rows
 * DisplayProductMore appends. The page field, max_page, isLoading and LoadMoreList are shared by
 * these steps, and LoadMore rolls page back whenever its request does not succeed.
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
import in.pro.promoney.Adapter.AccountOpeningReport_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Report_Model.AccountReport.AccountOpeningReporDetails;
import in.pro.promoney.Model.Report_Model.AccountReport.AccountOpeningReportData;
import in.pro.promoney.Model.Report_Model.AccountReport.AccountOpeningReportListData;
import in.pro.promoney.Model.Report_Model.AccountReport.LoadMoreData;
import in.pro.promoney.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountOpening_Report extends DialogFragment {
    View rootView;
    DialogLoader dialogLoader;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");


    ImageView img_back;
    RecyclerView rv_list;


    //pagination
    GridLayoutManager linearLayoutManager;
    /**
     * Scroll measurements refreshed on each onScrolled call, plus the total page count reported by
     * the server, which is 0 until the first response arrives.
     */
    int currentItems, totalItems, ScrolloutItems, max_page;
    /**
     * Rows built so far across all loaded pages; the adapter is created with this list and is
     * handed it again after each later page.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    private List<AccountOpeningReportListData> ReportList = new ArrayList<>();
    /**
     * Set by a touch drag and cleared as a page request is started, so one drag can start at most
     * one request.
     */
    boolean isLoading = false;
    /**
     * Page numbers start at 1. The number is advanced before each further request is sent and
     * moved back when that request fails.
     */
    int page = 1;
AccountOpeningReporDetails ReportDetails;
    public static DialogFragment newInstance() {
        return new AccountOpening_Report();
    }

    private AccountOpeningReport_Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the full-screen theme makes the dialog cover the screen.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_account_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A grid with a span count of 1 lays rows out as a single column.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        //find view id
        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);


        img_back.setOnClickListener(back -> {
            dismiss();
        });


        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the drag state arms loading, so rows reaching the end without a touch drag
                // start no request.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                // The last row is visible when visible count plus first visible position equals
                // the item count, for example 10 visible rows starting at position 40 out of 50.
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Requests stop once page equals the total, so with 3 pages nothing more is
                // fetched after page 3 loads.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        // The flag is cleared before the request so further onScrolled calls in
                        // the same scroll do not fire it again.
                        isLoading = false;
                        page++;
                        // LoadMore reads the page field, so it must be advanced first.
                        LoadMore();
                    }
                }

            }
        });
        processReport();
        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        // Requests the page held in the page field, which is 1 when the dialog first opens.
        Call<AccountOpeningReportData> call = APIClient.getAPIClient().getAccountOpeningReport(page);
        call.enqueue(new Callback<AccountOpeningReportData>() {
            @Override
            public void onResponse(Call<AccountOpeningReportData> call, Response<AccountOpeningReportData> response) {
                dialogLoader.hideProgressDialog();
                // The loader is hidden before this check so it is not left showing after the
                // fragment has detached.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningReportData> call, Throwable t) {
                // A network failure hides the loader and shows a message, with no retry.
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    private void DisplayReport(AccountOpeningReportData data) {
        // Both lists are emptied so a fresh first page replaces earlier rows instead of adding to
        // them.
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        ReportDetails = data.getData();
        // max_page gates the scroll listener, so it is taken from each response.
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();
        // With no rows the server message is shown, the list is hidden and no adapter is created.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // Each server row is copied field by field into a LoadMoreData, the type the adapter
            // holds.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setType(ReportList.get(i).getType());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is built over the accumulated list each time the first page is shown.
            adapter = new AccountOpeningReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);

            // Redraws all rows once the adapter and layout manager are in place.
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    private void LoadMore() {
        dialogLoader.showProgressDialog();
        // The page field has already been advanced by the scroll listener, so this fetches the
        // next page.
        Call<AccountOpeningReportData> call = APIClient.getAPIClient().getAccountOpeningReport(page);
        call.enqueue(new Callback<AccountOpeningReportData>() {
            @Override
            public void onResponse(Call<AccountOpeningReportData> call, Response<AccountOpeningReportData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        // Rolling page back means the next drag to the end asks for the same page
                        // again.
                        page--;
                    }
                } else {
                    // An unsuccessful HTTP response also rolls page back, without showing a
                    // message.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // A network failure rolls page back silently, unlike the first-page request, which
                // shows a message.
                page--;
            }
        });
    }

    private void DisplayProductMore(AccountOpeningReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        ReportDetails = loadMoreData.getData();
        // The total is refreshed from every page, so a changed count on the server moves the
        // stopping point.
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();
        // An empty later page shows the server message, and the rows loaded earlier stay.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            // The list stays visible when earlier pages already supplied rows and is hidden only
            // when none have.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {

            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setType(ReportList.get(i).getType());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }

            // The whole accumulated list is passed, not just the rows from this page.
            adapter.LoadMore(LoadMoreList);

        }

    }

    /**
     * Shows msg in a long error toast titled "Error Message"; it is used for server-reported
     * failures and network errors.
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
