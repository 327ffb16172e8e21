/*
 * Lists bill payment operators for one category taken from the fragment arguments. It fetches the
 * list through Retrofit, shows it in a RecyclerView, and narrows it as the user types two or more
 * characters. While resumed, it listens for a broadcast of type BBPS_Services carrying the chosen
 * operator's details and opens the payment dialog with them. It expects its host to be Home, whose
 * bottom navigation it hides, and it sets the toolbar title and hides two menu items.
 */
package in.pro.promoney.UI.Fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Operators.BBPSOperator_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Dialog.BBPS_Pay_Dialog;
import in.pro.promoney.Model.BBPS_Model.BBPSOperatorData;
import in.pro.promoney.Model.BBPS_Model.BBPSOperatorListData;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BBPSFragment extends Fragment {

    View rootView;
    EditText ed_search;
    RecyclerView rv_operatorsList;
    /**
     * Category starts from the arguments and is overwritten by the broadcast; the other four come
     * only from the broadcast and are forwarded unchanged to the payment dialog.
     */
    String Category,OperatorID,OperatorName,DisplayName,View_Bill;
    private BBPSOperator_Adapter adapter;
    /**
     * The full list from the last successful fetch; it is replaced wholesale by ShowOperatorList,
     * and both filter and ShowList read it.
     */
    private List<BBPSOperatorListData> OperatorList = new ArrayList<>();
    DialogLoader dialogLoader;
    LinearLayout List_layout;
    String Screen_Title,Category_Type;
    /**
     * The framework recreates fragments through the no-argument constructor, so data arrives
     * through arguments, not constructor parameters.
     */
    public BBPSFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView= inflater.inflate(R.layout.fragment_bbps, container, false);
        setHasOptionsMenu(true);
        // The arguments must contain "Title" and "category"; the category drives both the fetch
        // and the search hint.
        Screen_Title=getArguments().getString("Title");
        Category=getArguments().getString("category");
        dialogLoader=new DialogLoader(getActivity());

        ((Home)getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        // The root view needs focus to receive key events. The listener returns true for Back
        // key-up, consuming it, while the root holds focus.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        } );


        List_layout=rootView.findViewById(R.id.List_layout);
        ed_search=rootView.findViewById(R.id.ed_search);
        rv_operatorsList=rootView.findViewById(R.id.rv_operatorsList);
        // The match is exact and case-sensitive; a category not listed keeps whatever hint the
        // layout defines.
        if (Category.equals("Electricity")){
            ed_search.setHint("Search Electricity Billers");
        }else if (Category.equals("Insurance")){
            ed_search.setHint("Search Insurance");
        }else if (Category.equals("Water")){
            ed_search.setHint("Search Water Boards");
        }else if (Category.equals("Gas")){
            ed_search.setHint("Search Gas Provider");
        }else if (Category.equals("Landline")){
            ed_search.setHint("Search Landline Operators");
        }else if (Category.equals("Broadband")){
            ed_search.setHint("Search Broadband Operators");
        }else if (Category.equals("Cable")){
            ed_search.setHint("Search Cable Operators");
        }else if (Category.equals("Datacard Prepaid")){
            ed_search.setHint("Search Datacard Operators");
        }else if (Category.equals("Digital Voucher")){
            ed_search.setHint("Search Voucher Provider");
        }else if (Category.equals("Traffic Challan")){
            ed_search.setHint("Search Challan ");
        }else if (Category.equals("Postpaid")){
            ed_search.setHint("Search Postpaid Operators");
        }else if (Category.equals("LPG")){
            ed_search.setHint("Search LPG Boards");
        }else if (Category.equals("Hospital")){
            ed_search.setHint("Search Hospital List ");
        }else if (Category.equals("Municipality")){
            ed_search.setHint("Search Municipality List ");
        }else if (Category.equals("EMI")){
            ed_search.setHint("Search EMI List ");
        }
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String serch_operator=String.valueOf(editable);
                // Filtering starts at two characters. Typing "ab" filters, while "a" or clearing
                // the box restores the full list by rebuilding the adapter.
                if (editable.length()>1){
                    filter(serch_operator);
                }
                else {
                    ShowList();
                }
            }
        });
        GetOperatorCategory();

        return rootView;
    }



    /**
     * Keeps operators whose name contains the text, ignoring case, so "pow" matches "City Power".
     * With no match it shows an error toast and, if an adapter exists, hands it the empty list so
     * the view shows nothing.
     */
    private void filter(String text) {

        List<BBPSOperatorListData> filteredlist = new ArrayList<>();
        for (BBPSOperatorListData item : OperatorList) {
            if (item.getOperator_name().toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item);
            }
        }
        if (filteredlist.isEmpty()) {
            Errormsg("Operator not found!");
            if (adapter != null) adapter.filterList(filteredlist);
        } else {
            adapter.filterList(filteredlist);
        }
    }


    private void GetOperatorCategory(){
        dialogLoader.showProgressDialog();
        // Requests operators for the current category, sending an empty string as the second
        // parameter.
        Call<BBPSOperatorData> call= APIClient.getAPIClient().getBBPSOperator(Category,"");
        call.enqueue(new Callback<BBPSOperatorData>() {
            @Override
            public void onResponse(Call<BBPSOperatorData> call, Response<BBPSOperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus()==1){
                        String msg=response.body().getMessage();
                        ShowOperatorList(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<BBPSOperatorData> call, Throwable t) {
                // A failed call only hides the loader; no message is shown and the list stays
                // empty.
                dialogLoader.hideProgressDialog();
            }
        });
    }


    private void ShowOperatorList(BBPSOperatorData data){
        OperatorList = data.getData();
        // An empty operator list hides the list container and shows a toast; otherwise the full
        // list is bound and the container made visible.
        if (OperatorList.size() <= 0) {
            List_layout.setVisibility(View.GONE);
            Warnnigmsg("Provider not found!");
        }else {
            ShowList();
            List_layout.setVisibility(View.VISIBLE);
        }
    }

    private void ShowList(){
        // Each call builds a new adapter over the full OperatorList, which is how an empty or
        // one-character search resets any earlier filtering.
        adapter = new BBPSOperator_Adapter(OperatorList);
        rv_operatorsList.setAdapter(adapter);
        rv_operatorsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_operatorsList.setItemAnimator(new DefaultItemAnimator());
        rv_operatorsList.setHasFixedSize(true);
        rv_operatorsList.setItemViewCacheSize(10);
        rv_operatorsList.setDrawingCacheEnabled(true);
        rv_operatorsList.setNestedScrollingEnabled(true);
        adapter.notifyDataSetChanged();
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
     * Uses the same error status as Errormsg but a different title; it is shown when the fetch
     * returns no operators.
     */
    private void Warnnigmsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Server Down")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }






    /**
     * Only the BBPS_Services type is handled. The five extras are stored in fields and then read
     * by Load_BBPS_Pay, so they must be set before it is called.
     */
    private BroadcastReceiver mReciver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("type").contentEquals("BBPS_Services")){
                OperatorID=intent.getStringExtra("operator_id");
                OperatorName=intent.getStringExtra("operator_name");
                Category=intent.getStringExtra("category");
                View_Bill=intent.getStringExtra("view_bill");
                DisplayName=intent.getStringExtra("display_name");
                Load_BBPS_Pay();

            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered on the host activity, so it is also unregistered there,
        // matching onResume.
        getActivity().unregisterReceiver(mReciver);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Same version split as at registration: RECEIVER_NOT_EXPORTED from Android 13, a
            // sender permission before that. The action string must match what senders broadcast.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"),Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }






    /**
     * Copies the operator fields set by the receiver into the dialog's arguments under the same
     * keys they arrived with.
     */
    private void Load_BBPS_Pay(){
        Bundle bundle = new Bundle();
        bundle.putString("operator_name", OperatorName);
        bundle.putString("operator_id", OperatorID);
        bundle.putString("category", Category);
        bundle.putString("view_bill",View_Bill);
        bundle.putString("display_name",DisplayName);

        DialogFragment dialogFragment = BBPS_Pay_Dialog.newInstance();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the scan and support items while this screen shows; the items come from the menu
        // inflated by the host.
        MenuItem nav_scan = menu.findItem(R.id.nav_scan);
        MenuItem nav_support = menu.findItem(R.id.nav_support);
        nav_scan.setVisible(false);
        nav_support.setVisible(false);

    }

}
