/*
 * Keeps a small SQLite table with text columns date and status in its own database file, and reads
 * either column back as a string. The package-private constructor lets a subclass reuse the same
 * schema under another file and table name. Inserting appends a row, so clearing first is what
 * keeps the table at one row. Reads take whatever row the query returns first.
 */
package in.pro.promoney.DatabaseHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.pro.promoney.Model.FactAuth_Model;

/**
 * One row: the date of the retailer's last AePS two-factor authentication and its status.
 */
public class Factor_Auth_DB extends SQLiteOpenHelper {

    /**
     * Set once per instance and joined straight into the create and drop statements.
     */
    private final String table;

    public Factor_Auth_DB(Context context) {
        this(context, "factor_auth.db", "factor_auth");
    }

    Factor_Auth_DB(Context context, String database, String table) {
        // Schema version 1; raising it runs onUpgrade, which drops the table and its rows before
        // recreating it.
        super(context, database, null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (date TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    public void Insert_FactAuth(FactAuth_Model model) {
        ContentValues values = new ContentValues();
        values.put("date", model.getDate());
        values.put("status", model.getStatus());
        // Appends without touching existing rows; call clear_Auth first to replace the stored
        // entry.
        getWritableDatabase().insert(table, null, values);
    }

    public void clear_Auth() {
        getWritableDatabase().delete(table, null, null);
    }

    public String Auth_Date() {
        return read("date");
    }

    public String Auth_Status() {
        return read("status");
    }

    /** The column of the row, or "" while the table is empty. */
    private String read(String column) {
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{column}, null, null, null, null, null)) {
            // Gives "" both for an empty table and for a null value in the column. With several
            // rows, the first row returned is read, and the query sets no order.
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }
}
