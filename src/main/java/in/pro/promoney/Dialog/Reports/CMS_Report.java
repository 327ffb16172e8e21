/*
 * Full-screen dialog that pages a report from the server into a one-column list, with no receipt
 * handling. onCreateView wires the scroll listener and asks for page 1. processReport enqueues the
 * request for the current page, and DisplayReport collects rows in LoadMoreList and refreshes the
 * adapter. The listener and the callbacks share page, max_page and isLoading. A page is requested
 * only after a user drag reaches the last row, and a failed request steps page back.
 */
package in.pro.promoney.Dialog.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.BBPSReport_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Report_Model.BBPS.LoadMoreData;
import in.pro.promoney.Model.Report_Model.CMS.CMSReportData;
import in.pro.promoney.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog paging the CMS (cash management) collections made through the Fino portal, in
 * the BBPS row layout.
 */
public class CMS_Report extends DialogFragment {

    View rootView;
    ImageView img_back;
    TextView txt_title;
    RecyclerView rv_list;
    /**
     * Span 1 gives a single-column list and supplies the counts the paging check uses.
     */
    GridLayoutManager linearLayoutManager;
    DialogLoader dialogLoader;
    BBPSReport_Adapter adapter;
    /**
     * page is the 1-based page last requested, moved back when it fails; max_page is the total
     * page count from the latest response. The date and status filters are sent empty: the
     * whole report.
     */
    int currentItems, totalItems, ScrolloutItems, page = 1, max_page;
    /**
     * Set when a drag starts and cleared when a page is requested, so layout passes alone never
     * trigger a load.
     */
    boolean isLoading = false;
    String Status_2 = "", fromDate = "", toDate = "";
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();

    public static DialogFragment newInstance() {
        return new CMS_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the AePS report dialog; the title set below tells them apart.
        rootView = inflater.inflate(R.layout.custom_aeps2_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_title.setText("CMS Report");
        img_back.setOnClickListener(v -> dismiss());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isLoading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                // Example: 8 rows on screen starting at position 12 with 20 items loaded gives 8 +
                // 12 == 20, so the last row is visible.
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The next page loads once a drag has shown the last row.
                if (page != max_page && isLoading && currentItems + ScrolloutItems == totalItems) {
                    // Cleared first so the rest of the same drag requests no further page; page
                    // rises before the call because processReport reads it.
                    isLoading = false;
                    page++;
                    processReport();
                }
            }
        });
        processReport();
        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<CMSReportData> call = APIClient.getAPIClient().getCMSReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<CMSReportData>() {
            @Override
            public void onResponse(Call<CMSReportData> call, Response<CMSReportData> response) {
                // The spinner is hidden first on every path, and a detached dialog drops the
                // response untouched.
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        Errormsg(response.body().getMessage());
                        // A rejected page steps page back, so the next drag to the end retries the
                        // same page.
                        page--;
                    }
                } else {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<CMSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * The first page builds the adapter and a later one is appended to the rows shown. An empty
     * page shows the server message and hides the list when no rows are loaded.
     */
    private void DisplayReport(CMSReportData reportData) {
        // Refreshed on every good response, even an empty one, so the scroll check compares
        // against the latest total.
        max_page = reportData.getData().getTotalPages();
        if (reportData.getData().getList().size() <= 0) {
            Toast.makeText(getActivity(), reportData.getMessage(), Toast.LENGTH_LONG).show();
            // Rows from earlier pages stay visible; the list is hidden only when nothing has
            // loaded at all.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        LoadMoreList.addAll(reportData.getData().getList());
        if (adapter == null) {
            adapter = new BBPSReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
        } else {
            // Later pages rely on addAll to the list passed to the constructor, followed by a full
            // refresh rather than a ranged insert.
            adapter.notifyDataSetChanged();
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
}
