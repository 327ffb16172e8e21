/*
 * Shows the user's wallet report as a full-screen dialog, loaded one page at a time. onCreateView
 * wires the list and back button, then calls processReport for page 1; DisplayReport flattens each
 * entry and its to_user into LoadMoreData rows and builds a new Wallet_Adapter over LoadMoreList.
 * Scrolling to the last row after a drag bumps page and calls LoadMore, whose DisplayProductMore
 * appends to the same LoadMoreList and hands it to the adapter. The page, max_page, isLoading,
 * LoadMoreList and adapter fields are shared across these callbacks, and DisplayProductMore relies
 * on the adapter that DisplayReport created.
 */
package in.pro.promoney.Dialog.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Wallet_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Report_Model.Wallet.LoadMoreData;
import in.pro.promoney.Model.Report_Model.Wallet.ToUserData;
import in.pro.promoney.Model.Report_Model.Wallet.WalletReportData;
import in.pro.promoney.Model.Report_Model.Wallet.WalletReportDetails;
import in.pro.promoney.Model.Report_Model.Wallet.WalletReportList;
import in.pro.promoney.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet_Report extends DialogFragment {
    View rootView;

    public static DialogFragment newInstance() {
        return new Wallet_Report();
    }

    RecyclerView rv_list;
    ImageView img_back, img_filter;
    GridLayoutManager linearLayoutManager;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Refreshed on every scroll event: visible child count, total item count, and position of the
     * first visible row.
     */
    int currentItems, totalItems, ScrolloutItems;
    private WalletReportDetails walletReportDetails;
    private ToUserData userData;
    private List<WalletReportList> ReportList = new ArrayList<>();
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    /**
     * Set when a drag starts and cleared when a page load is triggered, so each drag gesture can
     * start at most one load.
     */
    boolean isLoading = false;
    private Wallet_Adapter adapter;
    DialogLoader dialogLoader;
    /**
     * page is the 1-based page last requested, moved back when it fails; max_page is the total
     * page count from the latest response.
     */
    int page = 1, max_page;
    String Status_2 = "";
    String fromDate = "";
    String toDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the full-screen theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_wallet_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A grid with one span acts as a vertical list; the scroll listener reads its counts, so
        // the same instance must be the one set on rv_list.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        rv_list = rootView.findViewById(R.id.rv_list);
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
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The sum equals the total only when the last row is on screen, e.g. 10 items,
                // first visible position 6 and 4 children gives 6 + 4 = 10.
                if (page != max_page) {
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        // Clearing the flag first stops later scroll events of the same gesture
                        // from requesting again before the response arrives.
                        isLoading = false;
                        // The page is advanced before the request; LoadMore steps it back if the
                        // request fails.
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

    /**
     * Requests the current page, and the progress dialog is hidden on both response and failure.
     * Only status 1 in the body counts as success; any other status shows the server message, and
     * a non-2xx response shows nothing. A network failure shows a message.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<WalletReportData> call = APIClient.getAPIClient().getWalletReport(page);
        call.enqueue(new Callback<WalletReportData>() {
            @Override
            public void onResponse(Call<WalletReportData> call, Response<WalletReportData> response) {
                dialogLoader.hideProgressDialog();
                // The progress dialog is hidden first; if the fragment is no longer attached, no
                // view or toast work is done.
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
            public void onFailure(Call<WalletReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    /**
     * Rebuilds the list from scratch, records the total page count, and creates a new adapter; an
     * empty result shows the server message and hides the list.
     */
    private void DisplayReport(WalletReportData reportData) {
        ReportList.clear();
        LoadMoreList.clear();
        String msg = reportData.getMessage();
        walletReportDetails = reportData.getData();
        max_page = walletReportDetails.getTotalPages();
        // The response's list replaces the field, so the clear above only emptied the previous
        // list object.
        ReportList = walletReportDetails.getList();
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                // Name, shop name and user id come from the entry's to_user object; amount, type,
                // remark, transaction id, status (turned into a String) and date come from the
                // entry itself.
                userData = ReportList.get(i).getTo_user();
                LoadMoreData list = new LoadMoreData();
                list.setUser_id(userData.getUser_id());
                list.setName(userData.getName());
                list.setShop_name(userData.getShop_name());
                list.setAmount(ReportList.get(i).getAmount());
                list.setType(ReportList.get(i).getType());
                list.setRemark(ReportList.get(i).getRemark());
                list.setTxn_id(ReportList.get(i).getTxn_id());
                list.setStatus(String.valueOf(ReportList.get(i).getStatus()));
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // The adapter is given LoadMoreList itself, the list that DisplayProductMore later
            // appends to.
            adapter = new Wallet_Adapter(LoadMoreList);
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

    /**
     * Sends the same request as processReport for the already advanced page, but steps page back
     * on a non-2xx reply, a status other than 1, or a network failure, so the next scroll retries
     * it; e.g. a failed page 2 returns page to 1 and the next trigger asks for 2 again. Only the
     * status case shows a message.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<WalletReportData> call = APIClient.getAPIClient().getWalletReport(page);
        call.enqueue(new Callback<WalletReportData>() {
            @Override
            public void onResponse(Call<WalletReportData> call, Response<WalletReportData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        page--;
                    }
                } else {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<WalletReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * Unlike DisplayReport, nothing is cleared: new rows are added after the earlier ones and
     * max_page is updated from this response.
     */
    private void DisplayProductMore(WalletReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        walletReportDetails = loadMoreData.getData();
        max_page = walletReportDetails.getTotalPages();
        ReportList = walletReportDetails.getList();
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            // An empty page keeps the list visible as long as earlier rows exist.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                userData = ReportList.get(i).getTo_user();
                LoadMoreData list = new LoadMoreData();
                list.setUser_id(userData.getUser_id());
                list.setName(userData.getName());
                list.setShop_name(userData.getShop_name());
                list.setAmount(ReportList.get(i).getAmount());
                list.setType(ReportList.get(i).getType());
                list.setRemark(ReportList.get(i).getRemark());
                list.setTxn_id(ReportList.get(i).getTxn_id());
                list.setStatus(String.valueOf(ReportList.get(i).getStatus()));
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // Passes the whole accumulated list, not just the new rows, to the adapter made in
            // DisplayReport.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Shows msg through the Toaster builder with an error status and long duration, using the
     * current activity as context.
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
