/*
 * Runs the home screen: three amount labels, a banner slider with one news line, and a grid of
 * service tiles that each open a fragment, a dialog or a browser page. onCreateView loads the KYC,
 * onboarding and two-factor flags from the session and two local tables, wires every tile, then
 * starts processCheckKYC alongside processMyProfile. processCheckKYC chains into processBalance,
 * DisplayUserData, processHomeBannerNews and the slider; processMyProfile rewrites the session
 * flags and the factor_auth_db row. Dialogs opened from here report back through "Reciver"
 * broadcasts, whose "type" extra mReciver dispatches on while the fragment is resumed.
 */
package in.pro.promoney.UI.Fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Operators.FastTag_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Custom.Utilities;
import in.pro.promoney.DatabaseHandler.Factor_Auth_DB;
import in.pro.promoney.DatabaseHandler.PaytmFactor_Auth_DB;
import in.pro.promoney.Dialog.AddMoney_Dialog;
import in.pro.promoney.Dialog.CreditCard.CreditCard_Dialog;
import in.pro.promoney.Dialog.EKOTwo_Factor_AUTH;
import in.pro.promoney.Dialog.Fasttag_Info_Dialog;
import in.pro.promoney.Dialog.KycPending_Dailog;
import in.pro.promoney.Dialog.Kyc_Dailog;
import in.pro.promoney.Dialog.LIC_Pay_Dialog;
import in.pro.promoney.Dialog.Two_Factor_AUTH;
import in.pro.promoney.Dialog.WalletTransfer_Dialog;
import in.pro.promoney.Model.BannerNews_Model.AnnouncementsList;
import in.pro.promoney.Model.BannerNews_Model.BannerList;
import in.pro.promoney.Model.BannerNews_Model.HomeData;
import in.pro.promoney.Model.BannerNews_Model.HomeDetails;
import in.pro.promoney.Model.Bus_Model.BusURLData;
import in.pro.promoney.Model.CMS_Model.CMSData;
import in.pro.promoney.Model.FactAuth_Model;
import in.pro.promoney.Model.Fasttag_Model.FastTagData;
import in.pro.promoney.Model.KYC_Model.CheckKYCData;
import in.pro.promoney.Model.KYC_Model.KYCDetails;
import in.pro.promoney.Model.Profile_Model.ProfileData;
import in.pro.promoney.Model.User_Model.UserData;
import in.pro.promoney.Model.User_Model.UserInfo;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every getActivity() here is cast to Home, and fragments are swapped into R.id.frame_layout, so
 * this fragment works only inside a Home activity whose layout has that container. Tile state
 * lives in plain fields that the click listeners, the Retrofit callbacks and mReciver all read and
 * write, all on the main thread.
 */
public class Dashboard extends Fragment {

    /**
     * The inflated view, kept so the key listener and every findViewById in onCreateView work on
     * the same tree.
     */
    View rootView;
    /**
     * One field per service tile, each bound in onCreateView. All but allIcon_layout get a click
     * listener; allIcon_layout and broadband_layout are made visible by showAll_layout's listener.
     */
    LinearLayout moneyTrns_layout, bankTrns_layout, walletTrns_layout, upi_layout, cms_layout, expressTrns_layout, Aeps_layout, Aeps2_layout, micro_atm_layout, mobile_layout, dth_layout, electricty_layout, fasttag_layout, water_layout, gas_layout, cc_layout, landline_layout,
            broadband_layout, account_layout, cable_layout, datacard_layout, digital_layout, challan_layout, postpaid_layout, lpg_layout, hospital_layout, municipality_layout, EMI_layout, showAll_layout, allIcon_layout, AadharPay_layout, addMoney_layout;

    /**
     * Tiles for LIC, insurance and travel; the train, hotel and flight tiles, like account_layout,
     * only show an info toast once KYC passes.
     */
    LinearLayout lic_layout, insurance_layout, bus_layout, train_layout, hotel_layout, flight_layout;

    /**
     * Payload of the last successful home banner call, set in DisplayBanner before its banner and
     * announcement lists are read.
     */
    private HomeDetails homeDetails;
    boolean ServicClick = false;

    /**
     * Banner carousel; setupBannerSliderTop clears and refills it, and DisplayBanner hides it when
     * no banners come back.
     */
    SliderLayout slider_banner;

    /**
     * Source of the status strings: each getUserDetails().get(key) call reads the current session
     * value, which is why several click handlers call it again instead of relying on the fields.
     */
    Session_management session_management;
    /**
     * Shared progress dialog; every method here that shows it hides it again in both onResponse
     * and onFailure, on error paths too. processCheckKYC and processMyProfile run without it.
     */
    DialogLoader dialogLoader;
    /**
     * Local table for the two-factor status and its date; processMyProfile replaces its row with
     * today's date, and onCreateView and the Auth_status broadcast read it back.
     */
    Factor_Auth_DB factor_auth_db;
    /**
     * Second status-and-date table, read only in onCreateView and on the EKOAuth_status broadcast;
     * it feeds Paytm_Fact_Auth and Paytm_Fact_Auth_Date for the AEPS2 tile's gate.
     */
    PaytmFactor_Auth_DB paytmFactorAuthDb;

