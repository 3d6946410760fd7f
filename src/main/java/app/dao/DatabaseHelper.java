/*
 * Shared SQLite schema base for the stores. It opens the database file "alda" at schema version 9,
 * and on first open it creates four tables: master_data, command_details, history_details and
 * eol_history. Subclasses inherit the constructor and lifecycle hooks and only add queries, so
 * every store reads and writes the same file and schema. Any version change runs onUpgrade, which
 * discards all four tables and rebuilds them, so stored rows do not survive an upgrade.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes
     * every table created below.
     */
    private final static int DATABASE_VERSION = 9;
    private static final String TAG = "C0.j";
    public DatabaseHelper(Context context) {
        // The null argument selects the default cursor factory.
        super(context, "alda", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "DatabaseHandler on create calling");
        // Every table gets an AUTOINCREMENT id. The date_time and eolCreatedDtm columns default to
        // the insert timestamp when no value is supplied.
        String CREATE_LOCATION_TABLE = "create table master_data (id INTEGER primary key AUTOINCREMENT, performanceId TEXT, errorCode TEXT, errorDescription TEXT, flowStepNo TEXT, component TEXT, reactional_error TEXT, checking TEXT, options TEXT, resultYes TEXT, resultNo TEXT, screenContentText TEXT, screenContentImage TEXT, user_type TEXT, fuel_system TEXT, screenContentText_TAM TEXT, screenContentText_HINDI TEXT, screenContentText_TELUGU TEXT, screenContentText_KANNADA TEXT, screenContentText_MALAYALAM TEXT, screenContentImage_NB TEXT, screenContentImage_HD TEXT, liveCmd TEXT, delflag TEXT, date_time DATETIME DEFAULT CURRENT_TIMESTAMP)";
        db.execSQL(CREATE_LOCATION_TABLE);
        String CREATE_COMMAND_DETAILS_TABLE = "create table command_details (id INTEGER primary key AUTOINCREMENT, description TEXT, unit TEXT, command TEXT, formula TEXT, formula_id TEXT, date_time DATETIME DEFAULT CURRENT_TIMESTAMP)";
        db.execSQL(CREATE_COMMAND_DETAILS_TABLE);
        String CREATE_HISTORY_DETAILS_TABLE = "create table history_details (id INTEGER primary key AUTOINCREMENT, vin_number TEXT, errorCode TEXT, error_type TEXT, imei_number TEXT, latitude TEXT, longitude TEXT, address TEXT, device_model TEXT, os_version TEXT, search_date TEXT, app_version TEXT, btDevice TEXT, selectedECU TEXT, is_sync INTEGER, date_time DATETIME DEFAULT CURRENT_TIMESTAMP)";
        db.execSQL(CREATE_HISTORY_DETAILS_TABLE);
        // The time columns here are declared DATETIME, but EolHistoryStore writes epoch
        // milliseconds into them. latitude and lognitude get FLOAT affinity.
        String CREATE_EOL_HISTORY_DETAILS_TABLE = "create table eol_history (id INTEGER primary key AUTOINCREMENT, eolVinReq TEXT, eolVin TEXT, eolDeviceIdReq TEXT, eolDeviceId TEXT, eolConfigVersionReq TEXT, eolConfigVersion TEXT, eolSoftwareVersionReq TEXT, eolSoftwareVersion TEXT, eolCanStatusReq TEXT, eolCanStatus TEXT, eolIgnitionStatusReq TEXT, eolIgnitionStatus TEXT, eolBatteryConnStatusReq TEXT, eolBatteryConnStatus TEXT, eolGsmActiveStatusReq TEXT, eolGsmActiveStatus TEXT, eolGpsActiveStatusReq TEXT, eolGpsActiveStatus TEXT, eolTestStart DATETIME, eolTestEnd DATETIME, eolCreatedDtm DATETIME DEFAULT CURRENT_TIMESTAMP, btDeviceSsid TEXT, imeiNo TEXT, latitude FLOAT, lognitude FLOAT, mobDeviceModel TEXT, eolSync INTEGER, mobOsVersion TEXT)";
        db.execSQL(CREATE_EOL_HISTORY_DETAILS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "DatabaseHandler upgrade calling");
        // Tables are dropped without migration, whatever oldVersion and newVersion are. onCreate
        // then rebuilds the current schema, so synced and unsynced history alike is lost.
        db.execSQL("DROP TABLE IF EXISTS master_data");
        db.execSQL("DROP TABLE IF EXISTS command_details");
        db.execSQL("DROP TABLE IF EXISTS history_details");
        db.execSQL("DROP TABLE IF EXISTS eol_history");
        onCreate(db);
    }

}
