/*
 * Checks the three row stores of app.dao on a fresh Robolectric database. MasterDataDatabase and
 * HistoryStore write on threads of their own, so each test waits for those threads with
 * joinWriters before it reads. EolHistoryStore.saveDetails is read back at once, so the test
 * relies on it finishing before it returns. Each store is read back through its own queries: codes
 * and details, unsynced rows, then a delete or truncate that must leave nothing unsynced.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.al.obdroad.model.EOLHistoryDetails;
import com.al.obdroad.model.HistoryDetails;
import com.al.obdroad.model.MasterDataDetails;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AldaStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static MasterDataDetails step(String code, String step, String text) {
        MasterDataDetails row = new MasterDataDetails();
        row.setErrorCode(code);
        row.setFlowStepNo(step);
        row.setScreenContentText(text);
        // The reaction is derived from the code, so a lookup that returned the wrong code's row
        // would fail the reaction check.
        row.setReaction("R-" + code);
        return row;
    }

    /** The stores write on threads of their own (anonymous Thread subclasses): wait for them. */
    public static void joinWriters(Class<?> store) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // A writer thread is found when its class is declared inside the store class. Plain
            // Thread instances have no enclosing class and are skipped. Each join waits at most 20
            // seconds. Threads that have already ended are no longer listed and need no wait.
            if (t.getClass().getEnclosingClass() == store) t.join(20000);
        }
    }

    @Test
    public void masterDataRowIsFoundByItsCode() throws Exception {
        MasterDataDatabase master = new MasterDataDatabase(context);
        master.saveMasterData(Arrays.asList(step("P0100", "0", "Air flow"), step("P0100", "1", "Check wiring"),
                step("P0200", "0", "Injector")));
        joinWriters(MasterDataDatabase.class);
        // Three rows share two codes, and the codes come back once each, in the order shown: P0100
        // appears only once.
        assertEquals(Arrays.asList("P0100", "P0200"), master.getErrorCodes());
        MasterDataDetails found = master.getDetailsForError("P0200");
        // The description is the screen text that was stored for the step-0 row of P0200.
        assertEquals("Injector", found.getErrorDescription());
        assertEquals("R-P0200", found.getReaction());
    }

    @Test
    public void historyRowsComeBackUnsyncedUntilDeleted() throws Exception {
        HistoryStore history = new HistoryStore(context);
        ArrayList<HistoryDetails> rows = new ArrayList<>();
        for (String code : new String[] {"P0100", "P0200"}) {
            HistoryDetails row = new HistoryDetails();
            row.setErrorCode(code);
            row.setSelectedECU("EMS");
            row.setDateTime("2024-01-01");
            rows.add(row);
        }
        history.insertAll(rows);
        joinWriters(HistoryStore.class);
        assertEquals(2, history.getUnsynced().size());
        assertEquals("EMS", ((HistoryDetails) history.getUnsynced().get(0)).getSelectedECU());
        // The ids 1 and 2 are the first ones a fresh table gives the two inserted rows.
        history.deleteByIds(new String[] {"1", "2"});
        assertEquals(0, history.getUnsynced().size());

        EolHistoryStore eol = new EolHistoryStore(context);
        EOLHistoryDetails test = new EOLHistoryDetails();
        test.setEolVin("VIN1");
        // A fractional value is used so that a column storing whole numbers would fail the exact
        // float comparison.
        test.setLognitude(77.5f);
        test.setEolTestStart("1/1/2024");
        test.setEolTestEnd("1/1/2024");
        test.setEolCreatedDtm("1/1/2024");
        eol.saveDetails(test);
        List<?> unsynced = eol.getUnsynced();
        assertEquals(1, unsynced.size());
        assertEquals(77.5f, ((EOLHistoryDetails) unsynced.get(0)).getLognitude(), 0f);
        eol.truncate();
        assertEquals(0, eol.getUnsynced().size());
    }
}
