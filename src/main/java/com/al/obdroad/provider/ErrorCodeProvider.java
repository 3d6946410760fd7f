/*
 * Serves search suggestions for error codes. Each query reloads the code list from the master data
 * database, removes duplicates, and copies the full list into AppConfig.suggestions. It then
 * returns a cursor of the codes that contain the URI's last path segment, ignoring case, up to the
 * requested limit. The other ContentProvider operations do nothing and return 0 or null.
 */
package com.al.obdroad.provider;

import config.AppConfig;

import app.dao.MasterDataDatabase;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.al.obdroad.AldaApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ErrorCodeProvider extends ContentProvider {
    private static final String TAG = ErrorCodeProvider.class.getName();
    private List<String> errorCodes;

    public ErrorCodeProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.d(TAG, "Get data query in Content provider..." + uri);
        errorCodes = new ArrayList<>();

        errorCodes = new MasterDataDatabase(AldaApplication.getAppContext()).getErrorCodes();

        // Passing the list through a HashSet drops duplicates but also loses the database order,
        // so row order and _ID values can differ between queries.
        Set<String> errorCodeSet = new HashSet<>(errorCodes);
        errorCodes.clear();
        errorCodes.addAll(errorCodeSet);

        // The shared suggestions list is replaced on every query and holds every deduplicated
        // code, not only the codes that match.
        AppConfig.suggestions.clear();
        AppConfig.suggestions.addAll(errorCodes);

        MatrixCursor cursor = new MatrixCursor(new String[]{
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
        });

        if (errorCodes != null) {
            // The desired pattern to return matched errorCodes
            final String pattern = uri.getLastPathSegment().toUpperCase();

            // The loop stops once the cursor holds this many rows; for example, a limit of 50 with
            // 80 matches returns the first 50 found.
            final int limit = Integer.parseInt(uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT));
            Object[] result;
            final int size = errorCodes.size();
            for (int i = 0; i < size && cursor.getCount() < limit; i++) {
                final String errorCode = errorCodes.get(i);
                // Both sides are uppercased, so "p01" matches "P0101".
                if (errorCode.toUpperCase().contains(pattern)) {
                    result = new Object[3];
                    // _ID is the position in the deduplicated list, so ids are unique within one
                    // cursor but not stable across queries.
                    result[0] = i;
                    result[1] = errorCode;
                    result[2] = errorCode; // so it is available in the intent.
                    cursor.addRow(result);
                }
            }
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
