package app.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.al.obdroad.model.MasterDataDetails;
import java.util.Arrays;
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
        row.setReaction("R-" + code);
        return row;
    }

    /** The stores write on threads of their own (anonymous Thread subclasses): wait for them. */
    private static void joinWriters(Class<?> store) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getEnclosingClass() == store) t.join(20000);
        }
    }

    @Test
    public void masterDataRowIsFoundByItsCode() throws Exception {
        MasterDataDatabase master = new MasterDataDatabase(context);
        master.saveMasterData(Arrays.asList(step("P0100", "0", "Air flow"), step("P0100", "1", "Check wiring"),
                step("P0200", "0", "Injector")));
        joinWriters(MasterDataDatabase.class);
        assertEquals(Arrays.asList("P0100", "P0200"), master.getErrorCodes());
        MasterDataDetails found = master.getDetailsForError("P0200");
        assertEquals("Injector", found.getErrorDescription());
        assertEquals("R-P0200", found.getReaction());
    }
}