    /**
     * Amount and news labels; DisplayUserData fills the first three and DisplayBanner the news
     * line.
     */
    TextView txt_aepsamount, txt_amount, txt_earning_amount, txt_news;

    /**
     * Status flags kept as strings and compared with "1", and for KYC_Status also with "2", which
     * leads to KycPending_Dailog. Every gated tile calls equals on KYC_Status, and the AEPS-type
     * tiles on the others, so each must be set from the session or a table before the user can
     * tap.
     */
    String KYC_Status, Onboarding_Status, Fact_Auth, Fact_reg, Fact_Auth_Date, Paytm_Fact_Auth, Paytm_Fact_Reg,Paytm_Fact_Auth_Date, Paytm_Onboarding_Status;

    /**
     * Day-month-year pattern with two-digit day and month and four-digit year, in the default
     * locale; processMyProfile stores dates made by this same formatter, so the gates can compare
     * plain strings.
     */
    SimpleDateFormat df_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Calendar cal = Calendar.getInstance();
    /**
     * Computed once, when the fragment object is constructed, so a fragment kept alive past
     * midnight keeps comparing against the day it was created. Example: an authentication row
     * dated the day before never equals it, so the AEPS, MicroATM and AadharPay tiles show the
     * Authentication prompt.
     */
    String CurrentDate = df_date.format(cal.getTime());

    /**
     * Balance payload from processBalance, read only by DisplayUserData right after it is stored.
     */
    private UserInfo userInfo;
    /**
     * Lists from the last home banner payload; DisplayBanner replaces both references on every
     * load.
     */
    private List<BannerList> BannerList;
    private List<AnnouncementsList> AnnouncementsLists;

