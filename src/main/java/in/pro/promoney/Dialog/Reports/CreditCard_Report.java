/*
 * Full-screen dialog that pages a report from the server into a one-column list and opens a
 * receipt for a tapped row. The scroll listener, processReport and DisplayReport share page,
 * max_page and isLoading, and load one more page after each drag to the last row. While the dialog
 * is resumed, mReciver turns a matching broadcast into processRecipt. That call's result goes to
 * ReceiptDialog, which fills a modal AlertDialog. The two date formats turn the receipt's
 * timestamp into day-first display text.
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
import in.pro.promoney.Adapter.CreditReport_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.CreditCard_Model.Reciept.CreditReceiptData;
import in.pro.promoney.Model.CreditCard_Model.Reciept.CreditReceiptDetails;
import in.pro.promoney.Model.Report_Model.CreditCard.CreditReportData;
import in.pro.promoney.Model.Report_Model.CreditCard.CreditReportList;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog paging the credit card bill report. A row's tap opens the receipt of that
 * payment.
 */
public class CreditCard_Report extends DialogFragment {

    View rootView;
    ImageView img_back;
    TextView txt_title;
    RecyclerView rv_list;
    GridLayoutManager linearLayoutManager;
    DialogLoader dialogLoader;
    CreditReport_Adapter adapter;
    /**
     * Display pattern: day, month, year, then 24-hour time.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Pattern the receipt's date string is parsed with; a string in any other shape throws
     * ParseException.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * page is the 1-based page last requested, moved back when it fails; max_page is the total
     * page count from the latest response.
     */
    int currentItems, totalItems, ScrolloutItems, page = 1, max_page;
    /**
     * Set when a drag starts and cleared when a page is requested, so layout passes alone never
     * trigger a load.
     */
    boolean isLoading = false;
    private List<CreditReportList> LoadMoreList = new ArrayList<>();

    public static DialogFragment newInstance() {
        return new CreditCard_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_aeps2_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // Span 1 gives a single-column list and supplies the counts the paging check uses.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_title.setText("Credit Card Report");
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
                    // Cleared first so the rest of the drag requests no further page; page rises
                    // before the call because processReport reads it.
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
        // Only the page number is sent; this report takes no filters.
        Call<CreditReportData> call = APIClient.getAPIClient().getCreditList(page);
        call.enqueue(new Callback<CreditReportData>() {
            @Override
            public void onResponse(Call<CreditReportData> call, Response<CreditReportData> response) {
                dialogLoader.hideProgressDialog();
                // The spinner is hidden first on every path, and a detached dialog drops the
                // response with page unchanged.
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
            public void onFailure(Call<CreditReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page--;
            }
        });
    }

    /**
     * The first page builds the adapter and a later one is appended to the rows shown. An empty
     * page shows the server message and hides the list when no rows are loaded.
     */
    private void DisplayReport(CreditReportData reportData) {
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
            adapter = new CreditReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
        } else {
            // Later pages rely on addAll to the list passed to the constructor, followed by a full
            // refresh.
            adapter.notifyDataSetChanged();
        }
    }

    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        // The id comes from the tapped row's broadcast; a failed or rejected fetch opens no
        // dialog.
        Call<CreditReceiptData> call = APIClient.getAPIClient().getCreditReceipt(id);
        call.enqueue(new Callback<CreditReceiptData>() {
            @Override
            public void onResponse(Call<CreditReceiptData> call, Response<CreditReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // Status 1 is needed before the receipt is built; any other status shows
                        // the server message.
                        ReceiptDialog(response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreditReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ReceiptDialog(CreditReceiptDetails recept) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because setView hands the view to the AlertDialog, which
        // supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.fastag_receipt_dialog, null);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // requestWindowFeature must come before show(), which is why it sits between create and
        // show; the transparent background leaves only the layout's own shape visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ((TextView) view.findViewById(R.id.txt_tnxType)).setText("Credit Card Bill");
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        // Receipt status strings: "1" shows Success in green, "0" Failed in red, and any other
        // value Pending in the warning colour.
        if (recept.getStatus().equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (recept.getStatus().equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }
        // A null date sets no text; an unparseable one is only logged, so the field keeps whatever
        // the layout had.
        try {
            ((TextView) view.findViewById(R.id.txt_date)).setText(recept.getDate() == null ? null : output.format(input.parse(recept.getDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.txt_amount)).setText(getActivity().getResources().getString(R.string.currency) + " " + recept.getAmount() + " /-");
        ((TextView) view.findViewById(R.id.txt_caNumber)).setText(recept.getCard_number());
        ((TextView) view.findViewById(R.id.txt_operator_name)).setText(recept.getName());
        ((TextView) view.findViewById(R.id.txt_circle)).setText(recept.getNetwork());
        ((TextView) view.findViewById(R.id.txt_trnxID)).setText(recept.getReference_id());
        ((TextView) view.findViewById(R.id.txt_msg)).setText(recept.getMessage());
        ((TextView) view.findViewById(R.id.txt_thank)).setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        // Done only closes the receipt; the report dialog beneath stays open.
        view.findViewById(R.id.txt_done).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        // With outside touches and back press both blocked, Done is the only way to close the
        // receipt.
        dialog.setCancelable(false);
    }

    /** A row's "credit_reciept" broadcast opens that row's receipt. */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("credit_reciept".equals(intent.getStringExtra("type"))) {
                processRecipt(intent.getStringExtra("reciept_id"));
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so receipts are fetched only while this dialog is in the
        // foreground.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From Android 13 RECEIVER_NOT_EXPORTED limits delivery to this app's broadcasts; older
        // versions instead require senders to hold the app's own permission.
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
}
