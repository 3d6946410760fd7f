/*
 * Persists EOL test results in the eol_history table and hands back the rows not yet synced.
 * saveDetails writes one EOLHistoryDetails, fills in the device identifier, model and OS version
 * itself, and marks the row with eolSync 0. getUnsynced reads every row still at 0 back into
 * EOLHistoryDetails objects and turns the stored epoch-millisecond times into formatted strings.
 * truncate empties the table. All three methods are synchronized on the store instance, so calls
 * on one store never overlap, though separate instances share the same database file.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.EOLHistoryDetails;

import prefs.PrefsHelper;
import app.sync.ObdDiagnostics;
import app.util.AppUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EolHistoryStore extends DatabaseHelper {

    /**
     * Log tag for this store's messages, separate from the parent's TAG.
     */
    private static final String TAG2 = "C0.k";

    public EolHistoryStore(Context context) {

        // All schema setup is inherited, so creating a store opens nothing until a
        // getReadableDatabase or getWritableDatabase call.
        super(context);
    }

    public synchronized void truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are removed first. The sqlite_sequence row is then deleted so the AUTOINCREMENT
        // counter restarts, and the next insert gets id 1 again instead of continuing past the old
        // maximum.
        db.execSQL(String.format("Delete from eol_history"));
        db.execSQL(String.format("DELETE FROM SQLITE_SEQUENCE WHERE name='eol_history'"));
        Log.d(TAG2, " EOL Data truncated");
        db.close();
    }

    /*
     Get Unsync history details
     */
    public synchronized ArrayList getUnsynced() {
        // Collects one EOLHistoryDetails per row whose eolSync is 0. If any step throws, the
        // exception is printed and the rows read so far are still returned, so callers get a
        // possibly partial or empty list rather than an error.
        ArrayList al = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        String userEmpId = "", userMobileNum = "";
        try {
            db = this.getReadableDatabase();
            String selectQuery = "Select * from eol_history where eolSync = 0";
            cursor = db.rawQuery(selectQuery, null);
            userEmpId = PrefsHelper.getString(AldaApplication.getAppContext(), "user_emp_id", "");
            userMobileNum = PrefsHelper.getString(AldaApplication.getAppContext(),"user_mobile_num","");

            // moveToFirst returns false on an empty result, so the do-while body runs only when at
            // least one row exists.
            if (cursor.moveToFirst()) {
                do {
                    EOLHistoryDetails historyDetails = new EOLHistoryDetails();
                    int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
                    String eolVinReq = cursor.getString(cursor.getColumnIndex("eolVinReq"));
                    String eolVin = cursor.getString(cursor.getColumnIndex("eolVin"));
                    String eolDeviceIdReq = cursor.getString(cursor.getColumnIndex("eolDeviceIdReq"));
                    String eolDeviceId = cursor.getString(cursor.getColumnIndex("eolDeviceId"));
                    String eolConfigVersionReq = cursor.getString(cursor.getColumnIndex("eolConfigVersionReq"));
                    String eolConfigVersion = cursor.getString(cursor.getColumnIndex("eolConfigVersion"));
                    String eolSoftwareVersionReq = cursor.getString(cursor.getColumnIndex("eolSoftwareVersionReq"));
                    String eolSoftwareVersion = cursor.getString(cursor.getColumnIndex("eolSoftwareVersion"));
                    String eolCanStatusReq = cursor.getString(cursor.getColumnIndex("eolCanStatusReq"));
                    String eolCanStatus = cursor.getString(cursor.getColumnIndex("eolCanStatus"));
                    String eolIgnitionStatusReq = cursor.getString(cursor.getColumnIndex("eolIgnitionStatusReq"));
                    String eolIgnitionStatus = cursor.getString(cursor.getColumnIndex("eolIgnitionStatus"));
                    String eolBatteryConnStatusReq = cursor.getString(cursor.getColumnIndex("eolBatteryConnStatusReq"));
                    String eolBatteryConnStatus = cursor.getString(cursor.getColumnIndex("eolBatteryConnStatus"));
                    String eolGsmActiveStatusReq = cursor.getString(cursor.getColumnIndex("eolGsmActiveStatusReq"));
                    String eolGsmActiveStatus = cursor.getString(cursor.getColumnIndex("eolGsmActiveStatus"));
                    String eolGpsActiveStatusReq = cursor.getString(cursor.getColumnIndex("eolGpsActiveStatusReq"));
                    String eolGpsActiveStatus = cursor.getString(cursor.getColumnIndex("eolGpsActiveStatus"));
                    // Times are stored as epoch milliseconds by saveDetails. They are rendered
                    // here in the device's default time zone, with milliseconds and a numeric
                    // offset, in the form year-month-dayThour:minute:second.millis followed by the
                    // offset; a zone five and a half hours east prints as +0530.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    String eolTestStart = sdf.format(new Date(cursor.getLong(cursor.getColumnIndex("eolTestStart"))));
                    // eolTestEnd and eolCreatedDtm go through the same pattern, so all three time
                    // strings share one format.
                    String eolTestEnd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(cursor.getLong(cursor.getColumnIndex("eolTestEnd"))));
                    String eolCreatedDtm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(cursor.getLong(cursor.getColumnIndex("eolCreatedDtm"))));
                    String btDeviceSsid = cursor.getString(cursor.getColumnIndex("btDeviceSsid"));
                    String imeiNo = cursor.getString(cursor.getColumnIndex("imeiNo"));
                    // Coordinates come back as float, matching the FLOAT columns and the values
                    // saveDetails stores.
                    float latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
                    float lognitude = cursor.getFloat(cursor.getColumnIndex("lognitude"));
                    String mobDeviceModel = cursor.getString(cursor.getColumnIndex("mobDeviceModel"));
                    String mobOsVersion = cursor.getString(cursor.getColumnIndex("mobOsVersion"));

                    // Each value read above is copied to the setter of the same name; only those
                    // fields are transferred to the result object.
                    historyDetails.setEolVinReq(eolVinReq);
                    historyDetails.setEolVin(eolVin);
                    historyDetails.setEolDeviceIdReq(eolDeviceIdReq);
                    historyDetails.setEolDeviceId(eolDeviceId);
                    historyDetails.setEolConfigVersionReq(eolConfigVersionReq);
                    historyDetails.setEolConfigVersion(eolConfigVersion);
                    historyDetails.setEolSoftwareVersionReq(eolSoftwareVersionReq);
                    historyDetails.setEolSoftwareVersion(eolSoftwareVersion);
                    historyDetails.setEolCanStatusReq(eolCanStatusReq);
                    historyDetails.setEolCanStatus(eolCanStatus);
                    historyDetails.setEolIgnitionStatusReq(eolIgnitionStatusReq);
                    historyDetails.setEolIgnitionStatus(eolIgnitionStatus);
                    historyDetails.setEolBatteryConnStatusReq(eolBatteryConnStatusReq);
                    historyDetails.setEolBatteryConnStatus(eolBatteryConnStatus);
                    historyDetails.setEolGsmActiveStatusReq(eolGsmActiveStatusReq);
                    historyDetails.setEolGsmActiveStatus(eolGsmActiveStatus);
                    historyDetails.setEolGpsActiveStatusReq(eolGpsActiveStatusReq);
                    historyDetails.setEolGpsActiveStatus(eolGpsActiveStatus);
                    historyDetails.setEolTestStart(eolTestStart);
                    historyDetails.setEolTestEnd(eolTestEnd);
                    historyDetails.setEolCreatedDtm(eolCreatedDtm);
                    historyDetails.setBtDeviceSsid(btDeviceSsid);
                    historyDetails.setImeiNo(imeiNo);
                    historyDetails.setLatitude(latitude);
                    historyDetails.setLognitude(lognitude);
                    historyDetails.setMobDeviceModel(mobDeviceModel);
                    historyDetails.setMobOsVersion(mobOsVersion);

                    // Adding the record to list
                    al.add(historyDetails);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Cursor and database are closed together inside one try. An exception from either is
            // printed and not rethrown, so getUnsynced still returns the list.
            try {
                cursor.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG2, "unSyncHistory EOL : " + al.size());
        return al;
    }

    /*
     Insert the history details
     */
    public synchronized void saveDetails(EOLHistoryDetails modelObj) {
        // Each model field goes into the column of the same name, so the keys used below must
        // match the eol_history column names created in DatabaseHelper.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("eolVinReq", modelObj.getEolVinReq());
        values.put("eolVin", modelObj.getEolVin());
        values.put("eolDeviceIdReq", modelObj.getEolDeviceIdReq());
        values.put("eolDeviceId", modelObj.getEolDeviceId());
        values.put("eolConfigVersionReq", modelObj.getEolConfigVersionReq());
        values.put("eolConfigVersion", modelObj.getEolConfigVersion());
        values.put("eolSoftwareVersionReq", modelObj.getEolSoftwareVersionReq());
        values.put("eolSoftwareVersion", modelObj.getEolSoftwareVersion());
        values.put("eolCanStatusReq", modelObj.getEolCanStatusReq());
        values.put("eolCanStatus", modelObj.getEolCanStatus());
        values.put("eolIgnitionStatusReq", modelObj.getEolIgnitionStatusReq());
        values.put("eolIgnitionStatus", modelObj.getEolIgnitionStatus());
        values.put("eolBatteryConnStatusReq", modelObj.getEolBatteryConnStatusReq());
        values.put("eolBatteryConnStatus", modelObj.getEolBatteryConnStatus());
        values.put("eolGsmActiveStatusReq", modelObj.getEolGsmActiveStatusReq());
        values.put("eolGsmActiveStatus", modelObj.getEolGsmActiveStatus());
        values.put("eolGpsActiveStatusReq", modelObj.getEolGpsActiveStatusReq());
        values.put("eolGpsActiveStatus", modelObj.getEolGpsActiveStatus());
        // Each time value is wrapped in java.util.Date and stored as getTime(), which is epoch
        // milliseconds; getUnsynced later reads it back with getLong and formats it.
        values.put("eolTestStart", new java.util.Date(modelObj.getEolTestStart()).getTime());
        values.put("eolTestEnd", new java.util.Date(modelObj.getEolTestEnd()).getTime());
        values.put("eolCreatedDtm", new java.util.Date(modelObj.getEolCreatedDtm()).getTime());
        values.put("btDeviceSsid", modelObj.getBtDeviceSsid());
        // Device identifier, model and OS version come from the running device at insert time, not
        // from modelObj, so any values the caller set for them are ignored.
        values.put("imeiNo", AppUtils.getDeviceIdentifier(AldaApplication.getAppContext()));
        values.put("latitude", modelObj.getLatitude());
        values.put("lognitude", modelObj.getLognitude());
        values.put("mobDeviceModel", ObdDiagnostics.getDeviceName());
        values.put("mobOsVersion", ObdDiagnostics.getOsVersion());
        // Every new row starts at eolSync 0, which is the condition getUnsynced selects on.
        values.put("eolSync", 0);
        // Runs on the caller's thread while holding the store's lock.
        db.insert("eol_history", null, values);
        Log.d(TAG2, "EOL Inserted");
    }
}
