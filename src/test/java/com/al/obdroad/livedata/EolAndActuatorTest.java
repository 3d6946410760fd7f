/*
 * Tests the EOL test pane on the hub, the barcode scan that fills its VIN field, and the actuator
 * screen's image zoom. EOL tests start from a hub showing the EOL pane, run the test on a typed
 * VIN, then read back the list rows, the history store and the PDF written under
 * Downloads/EOL_Reports. PdfWriter replaces PdfDocument's page and write methods: pages keep the
 * text drawn on them and writeTo emits a small PDF the tests search as text. The other helpers
 * build pinch gestures, read the image matrix's scale and reach the scanner's barcode processor by
 * reflection.
 */
package com.al.obdroad.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.R;
import com.al.obdroad.activity.ActuatorActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.ScannedBarcodeActivity;
import com.al.obdroad.activity.ZoomActivity;
import com.al.obdroad.hub.HubTest;
import com.al.obdroad.model.EOLHistoryDetails;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dao.EolHistoryStore;
import app.fragment.EolDiagnosticsFragment;
import common.ZoomImageView;
import stubs.dongle.DongleStandIn;
import stubs.dongle.VehicleStandIn;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class EolAndActuatorTest {

    /**
     * Same per-test reset and teardown as HubTest, since these tests reach the hub through the
     * same statics.
     */
    @Before
    public void freshApp() {
        HubTest.freshStatics();
    }

    @After
    public void dropLink() {
        HubTest.disconnect();
    }

    @Test
    @Config(shadows = PdfWriter.class)
    public void eolTestOnATypedVinReadsTheTelematicsUnitAndWritesTheA4Report() throws Exception {
        DiagnosticsActivity hub = hubWithEol();
        RecyclerView list = hub.findViewById(R.id.liveDataList);
        // Before a run every row shows the neutral icon; this string is the baseline that Clear
        // must restore.
        String untested = rows(list);
        assertTrue(untested, untested.startsWith("[EOL Software Version=:neutral, GSM Status=:neutral, GPS Status=:neutral, "
                + "Ignition Status=:neutral") && !untested.contains(":ok") && !untested.contains(":fail"));

        EditText vin = hub.findViewById(R.id.vinInput);
        Button action = hub.findViewById(R.id.actionButton);
        vin.setText("MAT448123K1A00001");
        action.performClick();
        // The button turns to Clear once the test has run; the assertions below rely on rows,
        // history and report being in place by then.
        AppHost.until(() -> "Clear".contentEquals(action.getText()));
        String tested = rows(list);
        assertTrue(tested, tested.startsWith("[EOL Software Version=TCU2.1.0:ok, GSM Status=Active:fail, GPS Status=Active:fail, "
                + "Ignition Status=Off:fail"));
        assertEquals("Report generated successfully. Please check at \"/Download/EOL_Reports/\" location", ShadowToast.getTextOfLatestToast());
        List<EOLHistoryDetails> saved = new EolHistoryStore(hub).getUnsynced();
        assertEquals(1, saved.size());
        // The saved VIN joins the vehicle's own VIN with the typed one in parentheses, and the
        // Bluetooth SSID is the dongle's name.
        assertEquals(VehicleStandIn.VIN + "(MAT448123K1A00001)|TCU0000042|CFG-0003|Active|On|" + DongleStandIn.NAME,
                saved.get(0).getEolVin() + "|" + saved.get(0).getEolDeviceId() + "|" + saved.get(0).getEolConfigVersion()
                        + "|" + saved.get(0).getEolCanStatus() + "|" + saved.get(0).getEolBatteryConnStatus() + "|" + saved.get(0).getBtDeviceSsid());
        // Exactly one report is expected, named with the dongle's name followed by an underscore.
        File[] reports = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EOL_Reports").listFiles();
        assertEquals(1, reports.length);
        assertTrue(reports[0].getName(), reports[0].getName().startsWith(DongleStandIn.NAME + "_"));
        // ISO-8859-1 maps each byte to one char, so the PDF's text operators can be searched as a
        // string.
        String pdf = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.ISO_8859_1);
        // The MediaBox carries the PageInfo's 595 by 842 size, and each "name : value" line
        // appears as one escaped text run written by writeTo.
        assertTrue(pdf, pdf.contains("/MediaBox [0 0 595 842]") && pdf.contains("(EOL Software Version : TCU2.1.0)")
                && pdf.contains("(GSM Status : Active)") && pdf.contains("(Ignition Status : Off)"));

        action.performClick();                                                        // Clear
        assertEquals("", vin.getText().toString());
        assertEquals("Start Test", action.getText().toString());
        assertEquals(untested, rows(list));
    }

    @Test
    @Config(shadows = PdfWriter.class)
    public void anEolValueMissingFromItsTableIsListedReportedAndSavedAsRead() throws Exception {
        DiagnosticsActivity hub = hubWithEol();
        AppHost.dongle.vehicle.telematics.values.put(0xA003, new byte[]{0x07});            // a GSM status code the table lacks
        RecyclerView list = hub.findViewById(R.id.liveDataList);
        Button action = hub.findViewById(R.id.actionButton);
        ((EditText) hub.findViewById(R.id.vinInput)).setText("MAT448123K1A00001");
        action.performClick();
        AppHost.until(() -> "Clear".contentEquals(action.getText()));
        // With no table entry for the code, the raw value 7 is what the row, the report and the
        // history carry.
        assertTrue(rows(list), rows(list).contains("GSM Status=7:fail"));
        assertEquals(1, new EolHistoryStore(hub).getUnsynced().size());
        File[] reports = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EOL_Reports").listFiles();
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.ISO_8859_1).contains("(GSM Status : 7)"));
    }

    @Test
    public void aScannedVinFillsTheEolField() throws Exception {
        // The barcode detector needs the play-services meta-data in the app manifest (a merged
        // manifest has it from play-services-basement).
        DiagnosticsActivity hub = hubWithEol();
        EditText vin = hub.findViewById(R.id.vinInput);
        hub.findViewById(R.id.scanButton).performClick();
        // The scan intent the hub started for a result is launched here by hand, since Robolectric
        // only records started activities.
        Intent scan = shadowOf(hub).getNextStartedActivityForResult().intent;
        ScannedBarcodeActivity scanner = AppHost.launch(ScannedBarcodeActivity.class, scan);
        Barcode barcode = new Barcode();
        barcode.rawValue = "MAT448123K1A00002";
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, barcode);
        // Detections go straight to the processor the scanner registered; one barcode makes the
        // scanner finish with a result.
        processorOf(scanner).receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        assertTrue(scanner.isFinishing());
        // receiveResult hands the scanner's result code and intent back to the hub as
        // onActivityResult.
        shadowOf(hub).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("MAT448123K1A00002", vin.getText().toString());
    }

    @Test
    public void actuatorImageTapOpensItZoomableAndZoomTakesAFileToo() throws Exception {
        AppHost.device();
        ActuatorActivity actuators = AppHost.launch(ActuatorActivity.class, new Intent());
        // Decoded here for comparison with the bitmap ZoomActivity shows.
        Bitmap one = BitmapFactory.decodeResource(actuators.getResources(), R.drawable.actuator_image_one);
        // The coming-soon image only toasts; it is the bitmap image that opens ZoomActivity.
        actuators.findViewById(R.id.coming_soon_image_one).performClick();
        assertEquals("Will be implemented soon", ShadowToast.getTextOfLatestToast());

        actuators.findViewById(R.id.bitmap_image_one).performClick();
        ZoomActivity zoom = (ZoomActivity) AppHost.next();
        // The zoom view is taken as the content root's first child, that is, the view ZoomActivity
        // set as its content.
        ZoomImageView view = (ZoomImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(one));

        // A 400 by 400 layout gives the view a size, so the fitted matrix and the pinch centre at
        // 200, 200 exist.
        view.layout(0, 0, 400, 400);
        float fitted = scaleOf(view);
        pinch(view, 100, 300);                                                        // fingers spread apart
        // A pinch switches the view to MATRIX scaling; spreading from 100 to 300 px must more than
        // 1.5 times the fitted scale.
        assertEquals(ImageView.ScaleType.MATRIX, view.getScaleType());
        assertTrue(scaleOf(view) > 1.5f * fitted);
        pinch(view, 300, 10);                                                         // pinched in below 1x: fitted again
        pinch(view, 300, 10);
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());

        // The same bitmap is written as PNG to the cache directory and passed by the imgPath
        // extra, so the file route must load an identical image.
        File file = new File(zoom.getCacheDir(), "actuator.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            one.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ZoomActivity fromFile = AppHost.launch(ZoomActivity.class, new Intent().putExtra("imgPath", file.getPath()));
        ZoomImageView fileView = (ZoomImageView) ((ViewGroup) fromFile.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((BitmapDrawable) fileView.getDrawable()).getBitmap().sameAs(one));
    }

    /**
     * MSCALE_X of the image matrix is its horizontal scale, which for uniform scaling is the zoom
     * level.
     */
    static float scaleOf(ImageView view) {
        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    /** Two fingers, centred in the view, moving from one distance apart to another. */
    static void pinch(View view, float from, float to) {
        // The centre stays fixed and only the finger distance changes, so the gesture is a pure
        // pinch with no pan.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, cx, cy, from, 1));
        // Pointer index 1 is packed into the action's index bits so the second finger goes down as
        // pointer 1.
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, from, 2));
        // Ten moves 20 ms apart step the span evenly: from 100 to 300 that is 120, 140 and so on
        // up to 300.
        for (int step = 1; step <= 10; step++)
            view.dispatchTouchEvent(touch(t + 20 * step, MotionEvent.ACTION_MOVE, cx, cy, from + (to - from) * step / 10, 2));
        // The second finger lifts at t+220 and the first at t+240, ending the gesture.
        view.dispatchTouchEvent(touch(t + 220, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to, 2));
        view.dispatchTouchEvent(touch(t + 240, MotionEvent.ACTION_UP, cx, cy, to, 1));
    }

    private static MotionEvent touch(long time, int action, float cx, float cy, float span, int fingers) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
        // Finger 0 sits span/2 left of centre and finger 1 span/2 right on the same y; with centre
        // 200 and span 100 that is x 150 and 250.
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = cx + (i == 0 ? -span / 2 : span / 2);
            at[i].y = cy;
        }
        return MotionEvent.obtain(time, time, action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The hub on an EOL bench (the telematics unit alone): it shows the EOL test in its pane. */
    static DiagnosticsActivity hubWithEol() throws Exception {
        // LiveDataTest.hubWithEcu(true) builds the hub; the check confirms EolDiagnosticsFragment
        // is the fragment held in dtc_container.
        DiagnosticsActivity hub = LiveDataTest.hubWithEcu(true);
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.dtc_container) instanceof EolDiagnosticsFragment);
        return hub;
    }

    /** Each row as the list shows it: name=value:icon. */
    static String rows(RecyclerView list) {
        // Each position is bound into a fresh view holder rather than read from laid-out children,
        // so rows off screen are included; view type 0 is used for all rows.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            ImageView icon = holder.itemView.findViewById(R.id.liveDataStatus);
            rows.add(((TextView) holder.itemView.findViewById(R.id.liveDataName)).getText() + "="
                    + ((TextView) holder.itemView.findViewById(R.id.liveDataValue)).getText() + ":"
                    + (LiveDataTest.shows(icon, R.drawable.iconOk) ? "ok" : LiveDataTest.shows(icon, R.drawable.iconFail) ? "fail" : "neutral"));
        }
        return rows.toString();
    }

    /** The processor the scanner gave its barcode detector (held by the camera source's frame loop). */
    static Detector.Processor<Barcode> processorOf(ScannedBarcodeActivity scanner) throws Exception {
        // Searches CameraSource's fields for one whose type declares a Detector field, then
        // Detector's field of type Processor, and follows that chain from the scanner's camera
        // source; the first match is returned, and AssertionError is thrown if none fits.
        Object camera = field(scanner, "cameraSource");
        for (Field loop : CameraSource.class.getDeclaredFields())
            for (Field detector : loop.getType().getDeclaredFields())
                if (detector.getType() == Detector.class)
                    for (Field processor : Detector.class.getDeclaredFields())
                        if (processor.getType() == Detector.Processor.class) {
                            loop.setAccessible(true);
                            detector.setAccessible(true);
                            processor.setAccessible(true);
                            return (Detector.Processor<Barcode>) processor.get(detector.get(loop.get(camera)));
                        }
        throw new AssertionError("no detector");
    }

    /**
     * getDeclaredField looks only at the object's own class, so an inherited field is not found.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * STAND-IN (test code): Android's PDF writer (native in the platform, absent in Robolectric).
     * Each page's canvas keeps the text that layouts draw on it; writeTo writes a plain PDF with one
     * text line per drawn run, on pages of the PageInfo's size.
     */
    @Implements(PdfDocument.class)
    public static class PdfWriter {
        /**
         * One entry per started page, in order; writeTo numbers the PDF pages from this list.
         */
        private final List<Object[]> pages = new ArrayList<>();   // {PageInfo, TextCanvas}

        static class TextCanvas extends Canvas {
            /**
             * Each recorded run holds its text and the x and y it was drawn at, in canvas
             * coordinates.
             */
            final List<Object[]> runs = new ArrayList<>();        // {text, x, y}

            TextCanvas(int width, int height) {
                // The backing bitmap gives the canvas the page's width and height, so layouts
                // measure against the page size.
                super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            }

            @Override
            public void drawText(CharSequence t, int start, int end, float x, float y, Paint p) {
                runs.add(new Object[]{t.subSequence(start, end).toString(), x, y});
            }
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
            // Page's constructor is private, so it is opened by reflection to wrap the recording
            // canvas and PageInfo in a Page callers can draw on.
            Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            page.setAccessible(true);
            TextCanvas canvas = new TextCanvas(info.getPageWidth(), info.getPageHeight());
            pages.add(new Object[]{info, canvas});
            return page.newInstance(canvas, info);
        }

        /**
         * Nothing is needed here: the text was recorded while it was drawn.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Objects are numbered from 1 by list position: 1 is the catalog, 2 the page tree
            // (filled in later, once the page numbers are known), and 3 the Helvetica font.
            List<String> objects = new ArrayList<>();
            StringBuilder kids = new StringBuilder();
            objects.add("<< /Type /Catalog /Pages 2 0 R >>");
            objects.add(null);
            objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
            for (Object[] p : pages) {
                PdfDocument.PageInfo info = (PdfDocument.PageInfo) p[0];
                StringBuilder text = new StringBuilder();
                for (Object[] run : ((TextCanvas) p[1]).runs)
                    text.append(String.format(Locale.ROOT, "BT /F1 12 Tf %.1f %.1f Td (%s) Tj ET\n", (Float) run[1],
                            info.getPageHeight() - (Float) run[2], ((String) run[0]).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")));
                // After the stream is added, its number is objects.size() and the page object will
                // be size + 1: for the first page the stream is object 4 and the page 5, for the
                // second 6 and 7; /Length counts chars, which are bytes once written as
                // ISO-8859-1.
                objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "endstream");
                kids.append(objects.size() + 1).append(" 0 R ");
                objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " " + info.getPageHeight()
                        + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + objects.size() + " 0 R >>");
            }
            // Kids lists the page objects in order, e.g. "5 0 R 7 0 R " for two pages, and Count
            // is the number of pages.
            objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            // Each offset is taken before its object is appended, and since ISO-8859-1 writes one
            // byte per char these char offsets equal the byte offsets the xref table needs.
            for (int i = 0; i < objects.size(); i++) {
                offsets.add(pdf.length());
                pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
            }
            int xref = pdf.length();
            // The xref table opens with the free entry for object 0, so it holds objects.size() +
            // 1 entries, each with a ten-digit offset.
            pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets)
                pdf.append(String.format("%010d 00000 n \n", offset));
            // startxref gives the position where the xref section begins, taken before it was
            // appended.
            pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }
}
