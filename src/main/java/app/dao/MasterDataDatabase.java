/*
 * Stores and reads the master_data table, whose rows link an errorCode to numbered flow steps, a
 * checking value, yes/no result values and on-screen text in several language columns. Each read
 * method opens the database, runs parameterized queries, copies the columns it needs into
 * MasterDataDetails objects or plain strings, and closes the cursor and database when it has rows
 * to return. The text column is picked on every call from the language_selection preference.
 * getStepDetails and getDetailsByResult together walk a diagnostic flow: the first gathers the
 * rows of one step through their shared checking value, the second follows a checking or yes/no
 * result value to the next rows. saveMasterData replaces the whole table on a background thread
 * and marks first_time_sync once every insert has succeeded.
 */
package app.dao;

import prefs.PrefsHelper;
import app.util.MasterDataDetailsComparator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.MasterDataDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no fields of its own, so all state lives in the master_data table and in the
 * language_selection and first_time_sync preferences.
 */
public class MasterDataDatabase extends DatabaseHelper {

    public MasterDataDatabase(Context context) {

        super(context);

    }

    /**
     * purpose : This method clear our Table data
     */
    private synchronized void clearTable(SQLiteDatabase db) {

        try {
            // A failed delete is only printed, not rethrown, so a following bulk insert in
            // saveMasterData appends to whatever rows remain.
            db.execSQL("DELETE FROM master_data");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Returns each distinct errorCode in the table, in the order the cursor yields them; an empty
     * table gives an empty list.
     */
    public List getErrorCodes(){

        List errorList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "Select errorCode from master_data";

        Cursor masterCursor = db.rawQuery(query,null);
        try {
            if (masterCursor.moveToFirst()) {

                do {
                    errorList.add(masterCursor.getString(masterCursor.getColumnIndex("errorCode")));

                } while (masterCursor.moveToNext());

            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
                masterCursor.close();
                db.close();
        }
        // The LinkedHashSet drops repeats but keeps first-seen order, e.g. rows P01, P02, P01 come
        // back as [P01, P02].
        Set<String> hs = new LinkedHashSet<>();

        hs.addAll(errorList);
        errorList.clear();
        errorList.addAll(hs);

        return errorList;
    }


    /**
     * Returns a new MasterDataDetails holding only the step-0 screen text and the reactional_error
     * value for the code; every other field is left as the constructor sets it.
     */
    public MasterDataDetails getDetailsForError(String errorCode){

        Cursor mCursor = null;
        String ScreenContentText = "";
        String reactionalError = "";
        SQLiteDatabase db = this.getReadableDatabase();
        MasterDataDetails m = new MasterDataDetails();

        try {
            // Only the first matching row is read, so if several step-0 rows share a code the rest
            // are ignored.
            mCursor = db.rawQuery("SELECT * FROM master_data where errorCode = ? AND flowStepNo ='0'",
                    new String[]{String.valueOf(errorCode)});

            if (mCursor.moveToFirst()) {

                // The preference value picks the text column: 1 to 5 select the _TAM, _HINDI,
                // _TELUGU, _MALAYALAM and _KANNADA columns, while 0 (the default passed to getInt)
                // or any other number falls back to screenContentText.
                int langSel = PrefsHelper.getInt(AldaApplication.getAppContext(), "language_selection",0);

                switch (langSel) {

                    case 1:
                        ScreenContentText = mCursor.getString(mCursor.getColumnIndex("screenContentText_TAM"));
                        break;

                    case 2:
                        ScreenContentText = mCursor.getString(mCursor.getColumnIndex("screenContentText_HINDI"));
                        break;

                    case 3:
                        ScreenContentText = mCursor.getString(mCursor.getColumnIndex("screenContentText_TELUGU"));
                        break;

                    case 4:
                        ScreenContentText = mCursor.getString(mCursor.getColumnIndex("screenContentText_MALAYALAM"));
                        break;

                    case 5:
                        ScreenContentText = mCursor.getString(mCursor.getColumnIndex("screenContentText_KANNADA"));
                        break;

                    default:
                        ScreenContentText = mCursor.getString(mCursor.getColumnIndex("screenContentText"));
                        break;
                }
                // reactional_error is read from the same step-0 row, so it is left empty whenever
                // no such row exists.
                reactionalError = mCursor.getString(mCursor.getColumnIndex("reactional_error"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            if(mCursor != null){
                mCursor.close();
            }
            db.close();
        }

        // When no row matches or the query throws, both description and reaction are set to empty
        // strings rather than null.
        m.setErrorDescription(ScreenContentText);
        m.setReaction(reactionalError);
        return m;

    }

    /**
     * Two-stage lookup: finds the row at the given step for the code, takes its checking value,
     * then returns every row of that code with the same checking value, sorted by
     * MasterDataDetailsComparator.
     */
    public ArrayList getStepDetails(String errorCode,String step){

        ArrayList<MasterDataDetails> list = new ArrayList();

        SQLiteDatabase db = this.getWritableDatabase();

        String query;
        String[] queryArgs = null;

        // Always "E-Diagnostics", so the else branch below never runs
        String vehicleType = "E-Diagnostics";

        Cursor mCursor;
        if("E-Diagnostics".equals(vehicleType)){

            // upper() applies only to the stored column, so a code passed with lowercase letters
            // never matches; rows with user_type 'S' are excluded, while NULL user_type must be
            // allowed explicitly because NULL != 'S' is not true in SQL.
            mCursor = db.rawQuery("Select * from master_data where upper(errorCode ) = ? and flowStepNo = ? and (user_type != 'S' or user_type IS NULL)",
                    new String[]{String.valueOf(errorCode), String.valueOf(step)});

            if(mCursor.moveToFirst()){
                // The checking value is the key that groups all rows belonging to one step, so the
                // second query returns them all, not just the row whose flowStepNo was asked for.
                String checkingId = mCursor.getString(mCursor.getColumnIndex("checking"));
                query = "Select * from master_data where upper(errorCode)=? and checking =? and (user_type != 'S' or user_type IS NULL)";
                queryArgs = new String[]{String.valueOf(errorCode), String.valueOf(checkingId)};
            }else
                query = "";


        }else {

            // This branch first looks for rows with user_type 'S' at the step and, only if none
            // exist, repeats the search over all rows; isCustom records which case won so the
            // second query keeps the same filter.
            mCursor = db.rawQuery("Select * from master_data where upper(errorCode ) = ? and flowStepNo = ? and user_type='S'",
                    new String[]{String.valueOf(errorCode), String.valueOf(step)});


            boolean isCustom = false;

            if (mCursor != null && mCursor.moveToFirst())
                isCustom = true;
            else
                mCursor = db.rawQuery("Select * from master_data where upper(errorCode) = ? and flowStepNo = ?",
                        new String[]{String.valueOf(errorCode), String.valueOf(step)});


            if (mCursor.moveToFirst()) {
                String checkingId = mCursor.getString(mCursor.getColumnIndex("checking"));
                if (isCustom)
                    query = "Select * from master_data where upper(errorCode)=? and checking =? and user_type='S'";
                else
                    query = "Select * from master_data where upper(errorCode)=? and checking =?";
                queryArgs = new String[]{String.valueOf(errorCode), String.valueOf(checkingId)};
            }else
                query = "";
        }
        // Re-tests the first cursor; when the step was not found the query stays "" and is never
        // run, and the method returns an empty list.
        if (mCursor.moveToFirst()){
            // queryArgs carries the code and checking value, e.g. ("P01", "C3") returns every
            // non-'S' row of P01 whose checking is C3.
            mCursor = db.rawQuery(query,queryArgs);

            if(mCursor.moveToFirst())

                do {


                    MasterDataDetails dataDetails = new MasterDataDetails();

                    dataDetails.setPerformanceId(mCursor.getString(mCursor.getColumnIndex("performanceId")));
                    dataDetails.setErrorCode(mCursor.getString(mCursor.getColumnIndex("errorCode")));
                    dataDetails.setFlowStepNo(mCursor.getString(mCursor.getColumnIndex("flowStepNo")));
                    dataDetails.setErrorDescription(mCursor.getString(mCursor.getColumnIndex("errorDescription")));
                    dataDetails.setComponent(mCursor.getString(mCursor.getColumnIndex("component")));
                    dataDetails.setChecking(mCursor.getString(mCursor.getColumnIndex("checking")));
                    dataDetails.setReaction(mCursor.getString(mCursor.getColumnIndex("reactional_error")));
                    dataDetails.setOptions(mCursor.getString(mCursor.getColumnIndex("options")));
                    dataDetails.setResultYes(mCursor.getString(mCursor.getColumnIndex("resultYes")));
                    dataDetails.setResultNo(mCursor.getString(mCursor.getColumnIndex("resultNo")));

                    // The preference is read again for each row, using the same column mapping as
                    // getDetailsForError.
                    int langSel = PrefsHelper.getInt(AldaApplication.getAppContext(),"language_selection",0);

                    switch (langSel) {

                        case 1:
                            dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_TAM")));
                            break;

                        case 2:
                            dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_HINDI")));
                            break;

                        case 3:
                            dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_TELUGU")));
                            break;

                        case 4:
                            dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_MALAYALAM")));
                            break;

                        case 5:
                            dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_KANNADA")));
                            break;

                        default:
                            dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText")));
                            break;
                    }

                    dataDetails.setScreenContentImage(mCursor.getString(mCursor.getColumnIndex("screenContentImage")));
                    dataDetails.setDelflag(mCursor.getString(mCursor.getColumnIndex("delflag")));
                    dataDetails.setLiveCmd(mCursor.getString(mCursor.getColumnIndex("liveCmd")));
                    dataDetails.setUserType(mCursor.getString(mCursor.getColumnIndex("user_type")));
                    dataDetails.setFuelSystem(mCursor.getString(mCursor.getColumnIndex("fuel_system")));

                    // Unlike getDetailsByResult, this loop also copies user_type and fuel_system.
                    list.add(dataDetails);
                }
                while (mCursor.moveToNext());

            mCursor.close();
            db.close();
            // The list is sorted only when the step was found; otherwise it is returned empty and
            // unsorted.
            Collections.sort(list, new MasterDataDetailsComparator());
        }
        return list;
    }



    /**
     * Finds the rows that follow a choice: with isCustomResult it matches checkingCode against
     * checking, otherwise against resultYes or resultNo depending on isYesResult, and returns them
     * sorted.
     */
    public ArrayList getDetailsByResult(String errorCode,String checkingCode,boolean isCustomResult,boolean isYesResult){

        ArrayList<MasterDataDetails> list = new ArrayList();

        SQLiteDatabase db = this.getWritableDatabase();

        String query;
        // The same two arguments serve every query variant, so checkingCode is compared with
        // whichever column the chosen query names.
        String[] queryArgs = new String[]{String.valueOf(errorCode), String.valueOf(checkingCode)};

        // Always "E-Diagnostics", so the else branch below never runs
        String vehicleType = "E-Diagnostics";

        if("E-Diagnostics".equals(vehicleType)) {

            // errorCode is matched exactly here, without the upper() used in getStepDetails, so
            // the stored case must match.
            if (isCustomResult)
                query = "Select * from master_data where errorCode = ? and checking = ? and (user_type != 'S' or user_type IS NULL)";
            else {

                // For a normal answer the user_type filter is not applied, so rows of any
                // user_type whose resultYes or resultNo equals checkingCode are returned.
                if (isYesResult)
                    query = "Select * from master_data where errorCode = ? and resultYes = ?";
                else
                    query = "Select * from master_data where errorCode = ? and resultNo = ?";
            }

        }else {

            if(isCustomResult) {

                query = "Select * from master_data where errorCode = ? and checking = ? and user_type ='S'";

                // The probe only decides whether any 'S' rows exist for this checking value; if
                // none do, the query falls back to non-'S' rows.
                Cursor cursor = db.rawQuery(query, queryArgs);

                if (cursor != null && cursor.moveToFirst()) {
                } else {
                    query = "Select * from master_data where errorCode = ? and checking = ? and (user_type != 'S' or user_type IS NULL)";
                }
            }else{

                if (isYesResult)
                    query = "Select * from master_data where errorCode = ? and resultYes = ?";
                else
                    query = "Select * from master_data where errorCode = ? and resultNo = ?";
            }
        }
        // With no matching rows the loop is skipped and an empty list is returned.
        Cursor mCursor = db.rawQuery(query,queryArgs);

        if(mCursor.moveToFirst())
            do {
                MasterDataDetails dataDetails = new MasterDataDetails();

                dataDetails.setPerformanceId(mCursor.getString(mCursor.getColumnIndex("performanceId")));
                dataDetails.setErrorCode(mCursor.getString(mCursor.getColumnIndex("errorCode")));
                dataDetails.setFlowStepNo(mCursor.getString(mCursor.getColumnIndex("flowStepNo")));
                dataDetails.setErrorDescription(mCursor.getString(mCursor.getColumnIndex("errorDescription")));
                dataDetails.setComponent(mCursor.getString(mCursor.getColumnIndex("component")));
                dataDetails.setChecking(mCursor.getString(mCursor.getColumnIndex("checking")));
                dataDetails.setReaction(mCursor.getString(mCursor.getColumnIndex("reactional_error")));
                dataDetails.setOptions(mCursor.getString(mCursor.getColumnIndex("options")));
                dataDetails.setResultYes(mCursor.getString(mCursor.getColumnIndex("resultYes")));
                dataDetails.setResultNo(mCursor.getString(mCursor.getColumnIndex("resultNo")));

                // Language column mapping as in getDetailsForError, read once per row.
                int langSel = PrefsHelper.getInt(AldaApplication.getAppContext(), "language_selection",0);

                switch (langSel) {

                    case 1:
                        dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_TAM")));
                        break;

                    case 2:
                        dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_HINDI")));
                        break;

                    case 3:
                        dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_TELUGU")));
                        break;

                    case 4:
                        dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_MALAYALAM")));
                        break;

                    case 5:
                        dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText_KANNADA")));
                        break;

                    default:
                        dataDetails.setScreenContentText(mCursor.getString(mCursor.getColumnIndex("screenContentText")));
                        break;
                }

                dataDetails.setScreenContentImage(mCursor.getString(mCursor.getColumnIndex("screenContentImage")));
                dataDetails.setDelflag(mCursor.getString(mCursor.getColumnIndex("delflag")));
                // user_type and fuel_system are not copied here, so those fields keep the values
                // MasterDataDetails starts with.
                dataDetails.setLiveCmd(mCursor.getString(mCursor.getColumnIndex("liveCmd")));

                list.add(dataDetails);

            }
            while (mCursor.moveToNext());

            // These lines sit outside the if and run whether or not the cursor had rows, so the
            // cursor and database are always closed before sorting.
            mCursor.close();
            db.close();
        Collections.sort(list, new MasterDataDetailsComparator());
        return list;
    }


    /**
     * Keeps each code from mList that has at least one row with reactional_error 'Yes', preserving
     * input order and repeats; an empty input gives an empty list.
     */
    public ArrayList filterReactionalErrors(ArrayList mList) {

        ArrayList<String> reactionalList = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor = null;

        try {

            for (Iterator iterator = mList.iterator(); iterator
                    .hasNext(); ) {

                // Elements are cast to String, so a non-String element throws ClassCastException,
                // which the catch prints, and the codes collected up to that point are returned.
                String ecd = (String) iterator.next();

                // Each loop turn opens a new cursor, so the previous one is closed first; the
                // finally block closes the last.
                if (mCursor != null)
                    mCursor.close();
                mCursor = db.rawQuery("SELECT * FROM master_data where errorCode = ? AND reactional_error ='Yes'",
                        new String[]{String.valueOf(ecd)});

                // One matching row is enough, so only moveToFirst is checked and no columns are
                // read.
                if (mCursor.moveToFirst())

                    reactionalList.add(ecd);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(mCursor != null)
                mCursor.close();
            db.close();
        }
        return reactionalList;
    }


    /**
     * Returns the step-0 screen text for the code in the selected language, or "" when there is no
     * such row.
     */
    public String getScreenContent(String errorCode) {

        String screenContent = "";
        Cursor cursor= null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            cursor = db.rawQuery("SELECT * FROM master_data where errorCode = ? AND flowStepNo ='0'"
                    , new String[]{String.valueOf(errorCode)});

            // If the chosen column holds NULL, getString returns null and that null is returned.
            if (cursor.moveToFirst()) {

                int langSel = PrefsHelper.getInt(AldaApplication.getAppContext(), "language_selection",0);

                switch (langSel) {

                    case 1:
                        screenContent = cursor.getString(cursor.getColumnIndex("screenContentText_TAM"));
                        break;

                    case 2:
                        screenContent = cursor.getString(cursor.getColumnIndex("screenContentText_HINDI"));
                        break;

                    case 3:
                        screenContent = cursor.getString(cursor.getColumnIndex("screenContentText_TELUGU"));
                        break;

                    case 4:
                        screenContent = cursor.getString(cursor.getColumnIndex("screenContentText_MALAYALAM"));
                        break;

                    case 5:
                        screenContent = cursor.getString(cursor.getColumnIndex("screenContentText_KANNADA"));
                        break;

                    default:
                        screenContent = cursor.getString(cursor.getColumnIndex("screenContentText"));
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still closes the cursor and database before this empty string is
            // returned.
            return "";
        }finally {
            if(cursor != null)
                cursor.close();
            db.close();
        }
        return screenContent;
    }



    /**
     * synchronized covers only creating and starting the thread; the delete and inserts run after
     * this method returns, so two close calls can overlap on the same table.
     */
    public synchronized void saveMasterData(final List<MasterDataDetails> masterDataList) {

        // The writable handle is opened on the calling thread and handed to the worker, which owns
        // it and closes it when done.
        final SQLiteDatabase database = this.getWritableDatabase();
        Thread thread = new Thread() {

            @Override
            public void run() {

                // The table is emptied before inserting, so the new list replaces all stored rows;
                // an empty list leaves the table empty and still sets the flag.
                clearTable(database);

                boolean complete = true;

                for (MasterDataDetails dataDetails : masterDataList) {

                    ContentValues values = new ContentValues();
                    values.put("performanceId", dataDetails.getPerformanceId());
                    values.put("errorCode", dataDetails.getErrorCode());
                    values.put("errorDescription", dataDetails.getErrorDescription());
                    values.put("flowStepNo", dataDetails.getFlowStepNo());
                    values.put("component", dataDetails.getComponent());
                    values.put("checking", dataDetails.getChecking());
                    values.put("reactional_error", dataDetails.getReaction());
                    values.put("options", dataDetails.getOptions());
                    values.put("resultYes", dataDetails.getResultYes());
                    values.put("resultNo", dataDetails.getResultNo());
                    values.put("screenContentText", dataDetails.getScreenContentText());
                    values.put("screenContentImage", dataDetails.getScreenContentImage());
                    values.put("liveCmd", dataDetails.getLiveCmd());
                    values.put("delflag", dataDetails.getDelflag());
                    values.put("user_type",dataDetails.getUserType());
                    values.put("fuel_system",dataDetails.getFuelSystem());
                    values.put("screenContentText_TAM", dataDetails.getScreenContentTextTN());
                    values.put("screenContentText_HINDI", dataDetails.getScreenContentTextHI());
                    values.put("screenContentText_TELUGU", dataDetails.getScreenContentTextTE());
                    values.put("screenContentText_MALAYALAM", dataDetails.getScreenContentTextML());
                    values.put("screenContentText_KANNADA", dataDetails.getScreenContentTextKN());
                    values.put("screenContentImage_NB", dataDetails.getScreenContentImageNB());
                    values.put("screenContentImage_HD", dataDetails.getScreenContentImageHD());

                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed
                    // row is noted and the loop goes on with the rest; each insert runs on its
                    // own, with no enclosing transaction.
                    if (database.insert("master_data", null, values) == -1)
                        complete = false;

                }

                // The flag is written only after every row was inserted, so it stays false while
                // the copy is still running or when an insert failed.
                if (complete) {
                    PrefsHelper.putBoolean(AldaApplication.getAppContext(), "first_time_sync", true);
                }

                // The check avoids closing a handle that is no longer open.
                if (database.isOpen()) {
                    database.close();
                }
            }

        };

        // start returns at once, so callers cannot assume the table is filled when saveMasterData
        // returns.
        thread.start();
    }


}
