/*
 * Declares the Retrofit service the app uses to reach its backend: each method maps one relative
 * path to a typed response model. Most calls are form-encoded POSTs; a few are plain GETs, and a
 * handful are multipart uploads of images and documents. Each method returns a Call that does
 * nothing until it is executed or enqueued, and a Call can only run once, so a retry needs
 * clone(). Many features are split across calls: an OTP request and then a submit carrying the
 * otp, a check-bill and then a pay-bill, a transaction and then a receipt fetched by id. Several
 * paths also appear twice, with and without an otp field.
 */
package in.pro.promoney.API;

import in.pro.promoney.Model.AEPS_Model.BalanceEnquiry.AepsBEData;
import in.pro.promoney.Model.AEPS_Model.CashWithdrwl.AepsAuthData;
import in.pro.promoney.Model.AEPS_Model.CashWithdrwl.AepsCWData;
import in.pro.promoney.Model.AEPS_Model.MiniStatement.AepsMSData;
import in.pro.promoney.Model.AEPS_Model.Receipt.ReceiptData;
import in.pro.promoney.Model.AEPS_PAYTM_Model.Onboarding.OnboardingData;
import in.pro.promoney.Model.AadharPay_Model.AdharPayData;
import in.pro.promoney.Model.AadharPay_Model.Recepit.AadharPayReciptData;
import in.pro.promoney.Model.AccountOpening_Model.AccountOpeningData;
import in.pro.promoney.Model.BBPS_Model.BBPSFieldsData;
import in.pro.promoney.Model.BBPS_Model.BBPSInfoData;
import in.pro.promoney.Model.BBPS_Model.BBPSOperatorData;
import in.pro.promoney.Model.BBPS_Model.BBPSPayData;
import in.pro.promoney.Model.BBPS_Model.Receipt.BBPSReciptData;
import in.pro.promoney.Model.Bank_Model.BankData;
import in.pro.promoney.Model.Bank_Model.CompanyData;
import in.pro.promoney.Model.Bank_Model.DMT2BankData;
import in.pro.promoney.Model.Bank_Model.DMTBankData;
import in.pro.promoney.Model.Bank_Model.DMTStateData;
import in.pro.promoney.Model.Bank_Model.PayoutBankData;
import in.pro.promoney.Model.BannerNews_Model.HomeData;
import in.pro.promoney.Model.Bus_Model.BusURLData;
import in.pro.promoney.Model.Bus_Model.Reciept.BusRecieptData;
import in.pro.promoney.Model.CMS_Model.CMSData;
import in.pro.promoney.Model.CMS_Model.Reciept.CMSRecieptData;
import in.pro.promoney.Model.CreditCard_Model.CreditCardData;
import in.pro.promoney.Model.CreditCard_Model.CreditTransactionData;
import in.pro.promoney.Model.CreditCard_Model.Reciept.CreditReceiptData;
import in.pro.promoney.Model.DMT_Model.BeneficiartyDeleteData;
import in.pro.promoney.Model.DMT_Model.BeneficiaryData;
import in.pro.promoney.Model.DMT_Model.BeneficiaryDetailsData;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiartyDeleteData2;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiaryData2;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiaryDetailsData2;
import in.pro.promoney.Model.DMT_Model.DMT2.PennyDropData2;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.DMTReciptData2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterData2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister.RemitterOTPData2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister.RemitterRegisterData2;
import in.pro.promoney.Model.DMT_Model.DMT2.TransferData2;
import in.pro.promoney.Model.DMT_Model.NewRemitterData;
import in.pro.promoney.Model.DMT_Model.PennyDropData;
import in.pro.promoney.Model.DMT_Model.Reciept.DMTReciptData;
import in.pro.promoney.Model.DMT_Model.RemitterData;
import in.pro.promoney.Model.DMT_Model.TransferData;
import in.pro.promoney.Model.DTH_Model.DTHInfoData;
import in.pro.promoney.Model.DTH_Model.DTHOperatorData;
import in.pro.promoney.Model.DTH_Model.DTHRechargeData;
import in.pro.promoney.Model.DTH_Model.Reciept.DTHReciptData;
import in.pro.promoney.Model.EKO_AEPS_Model.BE_Model.EKOAEPSData;
import in.pro.promoney.Model.EKO_AEPS_Model.CW_Model.EKOAepsAuthData;
import in.pro.promoney.Model.EKO_AEPS_Model.CW_Model.EKOAepsCWData;
import in.pro.promoney.Model.EKO_AEPS_Model.EKOBankData;
import in.pro.promoney.Model.EKO_AEPS_Model.MS_Model.EKOAepsMSData;
import in.pro.promoney.Model.EKO_AEPS_Model.Receipt.EKOReceiptData;
import in.pro.promoney.Model.Fasttag_Model.FastTagData;
import in.pro.promoney.Model.Fasttag_Model.FastTagInfoData;
import in.pro.promoney.Model.Fasttag_Model.FastTagPayData;
import in.pro.promoney.Model.Fasttag_Model.FastagReceipt.FastagReceiptData;
import in.pro.promoney.Model.FundRequest_Model.FundRequestData;
import in.pro.promoney.Model.KYC_Model.CheckKYCData;
import in.pro.promoney.Model.KYC_Model.UploadKYCData;
import in.pro.promoney.Model.LIC_Model.LICInfoData;
import in.pro.promoney.Model.LIC_Model.LICPayData;
import in.pro.promoney.Model.LIC_Model.Receipt.LICReciptData;
import in.pro.promoney.Model.Login_Model.ForgetPass_validate_Data;
import in.pro.promoney.Model.Login_Model.RequestOTP_Data;
import in.pro.promoney.Model.Login_Model.ValidateOTP_Data;
import in.pro.promoney.Model.MicroATM_Model.ATMData;
import in.pro.promoney.Model.MicroATM_Model.Recipt.ATMReceptData;
import in.pro.promoney.Model.Operator_Model.CircleOperatorData;
import in.pro.promoney.Model.Passbook_Model.PassbookData;
import in.pro.promoney.Model.Passbook_Model.PassbookServiceData;
import in.pro.promoney.Model.Payout_Model.AddAccountData;
import in.pro.promoney.Model.Payout_Model.AddAccountOTPData;
import in.pro.promoney.Model.Payout_Model.BankAccountData;
import in.pro.promoney.Model.Payout_Model.PayoutTransferData;
import in.pro.promoney.Model.Payout_Model.Receipt.PayoutReceiptData;
import in.pro.promoney.Model.Payout_Model.UploadDocumentData;
import in.pro.promoney.Model.Profile_Model.ProfileData;
import in.pro.promoney.Model.Profile_Model.ProfileUpdate;
import in.pro.promoney.Model.Profile_Model.ValidateOnboardingData;
import in.pro.promoney.Model.QRPay_Model.QRCheckData;
import in.pro.promoney.Model.QRPay_Model.QRPayData;
import in.pro.promoney.Model.QRPay_Model.Report.QRPayReportData;
import in.pro.promoney.Model.Recharge_Model.CircleData;
import in.pro.promoney.Model.Recharge_Model.OperatorData;
import in.pro.promoney.Model.Recharge_Model.RechargeData;
import in.pro.promoney.Model.Recharge_Model.Recipt_Model.RechargeReciptData;
import in.pro.promoney.Model.Report_Model.AEPS.AepsReportData;
import in.pro.promoney.Model.Report_Model.AadharPay.AadharPayReportData;
import in.pro.promoney.Model.Report_Model.AccountReport.AccountOpeningReportData;
import in.pro.promoney.Model.Report_Model.BBPS.BBPSReportData;
import in.pro.promoney.Model.Report_Model.Bus.BusReportData;
import in.pro.promoney.Model.Report_Model.CMS.CMSReportData;
import in.pro.promoney.Model.Report_Model.CreditCard.CreditReportData;
import in.pro.promoney.Model.Report_Model.DMT.DMT2.DMTReportData2;
import in.pro.promoney.Model.Report_Model.DMT.DMTReportData;
import in.pro.promoney.Model.Report_Model.DTH.DTHReportData;
import in.pro.promoney.Model.Report_Model.EKOAEPS.EKOReportData;
import in.pro.promoney.Model.Report_Model.FundRequest.FundReportData;
import in.pro.promoney.Model.Report_Model.LIC.LICReportData;
import in.pro.promoney.Model.Report_Model.MicroATM.ATMReportData;
import in.pro.promoney.Model.Report_Model.Payout.PayoutReportData;
import in.pro.promoney.Model.Report_Model.Recharge.RechargeReportData;
import in.pro.promoney.Model.Report_Model.Wallet.WalletReportData;
import in.pro.promoney.Model.Report_Model.WalletTransfer.WalletTransferReportData;
import in.pro.promoney.Model.Setting_Model.SettingData;
import in.pro.promoney.Model.TwoFact_Model.TwoFactData;
import in.pro.promoney.Model.User_Model.UpdatePassword;
import in.pro.promoney.Model.User_Model.UserData;
import in.pro.promoney.Model.WalletTransfer_Model.TransferWalletData;
import in.pro.promoney.Model.Wallet_Model.WalletTransferData;
import in.pro.promoney.Model.Wallet_Model.WalletUserData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {


    /**
     * First login step. It posts the username and password as form fields. getValidateOTP sends
     * both values again with the otp, so the caller has to keep them until the second step.
     */
    @POST("login/request-otp")
    @FormUrlEncoded
    Call<RequestOTP_Data> getRequestOTP(
            @Field("username") String username,
            @Field("password") String password
    );

    @POST("login/validate-otp")
    @FormUrlEncoded
    Call<ValidateOTP_Data> getValidateOTP(
            @Field("username") String username,
            @Field("password") String password,
            @Field("otp") String otp,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * Starts password recovery with only the username. It parses into RequestOTP_Data, the same
     * model the login and change-password OTP requests use.
     */
    @POST("forgot-password/request-otp")
    @FormUrlEncoded
    Call<RequestOTP_Data> getForgotOTP(
            @Field("username") String username
    );

    /**
     * Requests an OTP while signed in. The only field is type, and its accepted values are not
     * defined here. getChangePassword and getTxnPassword both take an otp field.
     */
    @POST("user/password-change-otp")
    @FormUrlEncoded
    Call<RequestOTP_Data> getChangePasswordOTP(
            @Field("type") String type

    );

    /**
     * Completes recovery with the username, the otp and the new password twice. The Java parameter
     * confirm_pwd goes out under the key confirm_password, because only the annotation names the
     * field.
     */
    @POST("forgot-password/validate-otp")
    @FormUrlEncoded
    Call<ForgetPass_validate_Data> getForgotChange(
            @Field("username") String username,
            @Field("otp") String otp,
            @Field("password") String password,
            @Field("confirm_password") String confirm_pwd
    );

    /**
     * Parameterless GET; the balance comes back inside UserData.
     */
    @GET("user/current-balance")
    Call<UserData> getMyBalance();

    @GET("user/my-profile")
    Call<ProfileData> getMyProfile();

    @POST("user/onboarding")
    Call<ValidateOnboardingData> getOnboarding();

    /**
     * Returns the company bank list as CompanyData. Both fund-request submit methods send a
     * bank_id field.
     */
    @GET("fund-request/company-banks")
    Call<CompanyData> getCompanyList();

    /**
     * In this form-encoded variant receipt_image is a plain text value, not a file upload.
     */
    @POST("fund-request/submit-request")
    @FormUrlEncoded
    Call<FundRequestData> getFundRequest(
            @Field("bank_id") String bank_id,
            @Field("deposit_date") String deposit_date,
            @Field("payment_mode") String payment_mode,
            @Field("amount") String amount,
            @Field("receipt_no") String receipt_no,
            @Field("receipt_image") String receipt_image
    );

    /**
     * The multipart twin of getFundRequest, on the same path. The five text values go as named
     * RequestBody parts. The receipt file goes as a MultipartBody.Part whose form name and
     * filename come from the part itself, not from the Java parameter name filename. Retrofit
     * skips a null part, so a null file leaves the request with text parts only.
     */
    @Multipart
    @POST("fund-request/submit-request")
    Call<FundRequestData> getFundRequestImage(
           @Part("bank_id") RequestBody bank_id,
           @Part("deposit_date") RequestBody deposit_date,
           @Part("payment_mode") RequestBody payment_mode,
           @Part("amount") RequestBody amount,
           @Part("receipt_no") RequestBody receipt_no,
           @Part MultipartBody.Part filename
    );

    /**
     * Operator list for mobile recharge, as OperatorData. It takes no parameters.
     */
    @GET("recharge/operator-list")
    Call<OperatorData> getRechargeOperator();

    /**
     * Circle list for mobile recharge, as CircleData.
     */
    @GET("recharge/circle-list")
    Call<CircleData> getRechargeCircle();

    /**
     * Looks up the operator and circle for a single mobile number and returns CircleOperatorData.
     */
    @POST("recharge/hlrcheck")
    @FormUrlEncoded
    Call<CircleOperatorData> getCircleOperator(
            @Field("mobile") String mobile
    );

    /**
     * Places a recharge. The keys here are operator_id and mobile_no, while getbrwose_plan uses
     * operator and mobile, so the same values travel under different names on the two endpoints.
     * The amount is a string and is sent exactly as given.
     */
    @POST("recharge/do-recharge")
    @FormUrlEncoded
    Call<RechargeData> getDoRecharge(
           @Field("operator_id") String operator_id,
           @Field("mobile_no") String mobile_no,
           @Field("amount") String amount,
           @Field("circle") String circle
    );

    /**
     * The response type is String rather than a model, so the plan data reaches the caller
     * unparsed and the caller has to interpret it.
     */
    @POST("recharge/brwose-plans")
    @FormUrlEncoded
    Call<String> getbrwose_plan(
            @Field("operator") String operator,
            @Field("circle") String circle,
            @Field("mobile") String mobile
    );

    /**
     * Fetches one recharge receipt by its id. The id is the only field.
     */
    @POST("recharge/receipt")
    @FormUrlEncoded
    Call<RechargeReciptData> getRechargeRecipt(
            @Field("id") String id
    );

    @GET("banners")
    Call<HomeData> getHomeBanner_News();

    /**
     * Parameterless GET for settings, parsed into SettingData.
     */
    @GET("settings")
    Call<SettingData> getHomeSetting();

    /**
     * The shared report shape: date range, status and a page number. page_no is an int that
     * Retrofit converts to decimal text, so page 2 goes out as page_no=2. A null status or date is
     * omitted from the form, not sent empty.
     */
    @POST("recharge/view-all")
    @FormUrlEncoded
    Call<RechargeReportData> getRechargeReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Fund-request history in the same fromDate, toDate, status and page_no shape as the other
     * reports.
     */
    @POST("fund-request/all-requests")
    @FormUrlEncoded
    Call<FundReportData> getFundReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Passbook listing. It adds service_id and type to the date range. Service values come from
     * getPassbookService below, and type is a free string.
     */
    @POST("fund-list/all")
    @FormUrlEncoded
    Call<PassbookData> getPassbook(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("service_id") String service_id,
            @Field("type") String type,
            @Field("page_no") int page_no
    );
    @GET("fund-list/services")
    Call<PassbookServiceData> getPassbookService();

    /**
     * Asks for a generated URL, passing redirect_url as a form field. The field is not marked
     * encoded, so Retrofit percent-encodes characters such as & and = and the whole URL stays one
     * value.
     */
    @POST("fino/generate-url")
    @FormUrlEncoded
    Call<CMSData> getCMS(
            @Field("redirect_url") String redirect_url
    );

    /**
     * CMS history in the four-field report shape, parsed into CMSReportData.
     */
    @POST("fino/view-all")
    @FormUrlEncoded
    Call<CMSReportData> getCMSReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Aadhar pay history in the four-field report shape.
     */
    @POST("aadhar_pay/view-all")
    @FormUrlEncoded
    Call<AadharPayReportData> getAadharPayReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * FASTag history. It is parsed into BBPSReportData, the same model getBBPSReport uses.
     */
    @POST("fastag/view-all")
    @FormUrlEncoded
    Call<BBPSReportData> getFASTTagReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * DTH recharge history in the four-field report shape.
     */
    @POST("dth/view-all")
    @FormUrlEncoded
    Call<DTHReportData> getDTHReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * BBPS history. Unlike most reports it takes only page_no, with no date or status filter.
     */
    @POST("eko-bbps/view-all")
    @FormUrlEncoded
    Call<BBPSReportData> getBBPSReport(
            @Field("page_no") int page_no
    );

    /**
     * LIC history in the four-field report shape.
     */
    @POST("lic/view-all")
    @FormUrlEncoded
    Call<LICReportData> getLICReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Bank payout history, under the eko/payout prefix shared with the payout calls below.
     */
    @POST("eko/payout/all-bank-payouts")
    @FormUrlEncoded
    Call<PayoutReportData> getPayoutReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * UPI collection history, filtered by page number only.
     */
    @POST("eko/upi/all")
    @FormUrlEncoded
    Call<QRPayReportData> getUPIReport(
            @Field("page_no") int page_no
    );

    /**
     * Account-opening history, filtered by page number only.
     */
    @POST("axis-account/view-all")
    @FormUrlEncoded
    Call<AccountOpeningReportData> getAccountOpeningReport(
            @Field("page_no") int page_no
    );

    /**
     * History of transfers made through aeps-to-main/transfer, filtered by page number only.
     */
    @POST("aeps-to-main/view-all")
    @FormUrlEncoded
    Call<WalletTransferReportData> getWalletTransferReport(
            @Field("page_no") int page_no
    );

    /**
     * Credit-card bill history, filtered by page number only, despite the method name
     * getCreditList.
     */
    @POST("credit-card/view-all")
    @FormUrlEncoded
    Call<CreditReportData> getCreditList(
            @Field("page_no") int page_no
    );

    /**
     * Micro ATM history in the four-field report shape.
     */
    @POST("microatm/view-all")
    @FormUrlEncoded
    Call<ATMReportData> getMicroATMReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Starts a micro ATM session. The Java parameter manufacturer_id is sent under the key
     * deviceManufacturerId. All seven values are strings, so a mix-up in argument order is not
     * caught by the compiler.
     */
    @POST("microatm/initiate")
    @FormUrlEncoded
    Call<ATMData> getMicroInitiate(
           @Field("mobile") String mobile,
           @Field("type") String type,
           @Field("deviceManufacturerId") String manufacturer_id,
           @Field("amount") String amount,
           @Field("ipaddress") String ipaddress,
           @Field("latitude") String latitude,
           @Field("longitude") String longitude
    );

    /**
     * Micro ATM receipt by id.
     */
    @POST("microatm/receipt")
    @FormUrlEncoded
    Call<ATMReceptData> getMicroRecept(
            @Field("id") String id
    );

    /**
     * Another POST with no form and no body parameter, so the request body is empty. The booking
     * URL comes back inside BusURLData.
     */
    @POST("bus/generate-url")
    Call<BusURLData> getBusBooking();

    /**
     * Bus booking history in the four-field report shape.
     */
    @POST("bus/view-all")
    @FormUrlEncoded
    Call<BusReportData> getBusReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * CMS receipt by id.
     */
    @POST("fino/receipt")
    @FormUrlEncoded
    Call<CMSRecieptData> getCMSReciept(
            @Field("id") String id
    );

    /**
     * Aadhar pay receipt by id.
     */
    @POST("aadhar_pay/receipt")
    @FormUrlEncoded
    Call<AadharPayReciptData> getAadharPayRecipt(
            @Field("id") String id
    );

    /**
     * Requests an account-opening URL. The only input is type.
     */
    @POST("axis-account/generate-url")
    @FormUrlEncoded
    Call<AccountOpeningData> getAccountOpening(
            @Field("type") String type
    );

    /**
     * One Aadhar pay transaction. pid is sent as a string, so whatever capture data the caller has
     * must already be text. amount is the last argument here, unlike the AEPS cash withdrawal,
     * where it follows longitude.
     */
    @POST("aadhar_pay/transaction")
    @FormUrlEncoded
    Call<AdharPayData> getAadharPayTransaction(
            @Field("mobile") String mobile,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("amount") String amount
    );

    /**
     * First credit-card step. getCreditBill repeats these six fields in the same order and adds
     * ref_id, otp and transaction_password.
     */
    @POST("credit-card/generate-otp")
    @FormUrlEncoded
    Call<CreditCardData> getSendOTP(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("card_number") String card_number,
            @Field("remarks") String remarks,
            @Field("network") String network,
            @Field("amount") String amount
    );

    /**
     * Bank list for the aeps paths, as BankData. The EKO flow has its own list under eko/aeps.
     */
    @GET("aeps/bank-list")
    Call<BankData> getAEPSBankList();

    /**
     * AEPS history in the four-field report shape.
     */
    @POST("aeps/view-all")
    @FormUrlEncoded
    Call<AepsReportData> getAEPSReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Merchant authentication on the aeps path. Unlike the balance, withdrawal and statement calls
     * below, it sends no ipaddress field. The Java parameter remarks goes out as remark.
     */
    @POST("aeps/merchant-auth")
    @FormUrlEncoded
    Call<AepsAuthData> getAEPSMerchantAuth(
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("remark") String remarks
    );

    /**
     * Balance enquiry. It carries no amount field, unlike the cash-withdrawal and mini-statement
     * calls that follow.
     */
    @POST("aeps/balance-enquiry")
    @FormUrlEncoded
    Call<AepsBEData> getAEPSTransactionBE(
            @Field("mobile") String mobile,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("remark") String remarks
    );

    /**
     * Cash withdrawal. It uses the balance-enquiry fields plus amount, which comes after longitude
     * and before remark in the argument list.
     */
    @POST("aeps/cash-withdrawal")
    @FormUrlEncoded
    Call<AepsCWData> getAEPSTransactionCW(
            @Field("mobile") String mobile,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("amount") String amount,
            @Field("remark") String remarks
    );

    /**
     * Mini statement. It takes the same eleven keys in the same order as cash withdrawal, amount
     * included, but parses into AepsMSData.
     */
    @POST("aeps/mini-statement")
    @FormUrlEncoded
    Call<AepsMSData> getAEPSTransactionMS(
            @Field("mobile") String mobile,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("amount") String amount,
            @Field("remark") String remarks
    );

    /**
     * Receipt for aeps cash withdrawal and balance enquiry, fetched by id into ReceiptData.
     */
    @POST("aeps/receipt")
    @FormUrlEncoded
    Call<ReceiptData> getRecieptCWBE(
            @Field("id") String id
    );

    /**
     * The mini-statement receipt has its own path but parses into the same ReceiptData model as
     * the call above.
     */
    @POST("aeps/ms/receipt")
    @FormUrlEncoded
    Call<ReceiptData> getRecieptMS(
            @Field("id") String id
    );

    /**
     * Bus booking receipt by id.
     */
    @POST("bus/receipt")
    @FormUrlEncoded
    Call<BusRecieptData> getBusReciept(
            @Field("id") String id
    );

    /**
     * Second credit-card step. It sends the six fields from getSendOTP in the same order, then
     * ref_id, otp and transaction_password, all as strings.
     */
    @POST("credit-card/pay-bill")
    @FormUrlEncoded
    Call<CreditTransactionData> getCreditBill(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("card_number") String card_number,
            @Field("remarks") String remarks,
            @Field("network") String network,
            @Field("amount") String amount,
            @Field("ref_id") String ref_id,
            @Field("otp") String otp,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Credit-card receipt by id.
     */
    @POST("credit-card/receipt")
    @FormUrlEncoded
    Call<CreditReceiptData> getCreditReceipt(
            @Field("id") String id
    );

    /**
     * FASTag operator list, parsed into FastTagData.
     */
    @GET("fastag/operator-lists")
    Call<FastTagData> getFasttagOperator();

    /**
     * Despite the BBPS path, this is parsed into FastTagData, the model getFasttagOperator uses.
     */
    @GET("eko-bbps/operator-category")
    Call<FastTagData> getBBPSLocation();

    /**
     * Checks a FASTag bill from the ca_number and operator before payment.
     */
    @POST("fastag/check-bill")
    @FormUrlEncoded
    Call<FastTagInfoData> getFastagInfo(
            @Field("ca_number") String ca_number,
            @Field("operator") String operator
    );

    /**
     * Pays a FASTag bill. acceptPayment and acceptPartPay are boolean fields, which Retrofit sends
     * as the text true or false. The other thirteen values are strings passed by position, so
     * their order has to match the annotations.
     */
    @POST("fastag/pay-bill")
    @FormUrlEncoded
    Call<FastTagPayData> getFastagPay(
            @Field("ca_number") String ca_number,
            @Field("operator") String operator,
            @Field("category") String category,
            @Field("amount") String amount,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("view_bill") String view_bill,
            @Field("billAmount") String billAmount,
            @Field("billnetamount") String billnetamount,
            @Field("maxBillAmount") String maxBillAmount,
            @Field("dueDate") String dueDate,
            @Field("acceptPayment") boolean acceptPayment,
            @Field("acceptPartPay") boolean acceptPartPay,
            @Field("cellNumber") String cellNumber,
            @Field("userName") String userName
    );

    /**
     * Looks up DTH account details from dth_no and operator.
     */
    @POST("dth/dth-info")
    @FormUrlEncoded
    Call<DTHInfoData> getDTHInfo(
            @Field("dth_no") String dth_no,
            @Field("operator") String operator
    );

    /**
     * DTH operator list, as DTHOperatorData.
     */
    @GET("dth/operator-list")
    Call<DTHOperatorData> getDTHOperator();

    /**
     * Places a DTH recharge with operator_id, dth_no and amount, where getDTHInfo uses the key
     * operator.
     */
    @POST("dth/do-recharge")
    @FormUrlEncoded
    Call<DTHRechargeData> getDTHRecharge(
            @Field("operator_id") String operator_id,
            @Field("dth_no") String dth_no,
            @Field("amount") String amount
    );

    /**
     * DTH receipt by id.
     */
    @POST("dth/receipt")
    @FormUrlEncoded
    Call<DTHReciptData> getDTHRecipt(
            @Field("id") String id
    );

    /**
     * Pays a BBPS bill. It sends both operator and operator_id as separate keys, while
     * getBBPSCheckBill sends only operator_id.
     */
    @POST("eko-bbps/pay-bill")
    @FormUrlEncoded
    Call<BBPSPayData> getBBPSPayBill(
            @Field("ca_number") String ca_number,
            @Field("operator") String operator,
            @Field("sender_name") String sender_name,
            @Field("amount") String amount,
            @Field("category") String category,
            @Field("customer_mobile") String customer_mobile,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("view_bill") String view_bill,
            @Field("operator_id") String operator_id
    );

    /**
     * Lists BBPS operators for a category and a locationId.
     */
    @POST("eko-bbps/operator-list-by-category")
    @FormUrlEncoded
    Call<BBPSOperatorData> getBBPSOperator(
            @Field("category") String category,
            @Field("locationId") String locationId
    );

    /**
     * Fetches the BBPS bill details. It uses the same customer, mobile and location keys as the
     * pay call, but carries no amount or category.
     */
    @POST("eko-bbps/check-bill")
    @FormUrlEncoded
    Call<BBPSInfoData> getBBPSCheckBill(
            @Field("ca_number") String ca_number,
            @Field("operator_id") String operator_id,
            @Field("sender_name") String sender_name,
            @Field("customer_mobile") String customer_mobile,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * Extra input fields required by one BBPS operator, looked up by operator_id.
     */
    @POST("eko-bbps/additional-fields")
    @FormUrlEncoded
    Call<BBPSFieldsData> getBBPSFields(
            @Field("operator_id") String operator_id
    );

    /**
     * BBPS receipt by id.
     */
    @POST("eko-bbps/receipt")
    @FormUrlEncoded
    Call<BBPSReciptData> getBBPSRecipt(
            @Field("id") String id
    );

    /**
     * Checks an LIC bill from ca_number, email and mode.
     */
    @POST("lic/check-bill")
    @FormUrlEncoded
    Call<LICInfoData> getLICInfo(
            @Field("ca_number") String ca_number,
            @Field("email") String email,
            @Field("mode") String mode
    );

    /**
     * Pays an LIC bill. It takes eighteen positional arguments. The two booleans go out as the
     * text true or false, and every other value is a string, so only the order of arguments keeps
     * billAmount, billnetamount and the due dates in the right fields.
     */
    @POST("lic/pay-bill")
    @FormUrlEncoded
    Call<LICPayData> getLICPay(
            @Field("ca_number") String ca_number,
            @Field("email") String email,
            @Field("dob") String dob,
            @Field("mode") String mode,
            @Field("amount") String amount,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("billNumber") String billNumber,
            @Field("billAmount") String billAmount,
            @Field("billnetamount") String billnetamount,
            @Field("billdate") String billdate,
            @Field("acceptPayment") boolean acceptPayment,
            @Field("acceptPartPay") boolean acceptPartPay,
            @Field("cellNumber") String cellNumber,
            @Field("dueFrom") String dueFrom,
            @Field("dueTo") String dueTo,
            @Field("validationId") String validationId,
            @Field("billId") String billId
    );

    /**
     * LIC receipt by id.
     */
    @POST("lic/receipt")
    @FormUrlEncoded
    Call<LICReciptData> getLICRecipt(
            @Field("id") String id
    );

    /**
     * FASTag receipt by id.
     */
    @POST("fastag/receipt")
    @FormUrlEncoded
    Call<FastagReceiptData> getFASTTagReceipt(
            @Field("id") String id
    );

    /**
     * Lists the DMT beneficiaries stored for a sender mobile.
     */
    @POST("dmt/fetch-beneficiary")
    @FormUrlEncoded
    Call<BeneficiaryData> getFetchBeneficiary(
            @Field("mobile") String mobile
    );

    /**
     * Profile update with the name as a text part and both images as file parts. The other three
     * update methods post to the same path for the cases where one or both images are not new
     * files.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfile(
            @Part("name") RequestBody name,
            @Part MultipartBody.Part profile_image,
            @Part MultipartBody.Part cover);

    /**
     * Same path, but cover travels as a named text part instead of a file, so only the profile
     * image is uploaded.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfile1(
            @Part("name") RequestBody name,
            @Part MultipartBody.Part profile_image,
            @Part("cover") RequestBody cover);

    /**
     * The reverse of getUpdateProfile1: profile_image is a text part and cover is the uploaded
     * file.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ProfileUpdate> getUpdateProfile2(
            @Part("name") RequestBody name,
            @Part("profile_image") RequestBody profile_image,
            @Part MultipartBody.Part cover);

    /**
     * Form-encoded variant with no files. The name and both image values go as plain fields.
     */
    @POST("user/update-profile")
    @FormUrlEncoded
    Call<ProfileUpdate> getUpdateProfileName(
            @Field("name") String name,
            @Field("profile_image") String profile_image,
            @Field("cover") String cover);

    /**
     * Changes the login password. The new password is sent twice, under password and cpassword,
     * with the otp.
     */
    @POST("user/change-password")
    @FormUrlEncoded
    Call<UpdatePassword> getChangePassword(
            @Field("password") String password,
            @Field("cpassword") String cpassword,
            @Field("otp") String otp
    );

    /**
     * Changes the transaction password. The keys are txn_password, txn_confirm_cpassword and otp.
     */
    @POST("user/change-txn-password")
    @FormUrlEncoded
    Call<UpdatePassword> getTxnPassword(
            @Field("txn_password") String txn_password,
            @Field("txn_confirm_cpassword") String txn_confirm_cpassword,
            @Field("otp") String otp
    );

    /**
     * Finds a wallet user by user_id before a transfer.
     */
    @POST("fund-transfer/search-user")
    @FormUrlEncoded
    Call<WalletUserData> getUser(
            @Field("user_id") String user_id
    );

    /**
     * Wallet-to-user transfer. The Java parameter txn_password goes out as transaction_password.
     * This overload has four arguments; the two-argument getWalletTransfer below posts to a
     * different path with a different response type.
     */
    @POST("fund-transfer/transfer")
    @FormUrlEncoded
    Call<WalletTransferData> getWalletTransfer(
            @Field("user_id") String user_id,
            @Field("amount") String amount,
            @Field("transaction_password") String txn_password,
            @Field("remark") String remark
    );

    /**
     * Overloads getWalletTransfer with only amount and transaction_password. Java selects this
     * version purely by argument count, so adding or removing a parameter on either version can
     * change which endpoint a call reaches.
     */
    @POST("aeps-to-main/transfer")
    @FormUrlEncoded
    Call<TransferWalletData> getWalletTransfer(
            @Field("amount") String amount,
            @Field("transaction_password") String txn_password
    );

    /**
     * Wallet transfer history, filtered by page number only.
     */
    @POST("fund-transfer/all-transfers")
    @FormUrlEncoded
    Call<WalletReportData> getWalletReport(
            @Field("page_no") int page_no
    );

    /**
     * State list for the dmt flow, as DMTStateData.
     */
    @GET("dmt/state-list")
    Call<DMTStateData> getDMTStateList();

    /**
     * Looks up a DMT sender by mobile and returns RemitterData.
     */
    @POST("dmt/query-remitter")
    @FormUrlEncoded
    Call<RemitterData> getRequestRemitter(
            @Field("mobile") String mobile
    );

    /**
     * DMT money transfer with thirteen string arguments. bene_id and bank_id, and account and
     * ifsc, are all plain strings passed by position, so a swapped argument compiles. The account
     * number goes out as account here but as accno when registering a beneficiary.
     */
    @POST("dmt/transaction")
    @FormUrlEncoded
    Call<TransferData> getDMTTransfer(
            @Field("mobile") String mobile,
            @Field("bene_id") String bene_id,
            @Field("bene_name") String bene_name,
            @Field("amount") String amount,
            @Field("dob") String dob,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("gst_state") String gst_state,
            @Field("txntype") String txntype,
            @Field("bank_id") String bank_id,
            @Field("account") String account_no,
            @Field("ifsc") String ifsc_code,
            @Field("transaction_password") String transaction_password
    );

    /**
     * DMT receipt by id.
     */
    @POST("dmt/receipt")
    @FormUrlEncoded
    Call<DMTReciptData> getDMTReceipt(
            @Field("id") String id
    );

    /**
     * DMT history in the four-field report shape.
     */
    @POST("dmt/view-all")
    @FormUrlEncoded
    Call<DMTReportData> getDMTReport(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Fetches one beneficiary by sender mobile and bene_id.
     */
    @POST("dmt/fetch-beneficiary-details")
    @FormUrlEncoded
    Call<BeneficiaryDetailsData> getBeneficiaryDetails(
            @Field("mobile") String mobile,
            @Field("bene_id") String bene_id
    );

    /**
     * Registers a beneficiary. It uses the keys benename, bankid, accno and ifsc_code, which
     * differ from the bene_name, bank_id, account and ifsc keys of the transfer call.
     */
    @POST("dmt/register-beneficiary")
    @FormUrlEncoded
    Call<BeneficiaryData> getRegisterBeneficiary(
            @Field("mobile") String mobile,
            @Field("benename") String benename,
            @Field("bankid") String bankid,
            @Field("accno") String account_no,
            @Field("ifsc_code") String ifsc_code,
            @Field("dob") String dob,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("gst_state") String gst_state

    );

    /**
     * Registers a new sender. It carries an otp and a stateresp field. The bankit-dmt version
     * below has no stateresp.
     */
    @POST("dmt/register-remitter")
    @FormUrlEncoded
    Call<NewRemitterData> getRemitterRegister(
            @Field("mobile") String mobile,
            @Field("firstname") String first_name,
            @Field("lastname") String last_name,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("dob") String dob,
            @Field("stateresp") String stateresp,
            @Field("otp") String otp,
            @Field("gst_state") String gst_state
    );

    /**
     * This is the eleven-argument overload on dmt/penny-drop.
     */
    @POST("dmt/penny-drop")
    @FormUrlEncoded
    Call<PennyDropData> getVerifyBeneficiary(
            @Field("penny_mobile") String penny_mobile,
            @Field("penny_bene_id") String penny_bene_id,
            @Field("penny_bene_name") String penny_bene_name,
            @Field("penny_account") String account_no,
            @Field("penny_ifsc") String ifsc_code,
            @Field("penny_bankid") String bank_id,
            @Field("penny_transaction_password") String penny_transaction_password,
            @Field("penny_dob") String penny_dob,
            @Field("penny_address") String penny_address,
            @Field("penny_pincode") String penny_pincode,
            @Field("penny_gst_state") String penny_gst_state
    );

    /**
     * Deletes a beneficiary, which requires the transaction password. The bankit-dmt delete takes
     * only mobile and bene_id.
     */
    @POST("dmt/delete-beneficiary")
    @FormUrlEncoded
    Call<BeneficiartyDeleteData> getDeleteBeneficiary(
            @Field("mobile") String mobile,
            @Field("bene_id") String bene_id,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Parameterless GET for the current KYC status.
     */
    @GET("user/kyc-status")
    Call<CheckKYCData> getCheckKYC();

    /**
     * KYC upload: aadhar_no, pan_no and upload as named text parts, and five file parts in
     * between. Retrofit adds parts in parameter order and skips any null part, so a document can
     * be left out by passing null for it.
     */
    @Multipart
    @POST("user/submit-kyc")
    Call<UploadKYCData> getUploadKYC(
            @Part("aadhar_no") RequestBody aadhar_no,
            @Part("pan_no") RequestBody pan_no,
            @Part MultipartBody.Part aadhar_front,
            @Part MultipartBody.Part aadhar_back,
            @Part MultipartBody.Part pan,
            @Part MultipartBody.Part photo,
            @Part MultipartBody.Part signature,
            @Part("upload") RequestBody upload
    );

    /**
     * Bank list for payout accounts, as PayoutBankData.
     */
    @GET("eko/payout/bank-list")
    Call<PayoutBankData> getBankList();

    /**
     * Adding a payout account without an otp, parsed into AddAccountOTPData. getAddAccount posts
     * to the same path with an otp field and parses into AddAccountData.
     */
    @POST("eko/payout/add-bank")
    @FormUrlEncoded
    Call<AddAccountOTPData> getAddAccountOTP(
            @Field("bank_id") String bank_id,
            @Field("holder_name") String holder_name,
            @Field("account_no") String account_no,
            @Field("ifsc_code") String ifsc_code,
            @Field("transaction_password") String transaction_password,
            @Field("account_type") String account_type
    );

    /**
     * Same path and fields as getAddAccountOTP, with otp inserted as the sixth argument before
     * account_type. A call written for the six-argument form would not compile against this
     * method.
     */
    @POST("eko/payout/add-bank")
    @FormUrlEncoded
    Call<AddAccountData> getAddAccount(
            @Field("bank_id") String bank_id,
            @Field("holder_name") String holder_name,
            @Field("account_no") String account_no,
            @Field("ifsc_code") String ifsc_code,
            @Field("transaction_password") String transaction_password,
            @Field("otp") String otp,
            @Field("account_type") String account_type
    );

    /**
     * Validates a saved payout account by bene_id. It needs the transaction password.
     */
    @POST("eko/payout/validate-account")
    @FormUrlEncoded
    Call<AddAccountData> getValidateAccount(
            @Field("bene_id") String bene_id,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Deletes a saved payout account. It takes the same two fields as validation and parses into
     * the same AddAccountData model.
     */
    @POST("eko/payout/delete-bank")
    @FormUrlEncoded
    Call<AddAccountData> getDeleteAccount(
            @Field("bene_id") String bene_id,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Lists the user's saved payout accounts.
     */
    @GET("eko/payout/my-banks")
    Call<BankAccountData> getBankAccount();

    /**
     * Document upload for a payout account: bene_id and doctype as text parts, then three file
     * parts. The Java parameter names do not set the part names; each MultipartBody.Part carries
     * its own.
     */
    @Multipart
    @POST("eko/payout/upload-document")
    Call<UploadDocumentData> getUploadAadhar(
            @Part("bene_id") RequestBody bene_id,
            @Part("doctype") RequestBody doctype,
            @Part MultipartBody.Part aadhar_front,
            @Part MultipartBody.Part aadhar_back,
            @Part MultipartBody.Part pan
    );

    /**
     * Same path as getUploadAadhar with only two file parts. Because the file parts name
     * themselves, the parameters called aadhar_front and aadhar_back here can carry PAN files
     * under other form names.
     */
    @Multipart
    @POST("eko/payout/upload-document")
    Call<UploadDocumentData> getUploadPan(
            @Part("bene_id") RequestBody bene_id,
            @Part("doctype") RequestBody doctype,
            @Part MultipartBody.Part aadhar_front,
            @Part MultipartBody.Part aadhar_back
    );

    /**
     * Bank payout without an otp, parsed into AddAccountOTPData. getMonetTransfer adds otp on the
     * same path and parses into PayoutTransferData.
     */
    @POST("eko/payout/payout")
    @FormUrlEncoded
    Call<AddAccountOTPData> getMonetTransferOTP(
            @Field("bene_id") String bene_id,
            @Field("amount") String amount,
            @Field("mode") String mode,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Completes the bank payout: the four fields of getMonetTransferOTP in the same order, plus
     * otp.
     */
    @POST("eko/payout/payout")
    @FormUrlEncoded
    Call<PayoutTransferData> getMonetTransfer(
            @Field("bene_id") String bene_id,
            @Field("amount") String amount,
            @Field("mode") String mode,
            @Field("transaction_password") String transaction_password,
            @Field("otp") String otp
    );

    /**
     * Payout receipt by id.
     */
    @POST("eko/payout/receipt")
    @FormUrlEncoded
    Call<PayoutReceiptData> getPayoutReceipt(
            @Field("id") String id
    );

    /**
     * UPI payout without an otp. Its path starts with payout/, not eko/payout/ like the bank
     * payout calls.
     */
    @POST("payout/upi-payout")
    @FormUrlEncoded
    Call<AddAccountOTPData> getUPITransferOTP(
            @Field("upi_id") String upi_id,
            @Field("amount") String amount,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Completes the UPI payout with the same three fields plus otp, on the same path.
     */
    @POST("payout/upi-payout")
    @FormUrlEncoded
    Call<PayoutTransferData> getUPITransfer(
            @Field("upi_id") String upi_id,
            @Field("amount") String amount,
            @Field("transaction_password") String transaction_password,
            @Field("otp") String otp
    );

    /**
     * Bank list for the dmt flow. The bankit-dmt flow below has its own list, DMT2BankData.
     */
    @GET("dmt/bank-list")
    Call<DMTBankData> getDMTBankList();

    //DMT 2
    @POST("bankit-dmt/view-all")
    @FormUrlEncoded
    Call<DMTReportData2> getDMTReport2(
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("status") String status,
            @Field("page_no") int page_no
    );

    /**
     * Looks up a sender on the bankit-dmt path and returns RemitterData2.
     */
    @POST("bankit-dmt/query-remitter")
    @FormUrlEncoded
    Call<RemitterData2> getRequestRemitter2(
            @Field("mobile") String mobile
    );

    /**
     * Sends an otp to the sender mobile. getRemitterRegister2 carries an otp field.
     */
    @POST("bankit-dmt/send-otp")
    @FormUrlEncoded
    Call<RemitterOTPData2> getOTPRemitter2(
            @Field("mobile") String mobile
    );

    /**
     * Registers a sender on bankit-dmt. It has the dmt fields minus stateresp, with otp before
     * gst_state.
     */
    @POST("bankit-dmt/register-remitter")
    @FormUrlEncoded
    Call<RemitterRegisterData2> getRemitterRegister2(
            @Field("mobile") String mobile,
            @Field("firstname") String first_name,
            @Field("lastname") String last_name,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("dob") String dob,
            @Field("otp") String otp,
            @Field("gst_state") String gst_state
    );

    /**
     * Lists beneficiaries for a sender on bankit-dmt.
     */
    @POST("bankit-dmt/fetch-beneficiary")
    @FormUrlEncoded
    Call<BeneficiaryData2> getFetchBeneficiary2(
            @Field("mobile") String mobile
    );

    /**
     * Beneficiary details on bankit-dmt. It adds a channel field that the dmt version does not
     * send.
     */
    @POST("bankit-dmt/fetch-beneficiary-details")
    @FormUrlEncoded
    Call<BeneficiaryDetailsData2> getBeneficiaryDetails2(
            @Field("mobile") String mobile,
            @Field("bene_id") String bene_id,
            @Field("channel") String channel
    );

    /**
     * Returns DMTStateData, the same model the dmt state list uses.
     */
    @GET("bankit-dmt/state-list")
    Call<DMTStateData> getDMTStateList2();

    /**
     * Bank list for bankit-dmt, parsed into DMT2BankData.
     */
    @GET("bankit-dmt/bank-list")
    Call<DMT2BankData> getDMTBankList2();

    /**
     * Registers a beneficiary on bankit-dmt with the same nine keys as dmt/register-beneficiary,
     * and parses into the same BeneficiaryData model rather than BeneficiaryData2.
     */
    @POST("bankit-dmt/register-beneficiary")
    @FormUrlEncoded
    Call<BeneficiaryData> getRegisterBeneficiary2(
            @Field("mobile") String mobile,
            @Field("benename") String benename,
            @Field("bankid") String bankid,
            @Field("accno") String account_no,
            @Field("ifsc_code") String ifsc_code,
            @Field("dob") String dob,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("gst_state") String gst_state

    );

    /**
     * This is the five-key penny drop on bankit-dmt.
     */
    @POST("bankit-dmt/penny-drop")
    @FormUrlEncoded
    Call<PennyDropData2> getVerifyBeneficiary2(
            @Field("penny_mobile") String penny_mobile,
            @Field("penny_bene_name") String penny_bene_name,
            @Field("penny_account") String account_no,
            @Field("penny_ifsc") String ifsc_code,
            @Field("penny_bankid") String bank_id
    );

    /**
     * The five-key form of the dmt/penny-drop method above, for an account not yet added as a
     * beneficiary. Java picks between the two by argument count.
     */
    @POST("dmt/penny-drop")
    @FormUrlEncoded
    Call<PennyDropData> getVerifyBeneficiary(
            @Field("penny_mobile") String penny_mobile,
            @Field("penny_bene_name") String penny_bene_name,
            @Field("penny_account") String account_no,
            @Field("penny_ifsc") String ifsc_code,
            @Field("penny_bankid") String bank_id
    );

    /**
     * Transfer on bankit-dmt. It sends the same thirteen keys in the same order as getDMTTransfer,
     * so one argument list fits both and only the method name picks the path.
     */
    @POST("bankit-dmt/transaction")
    @FormUrlEncoded
    Call<TransferData2> getDMTTransfer2(
            @Field("mobile") String mobile,
            @Field("bene_id") String bene_id,
            @Field("bene_name") String bene_name,
            @Field("amount") String amount,
            @Field("dob") String dob,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("gst_state") String gst_state,
            @Field("txntype") String txntype,
            @Field("bank_id") String bank_id,
            @Field("account") String account_no,
            @Field("ifsc") String ifsc_code,
            @Field("transaction_password") String transaction_password
    );

    /**
     * Receipt by id on bankit-dmt.
     */
    @POST("bankit-dmt/receipt")
    @FormUrlEncoded
    Call<DMTReciptData2> getDMTReceipt2(
            @Field("id") String id
    );

    /**
     * Deletes a bankit-dmt beneficiary with only mobile and bene_id. No transaction password is
     * sent.
     */
    @POST("bankit-dmt/delete-beneficiary")
    @FormUrlEncoded
    Call<BeneficiartyDeleteData2> getDeleteBeneficiary2(
            @Field("mobile") String mobile,
            @Field("bene_id") String bene_id
    );

    /**
     * Checks for a UPI QR payment entry. The only input is a timestamp, sent as a string in
     * whatever format the caller builds.
     */
    @POST("eko/upi/check-entry")
    @FormUrlEncoded
    Call<QRCheckData> getCheckStatusQR(
            @Field("timestamp") String timestamp
    );

    /**
     * Parameterless GET that returns QRPayData.
     */
    @GET("eko/upi/generate-qr")
    Call<QRPayData> getGenerateQR();

    /**
     * Receipt by id. It parses into QRPayData, the same model generate-qr uses.
     */
    @POST("eko/upi/receipt")
    @FormUrlEncoded
    Call<QRPayData> getQRPayReceipt(
           @Field("id") String id
    );



    /**
     * Registers for AEPS two-factor with device, pid and location. It takes the same four fields
     * as getFactAuth and returns the same TwoFactData.
     */
    @POST("aeps/2fa/registration")
    @FormUrlEncoded
    Call<TwoFactData> getFactRegister(
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * Two-factor authentication on the aeps path. Only the path differs from registration.
     */
    @POST("aeps/2fa/authenticate")
    @FormUrlEncoded
    Call<TwoFactData> getFactAuth(
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * Bank list for the EKO AEPS flow, as EKOBankData.
     */
    @GET("eko/aeps/bank-list")
    Call<EKOBankData> getEKOBankList();

    /**
     * EKO two-factor registration. It sends the same four fields as the aeps version.
     */
    @POST("eko/aeps/2fa/registration")
    @FormUrlEncoded
    Call<TwoFactData> getEKORegistration(
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * EKO two-factor authentication. It sends the same four fields as registration.
     */
    @POST("eko/aeps/2fa/authenticate")
    @FormUrlEncoded
    Call<TwoFactData> getEKOAuthenticate(
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * EKO AEPS onboarding. It sends only the latitude and longitude.
     */
    @POST("eko/aeps/onboarding")
    @FormUrlEncoded
    Call<OnboardingData> getEKOOnboarding(
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * EKO merchant authentication. It sends the same ten keys, in the same order, as
     * aeps/merchant-auth.
     */
    @POST("eko/aeps/merchant-auth")
    @FormUrlEncoded
    Call<EKOAepsAuthData> getEKOAEPSMerchantAuth(
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("remark") String remarks
    );

    /**
     * EKO balance enquiry. It sends the same ten keys as the aeps balance enquiry.
     */
    @POST("eko/aeps/balance-enquiry")
    @FormUrlEncoded
    Call<EKOAEPSData> getEKOAEPSBE(
            @Field("mobile") String mobile,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("remark") String remarks
    );

    /**
     * EKO cash withdrawal. It adds MerAuthTxnId, and amount is the second argument, not the tenth
     * as in getAEPSTransactionCW, so moving a call between the two methods means reordering
     * arguments that all compile as strings.
     */
    @POST("eko/aeps/cash-withdrawal")
    @FormUrlEncoded
    Call<EKOAepsCWData> getEKOAEPSCW(
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("MerAuthTxnId") String MerAuthTxnId,
            @Field("remark") String remarks
    );

    /**
     * EKO mini statement. Unlike the aeps mini statement, it sends no amount field.
     */
    @POST("eko/aeps/mini-statement")
    @FormUrlEncoded
    Call<EKOAepsMSData> getEKOAEPSMS(
            @Field("mobile") String mobile,
            @Field("aadhar") String aadhar,
            @Field("bank") String bank,
            @Field("type") String type,
            @Field("device") String device,
            @Field("pid") String pid,
            @Field("ipaddress") String ipaddress,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("remark") String remarks
    );

    /**
     * EKO receipt for cash withdrawal and balance enquiry, parsed into EKOReceiptData.
     */
    @POST("eko/aeps/receipt")
    @FormUrlEncoded
    Call<EKOReceiptData> getEKORecieptCWBE(
            @Field("id") String id
    );

    /**
     * EKO mini-statement receipt. It has its own path but the same EKOReceiptData model.
     */
    @POST("eko/aeps/ms/receipt")
    @FormUrlEncoded
    Call<EKOReceiptData> getEKORecieptMS(
            @Field("id") String id
    );

    /**
     * EKO AEPS history, filtered by page number only.
     */
    @POST("eko/aeps/view-all")
    @FormUrlEncoded
    Call<EKOReportData> getEKOList(
            @Field("page_no") int page_no
    );

}