    /**
     * Builds the view, wires every tile, and starts the two network calls last so their callbacks
     * find all view fields bound. Tiles that open a fragment replace the dashboard with a
     * back-stack entry, so this runs again on return and re-reads every status flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        hideKeybaord(rootView);

        ((Home) getActivity()).showToolbar();
        ((Home) getActivity()).showBottomNavigation();

        // Logs the result of Utilities.getIPInfo at error level each time the view is built.
        Log.e("IP Address","!"+ Utilities.getIPInfo(getActivity()));

        // The root must be focusable and hold focus, or the key listener below never receives the
        // back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                // Back is handled on ACTION_UP only, so one press, which sends both a down and an
                // up event, calls setCloseApp once.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    ((Home) getActivity()).setCloseApp();
                    // Consuming the event keeps the default back handling from also running.
                    return true;
                }

                // Other keys, and the back key's down event, fall through to normal handling.
                return false;
            }
        });

        // The helpers must exist before the status reads below, which go through them.
        session_management = new Session_management(getActivity());
        // One loader instance is shared by all network methods, so overlapping calls show and hide
        // the same dialog.
        dialogLoader = new DialogLoader(getActivity());
        factor_auth_db = new Factor_Auth_DB(getActivity());
        paytmFactorAuthDb = new PaytmFactor_Auth_DB(getActivity());

        Log.e("Token", session_management.getUserDetails().get("token"));
        // KYC_Status is read once here and later only by the kyc_status and dialog_back
        // broadcasts; processCheckKYC updates the session value but not this field.
        KYC_Status = session_management.getUserDetails().get("kyc_status");
        Onboarding_Status = session_management.getUserDetails().get("kyc_onboarding");

        // Read here for the first render; the AEPS, AEPS2, MicroATM and AadharPay listeners read
        // it again on each tap.
        Fact_reg = session_management.getUserDetails().get("factor_reg");
        // A status stored in the local table takes priority over the session value, and only that
        // branch supplies Fact_Auth_Date here. With an empty table there is no date, so the daily
        // check cannot pass until the profile fetch fills the table and the date.
        if(factor_auth_db.Auth_Status().isEmpty()) {
            Fact_Auth = session_management.getUserDetails().get("factor_auth");
        } else {
            Fact_Auth = factor_auth_db.Auth_Status();
            Fact_Auth_Date = factor_auth_db.Auth_Date();
        }

        // Same priority as above for the second table: a stored status wins over the session's
        // paytm_factor_auth value. With an empty table Paytm_Fact_Auth_Date stays null until an
        // EKOAuth_status broadcast, so the AEPS2 tile asks for authentication until then.
        if(paytmFactorAuthDb.Auth_Status().isEmpty()) {
            Paytm_Fact_Auth = session_management.getUserDetails().get("paytm_factor_auth");
        } else {
            Paytm_Fact_Auth = paytmFactorAuthDb.Auth_Status();
            Paytm_Fact_Auth_Date = paytmFactorAuthDb.Auth_Date();
        }

        Log.e("Status",KYC_Status+" - "+Onboarding_Status);

        // Filled by DisplayUserData once the balance call succeeds; until then they show the
        // layout's own text.
        txt_amount = rootView.findViewById(R.id.txt_amount);
        txt_aepsamount = rootView.findViewById(R.id.txt_aepsamount);
        txt_earning_amount = rootView.findViewById(R.id.txt_earning_amount);

        slider_banner = rootView.findViewById(R.id.slider_banner);

        txt_news = rootView.findViewById(R.id.txt_news);

        bankTrns_layout = rootView.findViewById(R.id.bankTrns_layout);
        upi_layout = rootView.findViewById(R.id.upi_layout);

        walletTrns_layout = rootView.findViewById(R.id.walletTrns_layout);
        addMoney_layout = rootView.findViewById(R.id.addMoney_layout);

        moneyTrns_layout = rootView.findViewById(R.id.moneyTrns_layout);
        cms_layout = rootView.findViewById(R.id.cms_layout);
        expressTrns_layout = rootView.findViewById(R.id.expressTrns_layout);

        Aeps_layout = rootView.findViewById(R.id.Aeps_layout);
        Aeps2_layout = rootView.findViewById(R.id.Aeps2_layout);
        micro_atm_layout = rootView.findViewById(R.id.micro_atm_layout);
        AadharPay_layout = rootView.findViewById(R.id.AadharPay_layout);

        mobile_layout = rootView.findViewById(R.id.mobile_layout);
        dth_layout = rootView.findViewById(R.id.dth_layout);
        electricty_layout = rootView.findViewById(R.id.electricty_layout);
        fasttag_layout = rootView.findViewById(R.id.fasttag_layout);
        water_layout = rootView.findViewById(R.id.water_layout);
        gas_layout = rootView.findViewById(R.id.gas_layout);
        cc_layout = rootView.findViewById(R.id.cc_layout);
        landline_layout = rootView.findViewById(R.id.landline_layout);
        broadband_layout = rootView.findViewById(R.id.broadband_layout);
        cable_layout = rootView.findViewById(R.id.cable_layout);
        datacard_layout = rootView.findViewById(R.id.datacard_layout);
        digital_layout = rootView.findViewById(R.id.digital_layout);
        challan_layout = rootView.findViewById(R.id.challan_layout);
        postpaid_layout = rootView.findViewById(R.id.postpaid_layout);
        lpg_layout = rootView.findViewById(R.id.lpg_layout);
        hospital_layout = rootView.findViewById(R.id.hospital_layout);
        municipality_layout = rootView.findViewById(R.id.municipality_layout);
        EMI_layout = rootView.findViewById(R.id.EMI_layout);
        // showAll_layout is the control that reveals allIcon_layout; see its listener below.
        showAll_layout = rootView.findViewById(R.id.showAll_layout);
        allIcon_layout = rootView.findViewById(R.id.allIcon_layout);

        lic_layout = rootView.findViewById(R.id.lic_layout);
        insurance_layout = rootView.findViewById(R.id.insurance_layout);
        bus_layout = rootView.findViewById(R.id.bus_layout);
        train_layout = rootView.findViewById(R.id.train_layout);
        hotel_layout = rootView.findViewById(R.id.hotel_layout);
        flight_layout = rootView.findViewById(R.id.flight_layout);
        account_layout = rootView.findViewById(R.id.account_layout);

        // KYC gate used by most tiles: "1" opens the service, "2" shows KycPending_Dailog, and any
        // other value, such as "0", shows Kyc_Dailog.
        addMoney_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    DialogFragment dialogFragment = AddMoney_Dialog.newInstance();
                    // Dialogs go on the activity's fragment manager with the tag "dialog", the
                    // same tag every dialog in this fragment uses.
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Same KYC gate; on "1" the dashboard is replaced by WalletTransfer.
        walletTrns_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Fragment fragment = new WalletTransfer();
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    // replace removes the dashboard from frame_layout, and addToBackStack(null)
                    // lets the back key pop back to it, which rebuilds this view and re-reads its
                    // flags.
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Same gate and transaction, opening BankTransfer_Service.
        bankTrns_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Fragment fragment = new BankTransfer_Service();
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Opens WalletTransfer_Dialog without any KYC check, unlike the other service tiles.
        upi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = WalletTransfer_Dialog.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // Four checks in order, each with its own fallback: KYC_Status not "1" shows Kyc_Dailog,
        // onboarding not "1" shows an info toast, registration not "1" offers Registration, and a
        // missing or stale same-day authentication offers Authentication. Example: KYC "1",
        // onboarding "1", reg "1", auth "1" but a row dated the day before ends in
        // FactRegister("Authentication").
        Aeps_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Onboarding, registration and auth flags are re-read from the session on every
                // click, so values written by processMyProfile or the receiver are seen here.
                // KYC_Status is not re-read at this point; Fact_Auth_Date is re-read on
                // Two_Factor_AUTH's broadcast.
                Onboarding_Status = session_management.getUserDetails().get("kyc_onboarding");
                Fact_reg = session_management.getUserDetails().get("factor_reg");
                Fact_Auth = session_management.getUserDetails().get("factor_auth");
                // Unlike the plain KYC gate there is no pending branch here: a KYC_Status of "2"
                // also shows Kyc_Dailog.
                if(KYC_Status.equals("1")) {
                    if(Onboarding_Status.equals("1")) {
                        if(Fact_reg.equals("1")) {
                            // Today's authentication only counts if its stored date string matches
                            // CurrentDate exactly and the status is "1". Until Fact_Auth_Date is
                            // set (from the local table, the profile fetch, or on
                            // Two_Factor_AUTH's broadcast),
                            // equals(null) is false, so the Authentication dialog opens.
                            if(CurrentDate.equals(Fact_Auth_Date) && Fact_Auth.equals("1")) {
                                Fragment fragment = new AEPS();
                                FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .addToBackStack(null).commit();
                            } else {
                                // A later Auth_status broadcast reloads Fact_Auth_Date from
                                // factor_auth_db, so the next tap can pass this check.
                                FactRegister("Authentication");
                            }
                        } else {
                            // Registration comes before any daily authentication: with factor_reg
                            // not "1" the date is never checked.
                            FactRegister("Registration");
                        }
                    } else {
                        // Onboarding is checked only by this tile, MicroATM and AadharPay; their
                        // message text differs slightly from this one.
                        Errormsg("Info Msg","Update Marchent Onboarding eKYC from Profile!");
                    }
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        Aeps2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AePS tile's gate without its onboarding step, since AEPS2 runs its own EKO
                // onboarding, with the EKO authentication of paytmFactorAuthDb, which
                // EKOTwo_Factor_AUTH writes.
                Fact_reg = session_management.getUserDetails().get("factor_reg");
                // Paytm_Fact_Auth and Paytm_Fact_Auth_Date are not re-read on tap; they change
                // only in onCreateView and on the EKOAuth_status broadcast. Example: once that
                // broadcast loads a row dated CurrentDate with status "1", the next tap with
                // factor_reg "1" opens AEPS2.
                if(KYC_Status.equals("1")) {
                    if(Fact_reg.equals("1")) {
                        if(CurrentDate.equals(Paytm_Fact_Auth_Date) && Paytm_Fact_Auth.equals("1")) {
                            Fragment fragment = new AEPS2();
                            FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .addToBackStack(null).commit();
                        } else {
                            EKOFactRegister("Authentication");
                        }
                    } else {
                        EKOFactRegister("Registration");
                    }
                } else {
                    // As with the AEPS tile, a KYC_Status of "2" lands here too.
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Same four-step gate as the AEPS tile and the same Fact_Auth and Fact_Auth_Date, so one
        // daily authentication unlocks AEPS, MicroATM and AadharPay together.
        micro_atm_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Onboarding_Status = session_management.getUserDetails().get("kyc_onboarding");
                Fact_reg = session_management.getUserDetails().get("factor_reg");
                Fact_Auth = session_management.getUserDetails().get("factor_auth");
                if(KYC_Status.equals("1")) {
                    if(Onboarding_Status.equals("1")) {
                        if(Fact_reg.equals("1")) {
                            if(CurrentDate.equals(Fact_Auth_Date) && Fact_Auth.equals("1")) {
                                Fragment fragment = new MicroATM();
                                FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .addToBackStack(null).commit();
                            } else {
                                FactRegister("Authentication");
                            }
                        } else {
                            FactRegister("Registration");
                        }
                    } else {
                        Errormsg("Info Msg","Update Marchent eKYC from Profile!");
                    }
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // The same gate again, ending in AadharPay.
        AadharPay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Onboarding_Status = session_management.getUserDetails().get("kyc_onboarding");
                Fact_reg = session_management.getUserDetails().get("factor_reg");
                Fact_Auth = session_management.getUserDetails().get("factor_auth");
                if(KYC_Status.equals("1")) {
                    if(Onboarding_Status.equals("1")) {
                        if(Fact_reg.equals("1")) {
                            if(CurrentDate.equals(Fact_Auth_Date) && Fact_Auth.equals("1")) {
                                Fragment fragment = new AadharPay();
                                FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .addToBackStack(null).commit();
                            } else {
                                FactRegister("Authentication");
                            }
                        } else {
                            FactRegister("Registration");
                        }
                    } else {
                        Errormsg("Info Msg","Update Marchent eKYC from Profile!");
                    }
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // MoneyTransfer_Service opens with DMT set to "1"; the express tile opens the same
        // fragment with "2".
        moneyTrns_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("DMT","1");
                    Fragment fragment = new MoneyTransfer_Service();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // On "1" this asks the server for a redirect URL through processCMS instead of opening a
        // fragment.
        cms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    processCMS();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Same as the money transfer tile except the DMT argument is "2".
        expressTrns_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("DMT","2");
                    Fragment fragment = new MoneyTransfer_Service();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Swaps the show-all control for the full icon block and reveals the broadband tile;
        // nothing here hides them again, so the expanded state lasts until the view is rebuilt.
        showAll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll_layout.setVisibility(View.GONE);
                allIcon_layout.setVisibility(View.VISIBLE);
                broadband_layout.setVisibility(View.VISIBLE);
            }
        });

        // Plain KYC gate opening Mobile_Service.
        mobile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Fragment fragment = new Mobile_Service();
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Plain KYC gate opening DTH_Service.
        dth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Fragment fragment = new DTH_Service();
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // BBPSFragment serves many bill types; each tile passes a display Title and a category
        // string, here "Electricity Recharge" and "Electricity".
        electricty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Electricity Recharge");
                    args.putString("category","Electricity");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // On "1" the operator list is fetched first; the chosen operator arrives later as a
        // broadcast.
        fasttag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    processFastagOperator();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Water" and title "Water Bill".
        water_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Water Bill");
                    args.putString("category","Water");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Opens CreditCard_Dialog rather than a BBPSFragment category.
        cc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    DialogFragment dialogFragment = CreditCard_Dialog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Gas" and title "Gas Bill".
        gas_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Gas Bill");
                    args.putString("category","Gas");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Landline".
        landline_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Landline Recharge");
                    args.putString("category","Landline");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Broadband"; this tile is among those revealed by
        // showAll_layout.
        broadband_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Broadband Recharge");
                    args.putString("category","Broadband");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Cable" and title "Cable Bill".
        cable_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Cable Bill");
                    args.putString("category","Cable");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Title and category are the same string, "Datacard Prepaid", as they are for the digital
        // voucher and traffic challan tiles.
        datacard_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Datacard Prepaid");
                    args.putString("category","Datacard Prepaid");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with "Digital Voucher" as both title and category.
        digital_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Digital Voucher");
                    args.putString("category","Digital Voucher");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with "Traffic Challan" as both title and category.
        challan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Traffic Challan");
                    args.putString("category","Traffic Challan");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Postpaid".
        postpaid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Postpaid Recharge");
                    args.putString("category","Postpaid");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "LPG" and title "LPG Booking".
        lpg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","LPG Booking");
                    args.putString("category","LPG");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with category "Hospital".
        hospital_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Hospital Bill");
                    args.putString("category","Hospital");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with "Municipality" as both title and category.
        municipality_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Municipality");
                    args.putString("category","Municipality");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with "EMI" as both title and category.
        EMI_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","EMI");
                    args.putString("category","EMI");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Opens LIC_Pay_Dialog rather than a BBPSFragment category.
        lic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    DialogFragment dialogFragment = LIC_Pay_Dialog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // BBPSFragment with "Insurance" as both title and category.
        insurance_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    Bundle args = new Bundle();
                    args.putString("Title","Insurance");
                    args.putString("category","Insurance");
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commit();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // processBusBooking fetches a URL and an encoded data string before opening the web view.
        bus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    processBusBooking();
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // The train, hotel, flight and account tiles share this shape: once KYC passes they only
        // show an info toast.
        train_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    WarningMsg("Comming Soon");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Same toast-only shape as the train tile.
        hotel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    WarningMsg("Comming Soon");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Same toast-only shape as the train tile.
        flight_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    WarningMsg("Comming Soon");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }

            }
        });
        // Same toast-only shape as the train tile.
        account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KYC_Status.equals("1")) {
                    WarningMsg("Comming Soon");
                } else if(KYC_Status.equals("2")) {
                    DialogFragment dialogFragment = KycPending_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                } else {
                    DialogFragment dialogFragment = Kyc_Dailog.newInstance();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Both calls are enqueued back to back and run concurrently, so their callbacks may arrive
        // in either order. Both write the session's onboarding value, so whichever finishes last
        // decides it.
        processCheckKYC();
        // Runs without the progress dialog and shows nothing on failure.
        processMyProfile();

        return rootView;
    }

    /**
     * First link of the load chain: refreshes the session's KYC and onboarding values, then calls
     * processBalance on any successful HTTP response, whatever the body status.
     */
    private void processCheckKYC() {
        Call<CheckKYCData> call = APIClient.getAPIClient().getCheckKYC();
        call.enqueue(new Callback<CheckKYCData>() {
            @Override
            public void onResponse(Call<CheckKYCData> call, Response<CheckKYCData> response) {
                // A non-2xx response ends the chain silently: no balance, banner or user check
                // follows.
                if(response.isSuccessful()) {
                    if(response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        KYCDetails kycDetails = response.body().getData();
                        // String.valueOf turns the status values into strings; a numeric 1 becomes
                        // "1", the form the gates compare with.
                        String UserKYC = String.valueOf(kycDetails.getKyc_status());
                        String OnbpardingKYC = String.valueOf(kycDetails.getOnboarding_status());
                        // Only the session is updated; KYC_Status keeps its value until a
                        // kyc_status or dialog_back broadcast re-reads it.
                        session_management.updateUserKyc(UserKYC);
                        session_management.updateOnboardingKyc(OnbpardingKYC);
                        processBalance();
                    } else {
                        String msg = response.body().getMessage();
                        // A body status other than 1 still goes on to load the balance.
                        processBalance();
                    }
                }
            }

            // On network failure the chain stops with a message: no balance or banner is shown.
            @Override
            public void onFailure(Call<CheckKYCData> call, Throwable t) {
                // getActivity() is null once the fragment is detached, and the toaster needs a
                // context, so the message is skipped in that case.
                if (getActivity() != null) Errormsg("Error Message","Something went wrong.Please try again later.");
            }
        });
    }

