/*
 * Exercises ErrorCodeRepository, which writes and queries on AppDatabase.executor and reports
 * results as EventBus events. The test registers itself as subscriber, and every event lands in
 * events. drain() waits until all work queued on the pool has run, and take() removes the events
 * of one type for checking. The first test finds every flow table through reflection on the insert
 * methods and checks that each table keeps its own rows. The second checks distinct codes across
 * tables, ECU types per vehicle, and vehicle filtering by code.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dao.BoschRecord;
import app.dao.ChecklistEntity;
import app.dao.FlowRow;
import app.dao.TroubleShootGuideRecord;
import app.state.EcuTypeMessage;
import com.al.obdroad.database.AppDatabase;
import com.al.obdroad.model.Bs6ErrorFlow;
import com.al.obdroad.model.GetAllErrorList;
import com.al.obdroad.model.GetErrorCodes;
import com.al.obdroad.model.SelectedEcuReceiver;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeRepositoryTest {
    /**
     * Events arrive on pool threads while the test thread reads them, so the list is synchronized.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private ErrorCodeRepository repo;

    @Subscribe public void onErrors(GetErrorCodes e) { events.add(e); }
    @Subscribe public void onAllCodes(GetAllErrorList e) { events.add(e); }
    @Subscribe public void onEcuTypes(EcuTypeMessage e) { events.add(e); }
    @Subscribe public void onSelected(SelectedEcuReceiver e) { events.add(e); }
    /**
     * EventBus matches by raw type, so this receives every List posted, not only lists of
     * vehicles.
     */
    @Subscribe public void onVehicles(List<?> e) { events.add(e); }

    @Before
    public void setUp() {
        repo = new ErrorCodeRepository(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Lets every task queued so far on the repository's pool finish: all threads must reach the latch. */
    private static void drain() throws InterruptedException {
        // The pool is saturated with one blocking task per thread. When every thread has started
        // one, everything queued earlier has been taken and finished. This needs the pool to run
        // maximumPoolSize tasks at once; otherwise started never reaches zero and the assert fails
        // after 20 s.
        int threads = ((ThreadPoolExecutor) AppDatabase.executor).getMaximumPoolSize();
        CountDownLatch started = new CountDownLatch(threads), release = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            AppDatabase.executor.execute(() -> {
                started.countDown();
                try { release.await(); } catch (InterruptedException ignored) { }
            });
        }
        assertTrue(started.await(20, TimeUnit.SECONDS));
        release.countDown();
    }

    private <T> List<T> take(Class<T> type) {
        List<T> out = new ArrayList<>();
        // Iterating a synchronized list needs its lock held by hand. The same lock keeps a pool
        // thread from adding an event between the copy and the removal.
        synchronized (events) {
            for (Object e : events) if (type.isInstance(e)) out.add(type.cast(e));
            events.removeIf(type::isInstance);
        }
        return out;
    }

    @Test
    public void everyFlowTableStoresFindsListsAndClearsItsOwnRows() throws Exception {
        List<String> tables = new ArrayList<>();
        for (Method insert : ErrorCodeRepository.class.getMethods()) {
            Class<?>[] p = insert.getParameterTypes();
            // Only methods named insert… that take one FlowRow subtype count. The rest of the
            // name, such as X in insertX, is the table, and it also names clearX and postXErrors.
            if (!insert.getName().startsWith("insert") || p.length != 1 || !FlowRow.class.isAssignableFrom(p[0])) continue;
            String table = insert.getName().substring("insert".length());
            // Each row type needs a public no-argument constructor. The table name goes into both
            // the code and the text, so every posted row shows which table it came from.
            FlowRow row = (FlowRow) p[0].getConstructor().newInstance();
            row.errorCode = "E-" + table;
            row.contentTextEnglish = table;
            row.noOfOptions = 2;
            row.screenContentImageHb = "img-" + table;
            // Clearing first leaves exactly one row per table, whatever earlier tests stored.
            ErrorCodeRepository.class.getMethod("clear" + table).invoke(repo);
            insert.invoke(repo, row);
            tables.add(table);
        }
        assertEquals(26, tables.size());
        drain();
        for (String table : tables) {
            Method post = ErrorCodeRepository.class.getMethod("post" + table + "Errors", String.class, boolean.class);
            post.invoke(repo, "E-" + table, false);
            // Each table is posted twice: once by its code with false, once with null and true.
            // That makes 26 × 2 = 52 events, each holding the table's single row.
            post.invoke(repo, null, true);
        }
        drain();
        Map<String, Integer> seen = new HashMap<>();
        List<GetErrorCodes> posted = take(GetErrorCodes.class);
        assertEquals(52, posted.size());
        for (GetErrorCodes event : posted) {
            assertEquals(1, event.getErrorCodeList().size());
            Bs6ErrorFlow flow = (Bs6ErrorFlow) event.getErrorCodeList().get(0);
            String table = flow.getContentTextEnglish();
            assertEquals("E-" + table, flow.getErrorCode());
            assertEquals(2, flow.getOptions());
            assertEquals("img-" + table, flow.getScreenContentImageHB());
            seen.merge(table, 1, Integer::sum);
        }
        assertEquals(26, seen.size());
        // Every table must appear exactly twice. A post that read another table's rows would
        // change these counts.
        assertTrue(seen.values().stream().allMatch(n -> n == 2));

        for (String table : tables) ErrorCodeRepository.class.getMethod("clear" + table).invoke(repo);
        repo.refreshErrorCodeTable();
        drain();
        repo.postAllErrorCodes();
        drain();
        // With every flow table cleared and the code table refreshed, the full code list is empty.
        assertEquals(Collections.emptyList(), take(GetAllErrorList.class).get(0).getErrorCodeList());
    }

    @Test
    public void uniqueCodesVehiclesEcuTypesAndVehiclesWithAFlowArePosted() throws Exception {
        repo.clearMhcvtBosch();
        repo.clearIcvtDelphi();
        repo.clearVehicles();
        for (String code : new String[] {"P1", "P2"}) {
            BoschRecord row = new BoschRecord();
            row.errorCode = code;
            repo.insertMhcvtBosch(row);
        }
        ChecklistEntity shared = new ChecklistEntity();
        shared.errorCode = "P1";
        // P1 is now in two tables, so a refresh that kept duplicates would list three codes
        // instead of two.
        repo.insertIcvtDelphi(shared);
        TroubleShootGuideRecord truck = new TroubleShootGuideRecord();
        truck.vehicleType = "TRUCK";
        truck.vehicleId = "MHCVT";
        truck.engineBosch = true;
        truck.engineDenso = true;
        // The vehicle record names the vehicle type "TRUCK" with two engine flags set, which gives
        // the two ECU types checked below.
        repo.insertVehicle(truck);
        drain();
        // as a sync makes them: one refresh a stored table, overlapping on the pool
        repo.refreshErrorCodeTable();
        repo.refreshErrorCodeTable();
        drain();
        repo.postAllErrorCodes();
        repo.postEcuTypes("TRUCK");
        drain();
        List<?> codes = take(GetAllErrorList.class).get(0).getErrorCodeList();
        assertEquals(2, codes.size());
        assertTrue(codes.containsAll(Arrays.asList("P1", "P2")));
        // The two ECU types come back in this order, matching the two flags set on the record.
        assertEquals(Arrays.asList("Denso", "Bosch"), take(EcuTypeMessage.class).get(0).getItems());

        repo.postAllVehicles();
        // postAllVehicles is read without a drain, so it must post before it returns.
        List<?> vehicles = take(List.class).get(0);
        assertEquals("TRUCK", ((TroubleShootGuideRecord) vehicles.get(0)).vehicleType);
        repo.filterVehiclesByEcu("P2", (List<TroubleShootGuideRecord>) vehicles);
        // P2 exists only in MhcvtBosch and matches the truck through its set flag. P9 is in no
        // table. Each call still posts one receiver, so there are two receivers but one match in
        // total.
        repo.filterVehiclesByEcu("P9", (List<TroubleShootGuideRecord>) vehicles);
        drain();
        List<SelectedEcuReceiver> selected = take(SelectedEcuReceiver.class);
        assertEquals(2, selected.size());
        int matched = 0;
        for (SelectedEcuReceiver receiver : selected) {
            for (Object o : receiver.getTroubleShootGuides()) {
                TroubleShootGuideRecord found = (TroubleShootGuideRecord) o;
                assertEquals("TRUCK", found.vehicleType);
                assertTrue(found.engineBosch);
                matched++;
            }
        }
        assertEquals(1, matched);
    }
}
