package in.pro.promoney.DatabaseHandler;

import android.content.Context;

/**
 * The same one-row table for the second AePS service's authentication.
 */
public class PaytmFactor_Auth_DB extends Factor_Auth_DB {

    public PaytmFactor_Auth_DB(Context context) {
        super(context, "paytm_factor_auth.db", "paytm_factor_auth");
    }
}