    /**
     * Second link: loads the balances under the progress dialog. On success it continues through
     * DisplayUserData into the banner call, so every reload through the UpdateBal_Dashboard
     * broadcast also refreshes the banners and runs checkUser.
     */
    private void processBalance() {
        dialogLoader.showProgressDialog();
        Call<UserData> call = APIClient.getAPIClient().getMyBalance();
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // Hidden first so that every branch below leaves no spinner behind.
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    // Body status 1 carries the data; any other status shows the server's message
                    // and calls logoutSession.
                    if(response.body().getStatus() == 1) {
                        userInfo = response.body().getData();
                        String msg = response.body().getMessage();
                        DisplayUserData();
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                        session_management.logoutSession();
                    }
                } else {
                    // HTTP errors are only logged; the labels keep their previous text.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // A network failure only hides the loader, with no message shown.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the three amount labels as currency symbol, a space, then the value. For example, a
     * balance of "250.00" shows as the currency string followed by " 250.00".
     */
    private void DisplayUserData(){
        String balance = userInfo.getUser_balance();
        String aeps_balance = userInfo.getUser_aeps_balance();
        String earning = userInfo.getTodays_earning();

        // The currency prefix comes from R.string.currency with one space before each raw server
        // value; the values are not reformatted.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+balance);
        txt_aepsamount.setText(getActivity().getResources().getString(R.string.currency)+" "+aeps_balance);
        txt_earning_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+earning);

        // Banners are fetched only after a balance call succeeds, and Home.checkUser runs right
        // after that request is enqueued.
        processHomeBannerNews();
        ((Home) getActivity()).checkUser();
    }

