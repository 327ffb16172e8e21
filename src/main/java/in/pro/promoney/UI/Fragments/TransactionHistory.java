/*
 * Builds the reports menu screen: it inflates a layout of tappable rows, retitles the action bar
 * and wires every row either to a report dialog or to an informational toast. Each report row
 * creates its dialog fragment through its newInstance factory and shows it on the hosting
 * activity's fragment manager. Rows that have no report show a "Comming Soon" message through
 * WarningMsg instead. The host must be Home, which hides its toolbar here and receives the back
 * key, and the options menu hides the scan and support entries.
 */
package in.pro.promoney.UI.Fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Dialog.Reports.AEPS2_Report;
import in.pro.promoney.Dialog.Reports.AEPS_Report;
import in.pro.promoney.Dialog.Reports.AccountOpening_Report;
import in.pro.promoney.Dialog.Reports.CMS_Report;
import in.pro.promoney.Dialog.Reports.CreditCard_Report;
import in.pro.promoney.Dialog.Reports.DMT_Report;
import in.pro.promoney.Dialog.Reports.DMT_Report2;
import in.pro.promoney.Dialog.Reports.DTH_Report;
import in.pro.promoney.Dialog.Reports.FundRequest_Report;
import in.pro.promoney.Dialog.Reports.Payout_Report;
import in.pro.promoney.Dialog.Reports.Recharge_Report;
import in.pro.promoney.Dialog.Reports.WalletTransfer_Report;
import in.pro.promoney.Dialog.Reports.Wallet_Report;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

/**
 * Hub screen that does no loading of its own; the row fields are only used to attach listeners
 * while onCreateView runs.
 */
public class TransactionHistory extends Fragment {
    /**
     * Shown as the support action bar title when the view is created.
     */
    String Screen_Title="Reports";
    View rootView;
    /**
     * Each id looked up below must exist in fragment_transaction_history, because findViewById
     * returns null for a missing id and the matching setOnClickListener call would then throw
     * NullPointerException.
     */
    LinearLayout bank_transfer_layout, fund_request_layout, wallet_layout, upi_request_layout, aeps_layout, aeps2_layout, aadhar_pay_layout, micro_atm_layout, cc_bill_layout, dmt_layout, cms_layout,expressTrns_layout;
    LinearLayout recharge_report,dth_report,fasttag_report,bbps_report,lic_layout,bus_report;
    LinearLayout account_report;
    /**
     * The fragment framework re-creates fragments through this no-argument constructor, so it must
     * stay public and empty.
     */
    public TransactionHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        // Without this call the framework never calls onCreateOptionsMenu for this fragment, and
        // the scan and support items would stay visible.
        setHasOptionsMenu(true);
        ((Home)getActivity()).hideToolbar();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        // A view's key listener only receives key events while that view has focus, so the root is
        // made focusable and given focus before the listener is attached.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Acting only on ACTION_UP handles a back press once instead of on both down and
                // up, and returning true consumes it so the default back handling does not also
                // run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                   ((Home)getActivity()).setnavigationback();
                    return true;
                }
                // Other keys fall through to normal handling.
                return false;
            }
        } );

        bank_transfer_layout = rootView.findViewById(R.id.bank_transfer_layout);
        fund_request_layout = rootView.findViewById(R.id.fund_request_layout);
        wallet_layout = rootView.findViewById(R.id.wallet_layout);
        upi_request_layout = rootView.findViewById(R.id.upi_request_layout);
        aeps_layout = rootView.findViewById(R.id.aeps_layout);
        aeps2_layout = rootView.findViewById(R.id.aeps2_layout);
        aadhar_pay_layout = rootView.findViewById(R.id.aadhar_pay_layout);
        micro_atm_layout = rootView.findViewById(R.id.micro_atm_layout);
        cc_bill_layout = rootView.findViewById(R.id.cc_bill_layout);
        dmt_layout = rootView.findViewById(R.id.dmt_layout);
        cms_layout = rootView.findViewById(R.id.cms_layout);
        expressTrns_layout = rootView.findViewById(R.id.expressTrns_layout);

        recharge_report = rootView.findViewById(R.id.recharge_report);
        dth_report = rootView.findViewById(R.id.dth_report);
        fasttag_report = rootView.findViewById(R.id.fasttag_report);
        bbps_report = rootView.findViewById(R.id.bbps_report);
        lic_layout = rootView.findViewById(R.id.lic_layout);
        bus_report = rootView.findViewById(R.id.bus_report);
        account_report = rootView.findViewById(R.id.account_report);

        // Every report dialog is shown with the same "dialog" tag on the activity's fragment
        // manager, not this fragment's child manager, so the dialog is tied to the activity.
        bank_transfer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = Payout_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");

            }
        });

        fund_request_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = FundRequest_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        wallet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = Wallet_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        upi_request_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row with id upi_request_layout opens WalletTransfer_Report.
                DialogFragment dialogFragment = WalletTransfer_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        aeps2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = AEPS2_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        aeps_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = AEPS_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // Rows without a report give an INFO toast and open nothing.
        aadhar_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningMsg("Comming Soon");
            }
        });

        micro_atm_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningMsg("Comming Soon");
            }
        });

        dmt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = DMT_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        cms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = CMS_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        expressTrns_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row with id expressTrns_layout opens DMT_Report2.
                DialogFragment dialogFragment = DMT_Report2.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        recharge_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the recharge and DTH reports receive a "title" argument. setArguments runs
                // before show so the bundle is attached before the dialog is added.
                Bundle MyData = new Bundle();
                MyData.putString("title", "Recharge Report");
                DialogFragment dialogFragment = Recharge_Report.newInstance();
                dialogFragment.setArguments(MyData);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        dth_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle MyData = new Bundle();
                MyData.putString("title", "DTH Report");
                DialogFragment dialogFragment = DTH_Report.newInstance();
                dialogFragment.setArguments(MyData);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        fasttag_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WarningMsg("Comming Soon");
            }
        });

        bbps_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningMsg("Comming Soon");
            }
        });

        lic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningMsg("Comming Soon");
            }
        });

        bus_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningMsg("Comming Soon");
            }
        });

        account_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = AccountOpening_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        cc_bill_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = CreditCard_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });




        return rootView;
    }

    /**
     * Builds a long INFO toast through Toaster with the activity as context, so it must only be
     * called while the fragment is attached.
     */
    private void WarningMsg(String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle("App's info")
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

    /**
     * This method inflates nothing and does not call super; it only hides items that the activity
     * already put in the menu. findItem returns null for an absent id, so both ids must be present
     * in the activity's menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
