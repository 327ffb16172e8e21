/*
 * Shows a full-screen, page-by-page list of bank payouts and, when a matching broadcast names a
 * row, fetches and shows that payout's receipt in a local dialog. Paging flows from onCreateView's
 * first request through the scroll listener to processReport, and DisplayReport appends each page
 * to LoadMoreList, the list behind the adapter. The shared page counter moves forward on each
 * request and back on each failure. The receiver lives only between onResume and onPause.
 * processRecipt turns a row id into a receipt reply, and ReceiptDialog fills the layout from it,
 * reformatting the date with the two SimpleDateFormat fields.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Payout_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Payout_Model.Receipt.PayoutReceiptData;
import in.pro.promoney.Model.Payout_Model.Receipt.ReceptPayout;
import in.pro.promoney.Model.Report_Model.Payout.PayoutReportData;
import in.pro.promoney.Model.Report_Model.Payout.PayoutReportList;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog paging the bank payouts. A row's tap opens the receipt of that payout.
 */
public class Payout_Report extends DialogFragment {

    View rootView;
    ImageView img_back;
    TextView txt_title;
    RecyclerView rv_list;
    GridLayoutManager linearLayoutManager;
    DialogLoader dialogLoader;
    Payout_Adapter adapter;
    /**
     * Receipt dates arrive as year-month-day with a 24-hour time; input parses that form and
     * output rewrites it as day-month-year with the same time.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * page is the 1-based page last requested, moved back when it fails; max_page is the total
     * page count from the latest response. The date and status filters are sent empty: the
     * whole report.
     */
    int currentItems, totalItems, ScrolloutItems, page = 1, max_page;
    boolean isLoading = false;
    String Status_2 = "", fromDate = "", toDate = "";
    private List<PayoutReportList> LoadMoreList = new ArrayList<>();

    public static DialogFragment newInstance() {
        // Returns the dialog with no arguments, since the title is fixed in code.
        return new Payout_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies before the dialog window is created.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_aeps2_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // The single-span grid acts as a vertical list and supplies the first-visible position
        // used below.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_title.setText("Bank Transfer Report");
        img_back.setOnClickListener(v -> dismiss());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A drag is the only thing that arms the loader.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isLoading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The next page loads once a drag has shown the last row.
                if (page != max_page && isLoading && currentItems + ScrolloutItems == totalItems) {
                    // Example: 10 rows loaded, 4 on screen, first visible at 6 gives 4 + 6 = 10,
                    // so page 2 is requested. Clearing the flag blocks repeats within that drag,
                    // and page != max_page stops at the server's last page.
                    isLoading = false;
                    page++;
                    processReport();
                }
            }
        });
        // Page 1 loads right away; all later pages come from scrolling.
        processReport();
        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<PayoutReportData> call = APIClient.getAPIClient().getPayoutReport(fromDate, toDate, Status_2, page);
        call.enqueue(new Callback<PayoutReportData>() {
            @Override
            public void onResponse(Call<PayoutReportData> call, Response<PayoutReportData> response) {
                dialogLoader.hideProgressDialog();
                // A reply that lands after the dialog has closed is ignored before any view or
                // context is used.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        Errormsg(response.body().getMessage());
                        // A refused page steps the counter back so the next drag requests the same
                        // page again.
                        page--;
                    }
                } else {
                    // An HTTP error rolls back the same way, with no message.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<PayoutReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // Transport failures also restore the previous page number silently.
                page--;
            }
        });
    }

    /**
     * The first page builds the adapter and a later one is appended to the rows shown. An empty
     * page shows the server message and hides the list when no rows are loaded.
     */
    private void DisplayReport(PayoutReportData reportData) {
        // Updated from every successful reply, so the scroll check compares against the newest
        // total.
        max_page = reportData.getData().getTotalPages();
        if (reportData.getData().getList().size() <= 0) {
            Toast.makeText(getActivity(), reportData.getMessage(), Toast.LENGTH_LONG).show();
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        LoadMoreList.addAll(reportData.getData().getList());
        if (adapter == null) {
            adapter = new Payout_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
        } else {
            // New rows were already appended to the list the adapter was built on, so a full
            // redraw shows them.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one payout receipt by the id from the broadcast; the page counter is not touched,
     * and failures only hide the loader.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<PayoutReceiptData> call = APIClient.getAPIClient().getPayoutReceipt(id);
        call.enqueue(new Callback<PayoutReceiptData>() {
            @Override
            public void onResponse(Call<PayoutReceiptData> call, Response<PayoutReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayoutReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ReceiptDialog(ReceptPayout recept) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.payout_receipt_dialog, null);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // The title bar is removed and the window made transparent so only the inflated layout's
        // own shape shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its views are filled; they belong to the inflated view
        // already, so the texts set below appear in the open dialog.
        dialog.show();

        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        // Only the exact string "1" counts as success; any other status is shown in red as Failed.
        boolean success = recept.getStatus().equals("1");
        txt_tnxStatus.setText(success ? "Success" : "Failed");
        txt_tnxStatus.setTextColor(getActivity().getResources().getColor(success ? R.color.green : R.color.red));
        // A null date clears the field. An unparsable date prints the stack trace and leaves
        // whatever text the layout gave txt_date.
        try {
            ((TextView) view.findViewById(R.id.txt_date)).setText(recept.getDate() == null ? null : output.format(input.parse(recept.getDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.txt_bankdetails)).setText(recept.getName() + "\n" + recept.getBankname() + "\n" + recept.getAccount() + "\n" + recept.getIfsc());
        ((TextView) view.findViewById(R.id.txt_trnxID)).setText("Ref ID: " + recept.getId() + "\n" + recept.getMode() + " UTR: " + recept.getUtr());
        ((TextView) view.findViewById(R.id.txt_amount)).setText(getActivity().getResources().getString(R.string.currency) + " " + recept.getAmount());

        view.findViewById(R.id.txt_done).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps are both disabled, so Done is the only way to close the
        // receipt.
        dialog.setCancelable(false);
    }

    /** A row's "payout_reciept" broadcast opens that row's receipt. */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose "type" extra is "payout_reciept" fetch a receipt; other types
            // sent to the same action are ignored.
            if ("payout_reciept".equals(intent.getStringExtra("type"))) {
                processRecipt(intent.getStringExtra("reciept_id"));
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onResume's registration, so each pause removes exactly one registration.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, the flag keeps other apps' broadcasts out. Older versions require
            // senders to hold the named permission, and the null handler delivers onReceive on the
            // main thread.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void Errormsg(String msg) {
        // Shows the server's message in an error-status Toaster titled "Error Message".
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
