/*
 * Loads the company's bank accounts into a spinner as soon as the view is created. The retailer
 * then picks a bank, a deposit date and a payment mode, and types an amount and a receipt number.
 * Listeners write the chosen bank and date into fields, which validateData checks before
 * processFundRequest reads them. Every server reply and every validation failure is shown through
 * Toaster. Only a request the server accepts closes the dialog.
 */
package in.pro.promoney.Dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Bank_Model.CompanyData;
import in.pro.promoney.Model.Bank_Model.CompanyList;
import in.pro.promoney.Model.FundRequest_Model.FundRequestData;
import in.pro.promoney.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen fund request: the retailer has paid into one of the company's bank accounts and asks
 * for the amount on the wallet, naming the bank, deposit date, payment mode, amount and receipt
 * number. The request stays pending until the company approves it.
 */
public class AddMoney_Dialog extends DialogFragment {
    View rootView;
    ImageView img_back;
    Spinner spinner_bank, spinner_mode;
    TextView txt_bankDetails, txt_date;
    TextInputEditText ed_amount, ed_receipt;
    Button btn_submit;
    DialogLoader dialogLoader;
    /**
     * Empty until the company list arrives, then replaced by the server's list; the bank spinner's
     * positions depend on its order.
     */
    List<CompanyList> BankList = new ArrayList<>();
    /**
     * Null while the placeholder is selected or before any bank list loads; validateData refuses
     * to submit while it is null.
     */
    CompanyList Bank;
    /**
     * "false" is the marker for no date picked yet. validateData compares against it; after a pick
     * the field holds the yyyy-MM-dd form that is sent.
     */
    String Deposit_Date = "false";
    /**
     * One calendar shared across picks, so reopening the picker starts on the last chosen day, or
     * on today before any pick.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Formats the date sent to the server, while output formats the one shown on screen.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

    public static DialogFragment newInstance() {
        return new AddMoney_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with a fullscreen theme, so the dialog covers the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_money_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_mode = rootView.findViewById(R.id.spinner_mode);
        txt_bankDetails = rootView.findViewById(R.id.txt_bankDetails);
        txt_date = rootView.findViewById(R.id.txt_date);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_receipt = rootView.findViewById(R.id.ed_receipt);
        btn_submit = rootView.findViewById(R.id.btn_submit);

        // Position 0 is a prompt, which validateData rejects; any other entry's text is sent as
        // the payment mode, such as "NEFT".
        ArrayAdapter<String> modes = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout,
                new String[]{"Select Payment Mode", "IMPS", "NEFT", "RTGS", "UPI", "Cash Deposit", "Cheque"});
        modes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mode.setAdapter(modes);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popup_Calender();
            }
        });

        // Position 0 is the "Select Bank" placeholder; the others index BankList shifted by one.
        // The chosen account is shown so the retailer sees where the money was to be paid.
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Bank = position == 0 ? null : BankList.get(position - 1);
                txt_bankDetails.setText(Bank == null ? "" : Bank.getHolder_name() + "\n" + Bank.getAccount_no() + "\n" + Bank.getIfsc());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built only after every check passes, because processFundRequest
                // dereferences Bank and sends the other fields as they stand.
                if (validateData()) {
                    processFundRequest();
                }
            }
        });

        // Asynchronous: until the reply arrives the bank spinner has no adapter, so Bank stays
        // null and submitting stops at "Select Bank!".
        processCompanyList();
        return rootView;
    }

    private void processCompanyList() {
        dialogLoader.showProgressDialog();
        Call<CompanyData> call = APIClient.getAPIClient().getCompanyList();
        call.enqueue(new Callback<CompanyData>() {
            @Override
            public void onResponse(Call<CompanyData> call, Response<CompanyData> response) {
                // The loader is hidden before any status check, so it never stays up, whatever the
                // reply.
                dialogLoader.hideProgressDialog();
                // An unsuccessful HTTP reply only hides the loader. With a body status of 1 the
                // spinner is filled; any other status shows the body's message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The names are built in the same order as BankList, with the placeholder
                        // first, so spinner position p maps to BankList index p−1; position 2 is
                        // the second bank.
                        BankList = response.body().getData();
                        List<String> names = new ArrayList<>();
                        names.add("Select Bank");
                        for (CompanyList bank : BankList) {
                            names.add(bank.getBank_name());
                        }
                        ArrayAdapter<String> banks = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, names);
                        banks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_bank.setAdapter(banks);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyData> call, Throwable t) {
                // A network failure only hides the loader; no message is shown and the spinner
                // stays empty.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processFundRequest() {
        dialogLoader.showProgressDialog();
        // Sends the bank's id, the yyyy-MM-dd deposit date, the mode's text, the trimmed amount,
        // the trimmed receipt number, and an empty final argument.
        Call<FundRequestData> call = APIClient.getAPIClient().getFundRequest(Bank.getId(), Deposit_Date,
                spinner_mode.getSelectedItem().toString(), ed_amount.getText().toString().trim(),
                ed_receipt.getText().toString().trim(), "");
        call.enqueue(new Callback<FundRequestData>() {
            @Override
            public void onResponse(Call<FundRequestData> call, Response<FundRequestData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        Successmsg(response.body().getMessage());
                        // Closes only on status 1. On any other status the dialog stays open with
                        // the entered values, so the retailer can correct them and resend.
                        dismiss();
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FundRequestData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The deposit date is shown as dd-MM-yyyy and sent as yyyy-MM-dd; a future date can't be picked. */
    private void Popup_Calender() {
        DatePickerDialog d = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month arrives zero-based, which is also what Calendar.set expects, so it is
                // passed through unchanged.
                c.set(year, month, day);
                txt_date.setText(output.format(c.getTime()));
                // Updated together with the shown text, so the label and the sent value always
                // name the same day.
                Deposit_Date = input.format(c.getTime());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Days after the current moment are disabled in the picker.
        d.getDatePicker().setMaxDate(System.currentTimeMillis());
        d.show();
    }

    /**
     * Checks run in screen order and stop at the first failure. Spinner and date problems get an
     * error toast, while text fields get an inline error and focus. The text fields only have to
     * be non-blank after trimming.
     */
    private boolean validateData() {
        if (Bank == null) {
            Errormsg("Select Bank!");
            return false;
        } else if (Deposit_Date.equals("false")) {
            Errormsg("Select Deposit Date!");
            return false;
        } else if (spinner_mode.getSelectedItemPosition() == 0) {
            Errormsg("Select Payment Mode!");
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_receipt.getText().toString().trim().isEmpty()) {
            ed_receipt.setError("Enter Receipt Number!");
            ed_receipt.requestFocus();
            return false;
        }
        return true;
    }

    private void Successmsg(String msg) {
        // Toast.LENGTH_LONG is 1, which Toaster turns into a long toast, as it does for the error
        // toast below.
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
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