    /**
     * Third link: fetches the banners and announcements for the slider and the news line.
     */
    private void processHomeBannerNews() {
        dialogLoader.showProgressDialog();
        Call<HomeData> call = APIClient.getAPIClient().getHomeBanner_News();
        call.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    // On status 1 the whole body goes to DisplayBanner; otherwise, as with the
                    // balance call, the message is shown and logoutSession is called.
                    if(response.body().getStatus() == 1) {
                       DisplayBanner(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                        session_management.logoutSession();
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /**
     * Shows the payload's banners in the slider, or hides the slider when there are none, and puts
     * the first announcement in the news line.
     */
    private void DisplayBanner(HomeData homeData) {
        // Fresh lists are created and cleared, then both references are replaced by the payload's
        // own lists below, so lists from an earlier load are not reused.
        BannerList = new ArrayList<>();
        AnnouncementsLists = new ArrayList<>();

        BannerList.clear();
        AnnouncementsLists.clear();

        homeDetails = homeData.getData();
        // The banner list is read without a null check, so the payload must carry a list here,
        // possibly empty.
        BannerList = homeDetails.getBanners();
        AnnouncementsLists = homeDetails.getAnnouncements();

        // An empty list hides the slider, so setupBannerSliderTop is only given non-empty lists.
        if(BannerList.size() <= 0){
            slider_banner.setVisibility(View.GONE);
        } else {
            setupBannerSliderTop(BannerList);
        }

        // Only the first announcement is shown; a null or empty list leaves the news label's
        // previous text in place.
        if(AnnouncementsLists != null) {
            if (!AnnouncementsLists.isEmpty() && !AnnouncementsLists.equals("null") && AnnouncementsLists.size() > 0){
                txt_news.setText(AnnouncementsLists.get(0).getDescription());
            }
        }
    }

    /**
     * Builds a one-off prompt shown before the two-factor flow for the AEPS, MicroATM and
     * AadharPay tiles. type "Registration" selects the registration text; any other value,
     * "Authentication" from every caller here, selects the daily-authentication text. Proceeding
     * hands the same type on to Two_Factor_AUTH as "fact_type".
     */
    private void FactRegister(String type){
        Dialog bottom_dialog = new Dialog(getActivity());
        // The title feature must be requested before setContentView, since a window rejects
        // feature requests once content is set.
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.fact_register_dialog);

        TextView txt_desc = bottom_dialog.findViewById(R.id.txt_desc);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);

        if(type.equals("Registration")) {
            txt_desc.setText("Keeping your AePS Services secure you need to register two factor authentication ");
            btn_proceed.setText("Register Now");
        } else {
            txt_desc.setText("Today's two factor authentication for AePS Services not completed. AePS Services not able to use. ");
            btn_proceed.setText("Auth Now");
        }

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is dismissed before Two_Factor_AUTH opens, so only one of them is on
                // screen.
                bottom_dialog.dismiss();
                Bundle args = new Bundle();
                args.putString("fact_type",type);
                DialogFragment dialogFragment = Two_Factor_AUTH.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // Closing only dismisses the prompt; the tile can be tapped again to bring it back.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_dialog.dismiss();
            }
        });

        // Window size, background, animation and gravity are set after show(): the prompt is full
        // width, wraps its content and sits centred over a transparent background.
        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.CENTER);
        // Both cancel routes are off, so the back key and outside taps do nothing and only the two
        // buttons close the prompt.
        bottom_dialog.setCanceledOnTouchOutside(false);
        bottom_dialog.setCancelable(false);
    }

    /**
     * Same prompt and texts as FactRegister, but proceeding opens EKOTwo_Factor_AUTH; only the
     * AEPS2 tile calls it.
     */
    private void EKOFactRegister(String type){
        Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.fact_register_dialog);

        TextView txt_desc = bottom_dialog.findViewById(R.id.txt_desc);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);

        if(type.equals("Registration")) {
            txt_desc.setText("Keeping your AePS Services secure you need to register two factor authentication ");
            btn_proceed.setText("Register Now");
        } else {
            txt_desc.setText("Today's two factor authentication for AePS Services not completed. AePS Services not able to use. ");
            btn_proceed.setText("Auth Now");
        }

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_dialog.dismiss();
                Bundle args = new Bundle();
                args.putString("fact_type",type);
                // The "fact_type" argument carries "Registration" or "Authentication" exactly as
                // the AEPS2 tile chose it.
                DialogFragment dialogFragment = EKOTwo_Factor_AUTH.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_dialog.dismiss();
            }
        });

        bottom_dialog.show();
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.CENTER);
        bottom_dialog.setCanceledOnTouchOutside(false);
        bottom_dialog.setCancelable(false);
    }

    /**
     * Fetches a redirect URL for the "CMS" service and opens it in an external browser rather than
     * inside the app.
     */
    private void processCMS() {
        dialogLoader.showProgressDialog();
        // The loader stays up until the response or failure arrives, covering the redirect lookup
        // only.
        Call<CMSData> call = APIClient.getAPIClient().getCMS("CMS");
        call.enqueue(new Callback<CMSData>() {
            @Override
            public void onResponse(Call<CMSData> call, Response<CMSData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    if(response.body().getStatus() == 1) {
                        String url = response.body().getData().getRedirect_url();

                        Bundle web_data = new Bundle();
                        web_data.putString("URL",url);
                        web_data.putString("Title","CMS");
                        web_data.putString("encode","");

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the browser activity start in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The com.android.chrome package is tried first; startActivity throws
                        // ActivityNotFoundException when that package cannot handle the intent.
                        intent.setPackage("com.android.chrome");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Clearing the package opens the intent to any browser, offered
                            // through a chooser titled "Select Browser".
                            intent.setPackage(null);
                            startActivity(Intent.createChooser(intent, "Select Browser"));
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<CMSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fetches a bus-booking URL plus an encoded data string and opens them in WebView_Fragment,
     * replacing the dashboard with a back-stack entry.
     */
    private void processBusBooking() {
        dialogLoader.showProgressDialog();
        Call<BusURLData> call = APIClient.getAPIClient().getBusBooking();
        call.enqueue(new Callback<BusURLData>() {
            @Override
            public void onResponse(Call<BusURLData> call, Response<BusURLData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    if(response.body().getStatus() == 1) {
                        String url = response.body().getData().getRedirect_url();
                        String encode = response.body().getData().getEncdata();

                        Bundle web_data = new Bundle();
                        web_data.putString("URL",url);
                        web_data.putString("Title","Bus Booking");
                        // The web view receives its arguments under the keys "URL", "Title" and
                        // "encode".
                        web_data.putString("encode",encode);

                        Fragment fragment = new WebView_Fragment();
                        fragment.setArguments(web_data);
                        FragmentManager fragmentManager = ((Home) getActivity()).getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .addToBackStack(null).commit();
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<BusURLData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Lists the FASTag operators; a tapped one comes back as the "Fasttag_Services" broadcast.
     */
    private void processFastagOperator() {
        // The loader covers only the operator request; the list dialog opened afterwards is not
        // tied to it.
        dialogLoader.showProgressDialog();
        Call<FastTagData> call = APIClient.getAPIClient().getFasttagOperator();
        call.enqueue(new Callback<FastTagData>() {
            @Override
            public void onResponse(Call<FastTagData> call, Response<FastTagData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()) {
                    if(response.body().getStatus() == 1) {
                        // The list is built in code rather than from a layout, with a vertical
                        // LinearLayoutManager and FastTag_Adapter over the returned operators.
                        RecyclerView rv_operatorsList = new RecyclerView(getActivity());
                        rv_operatorsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_operatorsList.setAdapter(new FastTag_Adapter(response.body().getData()));
                        // A plain Dialog hosts the list; body status other than 1 shows the
                        // server's message instead.
                        Dialog operator_dialog = new Dialog(getActivity());
                        operator_dialog.setTitle("FASTag");
                        operator_dialog.setContentView(rv_operatorsList);
                        operator_dialog.show();
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg("Error Message",msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<FastTagData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Dispatches on the "type" extra of each "Reciver" broadcast; every sender must set it, since
     * contentEquals is called on it directly. Types not listed below are ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if(type.contentEquals("UpdateBal_Dashboard")) {
                // Reloads the balances, which chains into the banners and checkUser.
                processBalance();
            } else if(type.contentEquals("kyc_status")) {
                // KYC_Status is taken from the session before processCheckKYC runs, so it holds
                // the session value at broadcast time; a newer server value written by that check
                // reaches the field only on a later broadcast or view rebuild.
                KYC_Status = session_management.getUserDetails().get("kyc_status");
                processCheckKYC();
            } else if(type.contentEquals("EKOAuth_status")) {
                // Refreshes the values the AEPS2 tile reads but does not re-read on tap: the
                // second table's status and its date.
                Fact_reg = session_management.getUserDetails().get("factor_reg");
                Fact_Auth = session_management.getUserDetails().get("factor_auth");
                Paytm_Fact_Auth = paytmFactorAuthDb.Auth_Status();
                Paytm_Fact_Auth_Date = paytmFactorAuthDb.Auth_Date();
            } else if(type.contentEquals("Auth_status")) {
                // Only the date is reloaded; Fact_Auth itself is read from the session on every
                // AEPS, MicroATM or AadharPay tap.
                Fact_Auth_Date = factor_auth_db.Auth_Date();
            } else if(type.contentEquals("dialog_back")) {
                // Same handling as the kyc_status type.
                KYC_Status = session_management.getUserDetails().get("kyc_status");
                processCheckKYC();
            } else if(type.contentEquals("Fasttag_Services")) {
                DialogFragment dialogFragment = Fasttag_Info_Dialog.newInstance();
                // All extras of the broadcast, "type" included, become Fasttag_Info_Dialog's
                // arguments.
                dialogFragment.setArguments(intent.getExtras());
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }

        }
    };

    /**
     * Refreshes onboarding, Aadhar and both two-factor flags in the session and stores today's
     * authentication row, so the server's factor_auth value is what the AEPS, MicroATM and
     * AadharPay gates see today.
     */
    private void processMyProfile() {
        Call<ProfileData> call = APIClient.getAPIClient().getMyProfile();
        call.enqueue(new Callback<ProfileData>() {
            @Override
            public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {
                if(response.isSuccessful()) {
                    if(response.body().getStatus() == 1) {
                        String onBoarding = response.body().getData().getOnboarding_status();
                        int twoFact_reg = response.body().getData().getFactor_reg();
                        int twoFact_auth = response.body().getData().getFactor_auth();
                        String aadhar = response.body().getData().getProfile_details().getAadhar();
                        session_management.updateOnboardingKyc(onBoarding);
                        session_management.updateAadhar(aadhar);
                        // The int flags are stored as strings, so 1 becomes "1", matching the tile
                        // checks.
                        session_management.updateFactAuth(String.valueOf(twoFact_auth));
                        session_management.updateFactReg(String.valueOf(twoFact_reg));

                        // The table is cleared first so it holds a single row: today's date with
                        // the server's auth status. Example: factor_auth 1 stores ("1",
                        // CurrentDate) and the tiles open; factor_auth 0 stores ("0",
                        // CurrentDate), the date matches but the session's Fact_Auth is "0", so
                        // the Authentication prompt appears.
                        factor_auth_db.clear_Auth();
                        FactAuth_Model auth_model = new FactAuth_Model();
                        auth_model.setDate(CurrentDate);
                        auth_model.setStatus(String.valueOf(twoFact_auth));
                        factor_auth_db.Insert_FactAuth(auth_model);
                        // Setting the field directly makes the date check pass for the rest of
                        // this view's life without another table read.
                        Fact_Auth_Date = CurrentDate;
                    }
                } else {
                    // Non-2xx responses are only logged; session and table keep their values.
                    Log.e("response", response.message());
                }
            }

            // A failed call changes nothing; the session and the table keep their earlier values.
            @Override
            public void onFailure(Call<ProfileData> call, Throwable t) {
            }
        });
    }

    /**
     * Unregisters in step with onResume; unregistering a receiver that is not registered throws
     * IllegalArgumentException, so the two must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    /**
     * The receiver is live only while this fragment is resumed. Broadcasts sent while another
     * fragment has replaced the dashboard are not received; the rebuilt view re-reads the flags
     * instead. Dialogs shown over the dashboard do not pause it, so their broadcasts arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        // For Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 that flag is unavailable, so delivery is limited by requiring senders
            // to hold the named permission; the null handler runs onReceive on the main thread.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Info-style toaster with the fixed title "App's info" and a long duration.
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
     * Error-style toaster with a caller-supplied title and a long duration; it needs a non-null
     * activity as its context.
     */
    private void Errormsg(String msg_title, String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Hides the soft keyboard for the window the given view belongs to; the flag 0 adds no extra
     * hide conditions.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    //slider Setup for Banner
    private void setupBannerSliderTop(List<BannerList> bannerImages) {
        // Keys are "Image" plus the banner title, so banners with the same title collapse into one
        // slide: the later image replaces the earlier one, which keeps its place. Example: titles
        // A, B, A give two slides, "ImageA" showing the third image and "ImageB". LinkedHashMap
        // keeps the server's order.
        LinkedHashMap<String, String> slider_covers = new LinkedHashMap<>();
        for (int i = 0; i < bannerImages.size(); i++) {
            BannerList bannerDetails = bannerImages.get(i);

            String image = bannerDetails.getImage();
            slider_covers.put("Image" + bannerDetails.getTitle(), image);
        }

        // A balance reload adds the banners again, so the slides of the last load go first.
        slider_banner.removeAllSliders();
        // Each slide shows its map key as the description and scales its image to fit.
        for (String name : slider_covers.keySet()) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView.description(name)
                    .image(slider_covers.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            slider_banner.addSlider(defaultSliderView);
        }

        // The Accordion transition is set for every load; a single-slide load overrides it below.
        slider_banner.setPresetTransformer(SliderLayout.Transformer.Accordion);

        // With fewer than two entries a no-op transformer replaces Accordion and the page
        // indicator is hidden, so a lone banner neither animates nor shows dots.
        if (slider_covers.size() < 2) {
            slider_banner.setPagerTransformer(false, new BaseTransformer() {
                @Override
                protected void onTransform(View view, float v) {

                }
            });
            slider_banner.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }


}
