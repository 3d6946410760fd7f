/*
 * Runs an EOL diagnostics test: the user types or scans a VIN and starts the test, and the screen
 * reads the live-data items in the "EOL DIAGNOSTICS" group, saves a history record and writes a
 * one-page PDF. bindViews wires the views and calls loadLiveData, which fills eolModels and their
 * code-to-text tables from the vehicle interface. Start stamps a start time, runs a one-second
 * timer and launches LiveDataReadTask. The task's background step fills eolModels from ReadLids,
 * and its UI-thread finish stops the timer, stamps the end time, saves and reports. The button
 * then reads Clear, and resetUi reloads for the next test.
 */
package app.fragment;

import com.al.obdroad.R;
import app.util.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.state.ConnectionEvent;
import common.DividerDecoration;
import config.AppConfig;
import app.dao.EolHistoryStore;
import app.ui.adapters.LiveDataAdapter;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.ScannedBarcodeActivity;
import com.al.obdroad.common.RecyclerViewEmptySupport;
import com.al.obdroad.model.EOLHistoryDetails;
import com.al.obdroad.model.LiveDataModel;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.LiveData;
import com.cydelia.vehicleinterface.DataLayer.Table;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class EolDiagnosticsFragment extends Fragment {
    /**
     * ECU attributes for deviceName, set by loadLiveData and passed to ReadLids by the task. It
     * stays null until a load has passed the connected-or-logged-in check.
     */
    public ECU ecu;
    /**
     * Raw LiveData entries of the EOL group, added in the same order as eolModels. This is the
     * request list that ReadLids receives.
     */
    List liveDataParams = new ArrayList();
    View rootView;
    private TextView timerText, startTimeText, endTimeText;
    private EditText vinInput;
    private Button scanButton, actionButton;
    private RecyclerViewEmptySupport liveDataList;
    public String deviceName;
    public TextView offlineNotice;
    /**
     * Formatted with the default date-time format when a test starts and ends. Both go into the
     * history record and the PDF, and they stay empty until set.
     */
    String startTime="";
    String endTime="";
    LiveDataAdapter liveDataAdapter;
    /**
     * Timer period: the runnable reposts itself every 1000 ms, so there is one tick per elapsed
     * second.
     */
    private final int tickMillis=1000;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment, where the timer also updates the views.
     */
    private final android.os.Handler handler = new android.os.Handler();
    private Runnable timerTask;
    /**
     * Seconds counted by the timer runnable; resetUi sets it back to zero.
     */
    private long elapsedSeconds = 0;


    public EolDiagnosticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.eolDiagnostics, container, false);
        rootView = fragmentLayout;
        bindViews(fragmentLayout);
        return fragmentLayout;

    }

    /**
     * Registered as a field initializer, which runs at construction, because AndroidX requires
     * registration before the fragment is created. On RESULT_OK the scanner's "scanned_vin" extra
     * fills the VIN box, whose watcher then enables Start if the text is longer than four
     * characters. Other result codes leave the box unchanged.
     */
    ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // there are no request codes
                        Intent data = result.getData();
                        vinInput.setText(data.getStringExtra("scanned_vin"));
                    }
                }
            });


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the code that requestStoragePermission sends. If write and read are both granted,
        // the views are bound again. Otherwise a toast and a dialog appear, and the dialog's OK
        // asks again, so the user can loop until granting.
        if (requestCode == 200 && grantResults.length > 0) {
            boolean permissionToWrite = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean permissionToRead = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (permissionToWrite && permissionToRead) {
                bindViews(rootView);
            } else {
                Toast.makeText(requireContext(), "Permission Denied.", Toast.LENGTH_SHORT).show();
                showPermissionDialog();
            }
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed.
     */
    public void showPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("E-Diagnostics");
            builder.setMessage("Please allow the permission to access this feature");

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    requestStoragePermission();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, then wires the VIN watcher, both buttons and the list. It ends with
     * loadLiveData, which needs liveDataAdapter to be set just before it.
     */
    private void bindViews(View fragmentLayout) {
        Log.d("EOL", "setup view");
        offlineNotice = fragmentLayout.findViewById(R.id.offlineNotice);
        timerText = fragmentLayout.findViewById(R.id.timerText);
        startTimeText = fragmentLayout.findViewById(R.id.startTimeText);
        endTimeText = fragmentLayout.findViewById(R.id.endTimeText);
        vinInput = fragmentLayout.findViewById(R.id.vinInput);
        scanButton = fragmentLayout.findViewById(R.id.scanButton);
        actionButton = fragmentLayout.findViewById(R.id.actionButton);
        liveDataList = fragmentLayout.findViewById(R.id.liveDataList);
        vinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Start is enabled only at five or more characters: "ABCD" keeps it disabled,
                // "ABCDE" enables it.
                if(editable.toString().length()>4){
                    actionButton.setEnabled(true);
                }
                else{
                    actionButton.setEnabled(false);
                }
            }
        });
        scanButton.setOnClickListener(view -> {
            // With no Bluetooth link and no login, the scanner is refused and a ConnectionEvent
            // with connected=false is posted on the default EventBus.
            boolean checkConnectionStatus=false;
            if(!BaseActivity.connected && !AppUtils.isLoggedIn) {
                checkConnectionStatus=true;
            }
            if (checkConnectionStatus) {
                ConnectionEvent event = new ConnectionEvent();
                event.setConnected(false);
                EventBus.getDefault().post(event);
                Toast.makeText(getContext(), "Please check bluetooth connectivity", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getActivity(), ScannedBarcodeActivity.class);
                scanLauncher.launch(intent);
            }

        });

        actionButton.setOnClickListener(view -> {
            // One button serves two modes, chosen by its label: "Clear", set after a finished
            // test, resets the screen, and any other label starts a test.
            if(actionButton.getText().equals("Clear")){
                resetUi();
            }else {
                if (!BaseActivity.connected && !AppUtils.isLoggedIn) {
                    Toast.makeText(getContext(), "Please check bluetooth connectivity", Toast.LENGTH_LONG).show();
                } else {
                    // Disabled while the test runs so that a second read task cannot start;
                    // onPostExecute enables it again.
                    actionButton.setEnabled(false);
                    timerText.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "Testing started", Toast.LENGTH_LONG).show();
                    Date date = new Date();
                    startTime=DateFormat.getDateTimeInstance().format(date);
                    startTimeText.setVisibility(View.VISIBLE);
                    startTimeText.setText("Start\n"+startTime);
                    startTimer();
                    // Runs on the shared thread pool rather than AsyncTask's default serial
                    // executor.
                    new LiveDataReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        liveDataList.addItemDecoration(
                new DividerDecoration(getContext(),
                        getResources().getDrawable(R.drawable.divider)));
        liveDataList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        liveDataList.setLayoutManager(layoutManager);
        liveDataList.setItemAnimator(new DefaultItemAnimator());

        // The adapter shares the eolModels list, which loadLiveData clears and refills in place.
        liveDataAdapter = new LiveDataAdapter(eolModels);
        liveDataList.setAdapter(liveDataAdapter);
        loadLiveData();
    }


    private void startTimer() {
        // Each run adds one second and shows the total as mm:ss. For example, 125 s gives 125000
        // ms, 0 hours, 2 minutes and 5 seconds, shown as "02:05". Hours are subtracted but not
        // displayed, so 3725 s also shows "02:05".
        timerTask = new Runnable() {
            @Override
            public void run() {
                try{
                    elapsedSeconds++;
                    // convert milliseconds to time
                    long millis = elapsedSeconds * 1000;
                    long hours = 0;
                    long minutes = 0;
                    long seconds = 0;
                    hours = TimeUnit.MILLISECONDS.toHours(millis);
                    millis -= TimeUnit.HOURS.toMillis(hours);
                    minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                    millis -= TimeUnit.MINUTES.toMillis(minutes);
                    seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
                    timerText.setText((minutes < 10 ? "0" : "") + minutes + ":"
                            + (seconds < 10 ? "0" : "") + seconds);
                }finally {
                    // post the runnable again
                    handler.postDelayed(timerTask, tickMillis);
                }
            }
        };
        // The first tick runs as soon as the looper is free. Each run reposts itself in finally,
        // so ticking continues, even if setText throws, until onPostExecute removes timerTask.
        handler.postDelayed(timerTask, 0);
    }

    /**
     * Returns the screen to its pre-test state. elapsedSeconds goes back to zero, so the next
     * timer shows 00:01 first, and loadLiveData rebuilds the models, dropping the old readings.
     */
    public void resetUi(){
        vinInput.setText("");
        startTimeText.setText("");
        endTimeText.setText("");
        timerText.setText("");
        timerText.setVisibility(View.GONE);
        startTimeText.setVisibility(View.GONE);
        endTimeText.setVisibility(View.GONE);
        elapsedSeconds=0;
        actionButton.setText("Start Test");
        loadLiveData();
    }

    /**
     * Lays out the whole text as one centered StaticLayout as wide as the canvas, drawn from its
     * top-left corner with size-14 text in the AppUtils Calibri typeface. Newlines in the text
     * start new lines, and long lines wrap.
     */
    public void drawText(String text, Canvas canvas) {
        TextPaint textPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(AppUtils.getCalibriTypeface());
        textPaint.setTextSize(14);
        StaticLayout sl = new StaticLayout(text, textPaint, canvas.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        Paint textPaintCentered = new Paint();
        textPaintCentered.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.translate(0, 0);
        sl.draw(canvas);
        canvas.restore();
    }

    /**
     * Builds one record from nine identifiers: for each one it stores the hex id as the request
     * field and the value passed through resolveValue. saveDetails runs last, so any exception
     * before it means nothing is saved. Such exceptions include an id missing from eolModels
     * (findFirst().get() throws), a model with no LID details, or coordinates that fail
     * Float.parseFloat.
     */
    private void saveHistory(){
        try {
            EOLHistoryDetails vordDetails=new EOLHistoryDetails();

            vordDetails.setEolVinReq(dtcLidHex+" (Txt)");
            LiveDataModel vinModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), dtcLidHex))
                    .findFirst().get();
            // The VIN field joins the value read for dtcLidHex with the typed VIN in parentheses:
            // a reading "X" and typed "Y" give "X(Y)".
            vordDetails.setEolVin(resolveValue(vinModel,vinModel.getLidDetails().LIDValue)+"("+vinInput.getText().toString()+")");

            vordDetails.setEolDeviceIdReq(lidA00CHex);
            LiveDataModel said= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA00CHex))
                    .findFirst().get();
            vordDetails.setEolDeviceId(resolveValue(said,said.getLidDetails().LIDValue));

            vordDetails.setEolConfigVersionReq(lidA002Hex);
            LiveDataModel scaModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA002Hex))
                    .findFirst().get();
            vordDetails.setEolConfigVersion(resolveValue(scaModel,scaModel.getLidDetails().LIDValue));

            vordDetails.setEolSoftwareVersionReq(lidA001Hex);
            LiveDataModel swModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA001Hex))
                    .findFirst().get();
            vordDetails.setEolSoftwareVersion(resolveValue(swModel,swModel.getLidDetails().LIDValue));


            vordDetails.setEolCanStatusReq(lidA006Hex);
            LiveDataModel canModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA006Hex))
                    .findFirst().get();
            vordDetails.setEolCanStatus(resolveValue(canModel,canModel.getLidDetails().LIDValue));

            vordDetails.setEolIgnitionStatusReq(lidA005Hex);
            LiveDataModel iSModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA005Hex))
                    .findFirst().get();
            vordDetails.setEolIgnitionStatus(resolveValue(iSModel,iSModel.getLidDetails().LIDValue));

            vordDetails.setEolBatteryConnStatusReq(lidA008Hex);
            LiveDataModel bStatusModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA008Hex))
                    .findFirst().get();
            vordDetails.setEolBatteryConnStatus(resolveValue(bStatusModel,bStatusModel.getLidDetails().LIDValue));

            vordDetails.setEolGsmActiveStatusReq(lidA003Hex);
            LiveDataModel gsmStatusModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA003Hex))
                    .findFirst().get();
            vordDetails.setEolGsmActiveStatus(resolveValue(gsmStatusModel,gsmStatusModel.getLidDetails().LIDValue));

            vordDetails.setEolGpsActiveStatusReq(lidA004Hex);
            LiveDataModel gpsStatusModel= eolModels.stream()
                    .filter(obj -> Objects.equals(obj.getLiveData().getLiveDataLiveDataLIDHEX(), lidA004Hex))
                    .findFirst().get();
            vordDetails.setEolGpsActiveStatus(resolveValue(gpsStatusModel,gpsStatusModel.getLidDetails().LIDValue));

            vordDetails.setEolTestStart(startTime);
            vordDetails.setEolTestEnd(endTime);
            vordDetails.setEolCreatedDtm(DateFormat.getDateTimeInstance().format(new Date()));
            vordDetails.setBtDeviceSsid(AppConfig.deviceSsid);
            // DiagnosticsActivity holds the position as strings; a null or non-numeric one throws
            // here, and the record is skipped.
            vordDetails.setLatitude(Float.parseFloat(DiagnosticsActivity.latitude));
            vordDetails.setLognitude(Float.parseFloat(DiagnosticsActivity.longitude));

            EolHistoryStore historyStore=new EolHistoryStore(getActivity().getApplicationContext());
            historyStore.saveDetails(vordDetails);
        }catch (Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * Example: with a table built from "x00-Low01-High", raw "01" parses to 1 and becomes "High",
     * while "123" or "" comes back unchanged. Parsing through Integer drops leading zeros, so the
     * key matches the ones loadLiveData creates.
     */
    private String resolveValue(LiveDataModel ljm,String liveDataValue){
        String liveValue=liveDataValue;
        // Only raw values of one or two digits are looked up in the value table, since codes in
        // the encoding name are two digits long. A code with no entry in the table is kept as it is.
        if(liveDataAdapter.isNumeric(liveValue) && liveValue.length() > 0 && liveValue.length() <= 2 && ljm.getValueTable()!=null
                && ljm.getValueTable().has(String.valueOf(Integer.parseInt(liveValue)))) {
            liveValue = ljm.getValueTable().get(String.valueOf(Integer.parseInt(liveValue))).getAsString();
        }
        return liveValue;
    };

    private void writeReportPdf(){
        StringBuilder data=new StringBuilder();
        data.append("\n\n" +
                "\n" +
                "EOL Diagnostics Log\n" +
                "-------------------------------------\n" +
                "\n" +
                "Start Time : "+startTime+"\n");

        // A model that is not checked, meaning it has no non-empty reading, prints an empty value;
        // resolveValue returns "" unchanged because its length check fails.
        for(LiveDataModel ljm:eolModels){
            String liveValue="";
            if(ljm.isChecked())
                liveValue=ljm.getLidDetails().LIDValue;
            liveValue = resolveValue(ljm, liveValue);
            data.append(ljm.getName() + " : " + liveValue + "\n");
        }

        data.append("End Time : "+endTime+"\n");

        // One page of 595 by 842 units; all the text is drawn onto it, so the report never spans
        // more than one page.
        int pageWidth = 595;
        int pageHeight = 842;
        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        drawText(data.toString(), canvas);
        pdfDocument.finishPage(page);
        File file;
        String reportStart = "";
        // The report goes under Download/EOL_Reports in shared external storage, and the folder is
        // created on first use.
        file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "EOL_Reports");
        if (!file.exists()) {
            file.mkdirs();
        }
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
        reportStart = formatter.format(now.getTime()).toString();

        // File name is the device SSID plus local time in the pattern dd-MM-yyyy_HH-mm-ss,
        // followed by .pdf.
        String targetPdf = AppConfig.deviceSsid + "_" + reportStart + ".pdf";
        File filePath = new File(file, targetPdf);
        try {
            // Files.newOutputStream comes from java.nio.file, which Android offers from API 26;
            // older releases use FileOutputStream.
            if (Build.VERSION.SDK_INT >= 26) {
                pdfDocument.writeTo(Files.newOutputStream(filePath.toPath()));
            } else {
                pdfDocument.writeTo(new FileOutputStream(filePath));
            }
            // An IOException skips this toast; the document is closed afterwards in either case.
            Toast.makeText(getActivity(), "Report generated successfully. Please check at \"/Download/EOL_Reports/\" location", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // close the document
        pdfDocument.close();
    }

    /**
     * Asks for both external-storage permissions under code 200. The answer arrives in
     * onRequestPermissionsResult, which reads the write result first and the read result second,
     * matching this order.
     */
    private void requestStoragePermission() {
        Log.d("EOL", "requesting permission");
        requestPermissions(new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        }, 200);
    }

    public void loadLiveData() {
        // BaseActivity.connected picks which device description is queried. The ITR name reaches
        // the lookups below only when the user is logged in without a connection.
        deviceName = BaseActivity.connected ? "Telematics-DTIL - BSVI" : "Telematics-ITR - BSVI";
        liveDataParams.clear();
        eolModels.clear();
        // With no connection and no login, the list is shown empty, and the offline notice
        // replaces the VIN, scan and action controls.
        if (!BaseActivity.connected && !AppUtils.isLoggedIn) {
            liveDataAdapter.setItems(eolModels);
            liveDataAdapter.notifyDataSetChanged();
            vinInput.setVisibility(View.GONE);
            scanButton.setVisibility(View.GONE);
            offlineNotice.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            return;
        }
        offlineNotice.setVisibility(View.GONE);
        vinInput.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        Log.d("EOL", "eolDeviceName ==> " + deviceName);
        // Three lookups by device name: the live-data attributes, the ECU descriptor that ReadLids
        // needs later, and the tables used to decode values.
        List liveDataList = AppConfig.vehicleInterface.vehicleDataProvider.GetLiveDataAttributes(deviceName);
        ecu = AppConfig.vehicleInterface.GetECUAttributes(deviceName);
        Log.d("EOL", "liveDataList length ==> " + liveDataList.size());
        List<Table> listTable = AppConfig.vehicleInterface.vehicleDataProvider.GetTableList();
        Log.d("EOL", "listTable length ==> " + listTable.size());

        for (Object obj : liveDataList) {
            LiveData liveData = (LiveData) obj;
            // Only items in the "EOL DIAGNOSTICS" group take part. Each gets a model that starts
            // unchecked, and the same LiveData goes into liveDataParams, so the two lists stay
            // parallel.
            if (liveData.getLiveDataParameterGroup().equals("EOL DIAGNOSTICS")) {
                liveDataParams.add(liveData);
                LiveDataModel ljm=new LiveDataModel(liveData.getLiveDataDescription(), false);
                ljm.setLiveData(liveData);

                Log.d("EOL", "ref : " + liveData.getLiveDataReferenceID());
                // The decoding table is the one whose reference id equals the item's. An item
                // without one gets no value table, and resolveValue leaves its values raw.
                Table table = (Table) listTable.stream()
                        .filter(obj1 -> Objects.equals(obj1.getTableReferenceID(), liveData.getLiveDataReferenceID()))
                        .findFirst()
                        .orElse(null);

                JsonObject jo = new JsonObject();
                if (table != null) {
                    Log.d("EOl", "ref : " + table.getTableEncodingName());
                    // Map each numeric code in the encoding name to its text
                    String desc[] = table.getTableEncodingName().split("-");
                    // Each segment's text, minus a trailing two-digit code, is stored under the
                    // key from the previous segment. That code then becomes the next key, with an
                    // empty placeholder. Trace for "x00-Low01-High": "x00" stores ""→"x" and sets
                    // key "0"; "Low01" stores "0"→"Low" and sets key "1"; "High" has no code, so
                    // it stores "1"→"High".
                    String key = "";
                    for (int i = 0; i < desc.length; i++) {
                        String tempValue = desc[i].trim();
                        String last2Char = tempValue.substring(tempValue.length() - 2);
                        String tempDescriptopn = tempValue.substring(0, tempValue.length() - 2);
                        if (!tempDescriptopn.isEmpty()) {
                            if (LiveDataAdapter.isNumeric(last2Char)) {
                                tempValue = tempValue.substring(0, tempValue.length() - 2);
                            }
                            jo.addProperty(key, tempValue);
                        }

                        if (LiveDataAdapter.isNumeric(last2Char)) {
                            int tempInt = 0;
                            // parseInt drops leading zeros, so "07" becomes key "7", the same form
                            // resolveValue builds for its lookup.
                            tempInt = Integer.parseInt(last2Char);
                            key = String.valueOf(tempInt);
                            jo.addProperty(key, "");
                        } else {
                            jo.addProperty(key, tempValue);
                        }
                    }
                    Log.d("EOL", "json : " + jo);
                    ljm.setValueTable(jo);
                }
                eolModels.add(ljm);
            }
        }
        Log.d("EOL", "Total " + deviceName + " Live Data : " + liveDataParams.size());
        Log.d("EOL", "Total " + deviceName + " Live Data : " + eolModels.size());
        liveDataAdapter.setItems(eolModels);
        liveDataAdapter.notifyDataSetChanged();
    }

    /**
     * Hex ids compared with each model's LIDHEX in saveHistory; the value of dtcLidHex is stored
     * as the VIN reading.
     */
    String dtcLidHex="D000";
    String lidA004Hex="A004"; //EolGpsActiveStatusReq
    String lidA003Hex="A003"; //EolGsmActiveStatusReq
    String lidA008Hex="A008"; //EolBatteryConnStatusReq
    String lidA005Hex="A005"; //EolIgnitionStatusReq
    String lidA006Hex="A006"; //EolCanStatusReq
    String lidA001Hex="A001"; //EoSwVerRequest
    String lidA002Hex="A002"; //EolScaRequest
    String lidA00CHex="A00C"; //EolSaidRequest
    /**
     * Shared model list: loadLiveData fills it, LiveDataReadTask updates it, and the adapter,
     * saveHistory and writeReportPdf read it.
     */
    List<LiveDataModel> eolModels=new ArrayList<>();

    /**
     * Reads the EOL identifiers once per test. doInBackground runs off the UI thread and changes
     * no views, while onPostExecute runs on the UI thread: it shows the results, stops the timer,
     * stamps the end time, switches the button to Clear, then saves history and writes the PDF.
     * endTime is set before both, so the record and the report share it.
     */
    public class LiveDataReadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String value;
            List li;
            // A single call reads every requested identifier from the ECU chosen in loadLiveData.
            // The returned details are matched to models by description, not by position.
            li=AppConfig.vehicleInterface.ReadLids(ecu, liveDataParams);
            Iterator iterator = li.iterator();
            while (iterator.hasNext()) {
                LIDDetails liddetails = (LIDDetails) iterator.next();
                Log.d("EOL","LIDDetails 1: " + liddetails.LIDUnit);
                Log.d("EOL","LIDDetails 2: " + liddetails.LIDNumber);
                Log.d("EOL","LIDDetails 3: " + liddetails.LidDescription);
                Log.d("EOL","LIDDetails 4: " + liddetails.LIDValue);
                Log.d("EOL","LIDDetails 5: " + liddetails.LIDPreviousValue);
                for (int i = 0; i < eolModels.size(); i++) {
                    Log.d("EOL","Live Data desc: " + ((LiveDataModel)eolModels.get(i)).getLiveData().getLiveDataDescription());
                    // Details with a null description are ignored. A match gets the details
                    // attached and is marked checked only when its value is non-empty, which
                    // decides whether writeReportPdf prints the value.
                    if (liddetails.LidDescription != null && ((LiveDataModel)eolModels.get(i)).getLiveData().getLiveDataDescription().equals(liddetails.LidDescription)) {
                        ((LiveDataModel)eolModels.get(i)).setLidDetails(liddetails);
                        value = liddetails.LIDValue;
                        if (value != null && !value.isEmpty()) {
                            ((LiveDataModel)eolModels.get(i)).setChecked(true);
                        }
                    }
                }
            }
            // The result string is not used; onPostExecute reads eolModels directly.
            return "";
        }

        @Override
        protected void onProgressUpdate(String... sProgress) {
            super.onProgressUpdate(sProgress);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            liveDataAdapter.setItems(eolModels);

            liveDataAdapter.notifyDataSetChanged();

            handler.removeCallbacks(timerTask);

            Date date = new Date();
            endTime=DateFormat.getDateTimeInstance().format(date);
            endTimeText.setVisibility(View.VISIBLE);
            endTimeText.setText("End\n"+endTime);
            actionButton.setEnabled(true);
            actionButton.setText("Clear");
            saveHistory();
            writeReportPdf();

        }
    }


}
