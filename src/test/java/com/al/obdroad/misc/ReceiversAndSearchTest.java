/*
 * Robolectric tests for the search suggestion provider and the broadcast receivers. The first test
 * saves master data rows, one of them a duplicate error code, then waits for the DAO's background
 * writers. It then queries the provider at the authority read from searchable.xml, checking the
 * matching, the collapse of duplicates, the row limit and the list kept in AppConfig.suggestions.
 * The second test sends broadcasts and counts the toasts and the receiver log lines they leave
 * behind.
 */
package com.al.obdroad.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.al.obdroad.R;
import com.al.obdroad.listener.NetworkChangeReceiver;
import com.al.obdroad.model.MasterDataDetails;
import com.al.obdroad.receiver.AlarmReceiver;
import com.al.obdroad.receiver.AlarmSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.dao.AldaStoresTest;
import app.dao.MasterDataDatabase;
import config.AppConfig;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ReceiversAndSearchTest {

    @Test
    public void searchSuggestsTheSyncedErrorCodesMatchingWhatIsTyped() throws Exception {
        Application app = AppHost.device();
        List<MasterDataDetails> rows = new ArrayList<>();
        // P0100 appears twice so the test can show that each code is suggested once; P0200 is
        // there to be left out by the "p01" query.
        for (String code : new String[]{"P0100", "P0171", "P0100", "P0200"}) {
            MasterDataDetails row = new MasterDataDetails();
            row.setErrorCode(code);
            row.setFlowStepNo("0");
            rows.add(row);
        }
        new MasterDataDatabase(app).saveMasterData(rows);   // what the sync does with master data (121)
        // Waits for the background writes of MasterDataDatabase, so the query does not run against
        // a table that is still empty.
        AldaStoresTest.joinWriters(MasterDataDatabase.class);

        // The URI the search dialog asks for, at the authority searchable.xml names.
        Uri base = Uri.parse("content://" + suggestAuthority(app)).buildUpon()
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).build();
        // The segment after search_suggest_query is the typed text. A limit of 50 is above the row
        // count, so it does not cap this result.
        Cursor cursor = app.getContentResolver().query(base.buildUpon().appendPath("p01")
                .appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "50").build(), null, null, null, null);
        // The typed text "p01" in lower case matches P0100 and P0171 but not P0200. texts gathers
        // the codes into a set, so only which codes came back is compared.
        assertEquals(new HashSet<>(Arrays.asList("P0100", "P0171")), texts(cursor));
        assertEquals(new HashSet<>(Arrays.asList("P0100", "P0171", "P0200")), new HashSet<>(AppConfig.suggestions));
        // Three entries from four rows shows that the duplicate P0100 is stored once.
        assertEquals(3, AppConfig.suggestions.size());   // each code once, for ErrorDictActivity's check

        // "p0" matches all three codes, so a count of 2 proves that the limit parameter caps the
        // cursor.
        cursor = app.getContentResolver().query(base.buildUpon().appendPath("p0")
                .appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "2").build(), null, null, null, null);
        assertEquals(2, cursor.getCount());
    }

    @Test
    public void alarmActionShowsBothToastsAndTheOtherReceiversLog() {
        Application app = AppHost.device();
        // This action gives two toasts: the entry toast first, then the action toast, which is
        // therefore the latest.
        app.sendBroadcast(new Intent("com.al.obd.receiver.ACTION"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Alarm receiver called inside action...", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Alarm receiver entry part"));

        // An explicit intent with no action reaches only the entry branch, so the count moves from
        // 2 to 3.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));      // any other broadcast: the entry toast only
        ShadowLooper.idleMainLooper();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Alarm receiver entry part", ShadowToast.getTextOfLatestToast());

        // Clearing the log means messages sees only lines from the broadcasts below.
        ShadowLog.clear();
        app.sendBroadcast(new Intent(app, AlarmSetter.class));
        app.sendBroadcast(new Intent(app, NetworkChangeReceiver.class));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));   // ignored, as written
        ShadowLooper.idleMainLooper();
        // List equality also checks the order. messages keeps only the AlarmReceiver and
        // NetworkChangeReceiver tags, so the expected list shows that the AlarmSetter line is
        // logged under one of them.
        assertEquals(Arrays.asList("Alarm Setter started...", "Internet connected..."), messages());
    }

    /**
     * Filters the Robolectric log by tag, comparing against the two receivers' canonical class
     * names.
     */
    private static List<String> messages() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(AlarmReceiver.class.getCanonicalName()) || item.tag.equals(NetworkChangeReceiver.class.getCanonicalName()))
                out.add(item.msg);
        }
        return out;
    }

    /**
     * Steps the parser to the first start tag, the root element of searchable.xml, and reads its
     * searchSuggestAuthority attribute in the Android namespace.
     */
    private static String suggestAuthority(Application app) throws Exception {
        XmlResourceParser xml = app.getResources().getXml(R.xml.searchable);
        while (xml.getEventType() != XmlPullParser.START_TAG) xml.next();
        return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "searchSuggestAuthority");
    }

    /**
     * Reads the SUGGEST_COLUMN_TEXT_1 value of every row into a set, so duplicate rows or a
     * changed row order do not affect the assertions.
     */
    private static HashSet<String> texts(Cursor cursor) {
        HashSet<String> out = new HashSet<>();
        while (cursor.moveToNext())
            out.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        return out;
    }
}
