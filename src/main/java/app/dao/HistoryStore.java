/*
 * Stores trouble-code search history in the history_details table, returns the rows not yet
 * synced, and deletes rows by id. insertAll writes a list on a background thread, fills in device
 * identifier, model and OS version itself, and sets is_sync to 0. getUnsynced reads every row
 * still at 0, including its id, into HistoryDetails objects, and deleteByIds removes rows by the
 * ids it is given. Methods are synchronized on the instance, but for insertAll the lock covers
 * only starting the worker thread, not the inserts.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.HistoryDetails;

import prefs.PrefsHelper;
import app.sync.ObdDiagnostics;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class HistoryStore extends DatabaseHelper {

    public HistoryStore(Context context) {
        super(context);
    }


    /*
     Delete history details by id
     */
    public synchronized void deleteByIds(String[] ids) {
        // one bound placeholder per id
        String placeholders = TextUtils.join(", ", Collections.nCopies(ids.length, "?"));
        SQLiteDatabase db = this.getWritableDatabase();
        // For three ids the statement becomes DELETE FROM history_details WHERE id IN (?, ?, ?);
        // and the ids array is bound to those slots in order. Id values are therefore never
        // spliced into the SQL text.
        db.execSQL(String.format("DELETE FROM history_details WHERE id IN (%s);", placeholders), ids);
        db.close();
    }

    /*
     Get unsync history details for Online sync
     */
    public synchronized ArrayList getUnsynced() {
        // Exceptions are printed and swallowed, so a failure mid-scan returns the rows read up to
        // that point, or an empty list.
        ArrayList historyArrayList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        String userEmpId = "", userMobileNum = "";
        try {
            db = this.getReadableDatabase();
            String selectQuery = "Select * from history_details where is_sync = 0";
            cursor = db.rawQuery(selectQuery, null);
            userEmpId = PrefsHelper.getString(AldaApplication.getAppContext(), "user_emp_id", "");
            userMobileNum = PrefsHelper.getString(AldaApplication.getAppContext(),"user_mobile_num","");

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // The row id is copied onto each object, giving the values deleteByIds expects.
                do {
                    HistoryDetails controller = new HistoryDetails();
                    int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
                    String vin_number = cursor.getString(cursor.getColumnIndex("vin_number"));
                    String error_code = cursor.getString(cursor.getColumnIndex("errorCode"));
                    String error_type = cursor.getString(cursor.getColumnIndex("error_type"));
                    String imei_number = cursor.getString(cursor.getColumnIndex("imei_number"));
                    String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    String btDevice = cursor.getString(cursor.getColumnIndex("btDevice"));
                    String selectedECU = cursor.getString(cursor.getColumnIndex("selectedECU"));
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String device_model = cursor.getString(cursor.getColumnIndex("device_model"));
                    String os_version = cursor.getString(cursor.getColumnIndex("os_version"));
                    // search_date holds the time string supplied to insertAll, not the table's
                    // date_time default.
                    String search_date = cursor.getString(cursor.getColumnIndex("search_date"));

                    controller.setId(id);
                    controller.setVinNumber(vin_number);
                    controller.setErrorCode(error_code);
                    controller.setErrorType(error_type);
                    controller.setLatitude(latitude);
                    controller.setLongitude(longitude);
                    controller.setAddress(address);
                    controller.setAppVersion(app_version);
                    controller.setDateTime(search_date);
                    // The two literals differ, so the comparison is false. The user id is
                    // therefore always the stored mobile number, or the empty string when that
                    // preference is unset.
                    controller.setUserId("E-Diagnostics".equals("E-Diagnostics Pro+") ? userEmpId : userMobileNum);
                    controller.setDeviceId(imei_number);
                    controller.setDeviceModel(device_model);
                    controller.setOsVersion(os_version);
                    controller.setBtDevice(btDevice);
                    controller.setSelectedECU(selectedECU);
                    // Adding the record to list
                    historyArrayList.add(controller);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing errors are printed and not rethrown, so the list is still returned.
            try {
                cursor.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return historyArrayList;
    }

    /*
     Insert the Trouble Code history details on a background thread
     */
    public synchronized void insertAll(ArrayList historyList) {
        // The writable handle is obtained on the calling thread before the worker starts, and the
        // worker closes it when done.
        SQLiteDatabase db = this.getWritableDatabase();
        // insertAll returns as soon as the thread starts, and the rows appear later. The
        // synchronized lock covers only creating and starting the thread.
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    for (Iterator iterator = historyList.iterator(); iterator.hasNext(); ) {
                        // Each element is cast to HistoryDetails. Any other type throws and ends
                        // the loop, while rows already inserted stay in the table.
                        HistoryDetails historyDetails = (HistoryDetails) iterator.next();
                        ContentValues values = new ContentValues();
                        values.put("vin_number", historyDetails.getVinNumber());
                        values.put("errorCode", historyDetails.getErrorCode());
                        values.put("error_type", historyDetails.getErrorType());
                        values.put("app_version", historyDetails.getAppVersion());
                        values.put("btDevice", historyDetails.getBtDevice());
                        values.put("selectedECU", historyDetails.getSelectedECU());
                        // Device identifier, model and OS version are taken from the running
                        // device, not from the list items.
                        values.put("imei_number", AppUtils.getDeviceIdentifier(AldaApplication.getAppContext()));
                        values.put("latitude", historyDetails.getLatitude());
                        values.put("longitude", historyDetails.getLongitude());
                        values.put("address", historyDetails.getAddress());
                        values.put("device_model", ObdDiagnostics.getDeviceName());
                        values.put("os_version", ObdDiagnostics.getOsVersion());
                        values.put("search_date", historyDetails.getDateTime());
                        // is_sync 0 makes each new row visible to getUnsynced.
                        values.put("is_sync", 0);
                        // Inserting Row
                        db.insert("history_details", null, values);
                    }
                } finally {
                    // Closed in finally, so the handle is released even when an insert or cast
                    // throws.
                    db.close();
                }
            }
        };
        t.start();
    }
}
