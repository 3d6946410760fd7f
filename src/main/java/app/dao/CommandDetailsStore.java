/*
 * Replaces the contents of the command_details table with a list of live-data entries.
 * saveLiveData clears the table on the calling thread. It then starts a thread that writes one row
 * per entry, pads each command with SyncResponseHandler.padDtcCode and derives formula_id from the
 * padded command.
 */
package app.dao;

import app.sync.SyncResponseHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.al.obdroad.model.CmdDataDetails;

import java.util.ArrayList;

public class CommandDetailsStore extends DatabaseHelper {
    public CommandDetailsStore(Context context) {
        super(context);
    }

    /**
     * Any exception from the DELETE is printed and swallowed, so saveLiveData goes on to insert
     * even if clearing failed.
     */
    private void clearCommands(SQLiteDatabase db) {
        try {
            db.execSQL("DELETE FROM command_details");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lock covers only the clear and the thread start; the inserts run after this method
     * returns, outside the lock. Every list element must be a CmdDataDetails.LiveData, or the cast
     * inside the thread throws ClassCastException there. An empty list just clears the table and
     * closes the database.
     */
    public synchronized void saveLiveData(final ArrayList liveData) {
        final SQLiteDatabase db = this.getWritableDatabase();
        clearCommands(db);
        // Inserts run on a background thread; the database is closed once they finish.
        new Thread() {
            @Override
            public void run() {
                try {
                    for (Object ld : liveData) {
                        ContentValues values = new ContentValues();
                        CmdDataDetails.LiveData dp = (CmdDataDetails.LiveData) ld;
                        values.put("description", dp.getDesc());
                        values.put("unit", dp.getUnit());
                        String command = SyncResponseHandler.padDtcCode(dp.getCommand());
                        values.put("command", command);
                        values.put("formula", dp.getFormula());
                        // formula_id is computed from the padded command, not from the raw one.
                        values.put("formula_id", SyncResponseHandler.getDtcCategory(command));
                        db.insert("command_details", null, values);
                    }
                } finally {
                    db.close();
                }

            }
        }.start();
    }
}
