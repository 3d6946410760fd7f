/*
 * Connects to a Bluetooth OBD adapter, reads vehicle values, and calls the app's remote web
 * services. For vehicle reads, runAsync starts ObdFetchTask. The task opens an RFCOMM socket to
 * the address from SyncResponseHandler.getServerUrl(), stores the socket's streams in static
 * fields and calls dispatchRequest, which runs an AT setup sequence and then one read method whose
 * results go out as local broadcasts. Command objects receive the current static streams when they
 * are constructed, so they must be built after the connection is made. The build methods give
 * placeholder rows that match the read batches, and the other methods build request bodies,
 * encrypting identifiers with CryptoHelper, and hand them to RequestSender.
 */
package app.sync;

import obd.response.CoengStateResponse;
import obd.response.CommandRunner;
import obd.response.DtcResponse;
import obd.response.EpmSyncResponse;
import obd.response.ObdCommand;
import obd.response.OnOffResponse;
import obd.response.PlainResponse;
import obd.response.RawIntResponse;
import obd.response.Scaled0p1Response;
import obd.response.Scaled001Response;
import obd.response.Scaled01Response;
import obd.response.Scaled100Response;
import obd.response.Scaled2Response;
import obd.response.Scaled50Response;
import obd.response.Scaled5Response;
import obd.response.Scaled8192Response;
import obd.response.TemperatureResponse;

import app.dao.HistoryStore;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.model.Bs6DataRequest;
import com.al.obdroad.model.CommandDetails;
import com.al.obdroad.model.FcmRegistration;
import com.al.obdroad.model.FingerVerifyRequest;
import com.al.obdroad.model.ImeiFingerRequest;
import com.al.obdroad.model.ImeiRequest;
import com.al.obdroad.model.LiveDataDto;
import com.al.obdroad.model.PinAuthRequest;
import com.al.obdroad.model.RegisterReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import config.AppConfig;
import callback.ApiCallback;
import app.util.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import crypto.CryptoHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * All connection state is static, so every instance and every running ObdFetchTask share one
 * socket and one pair of streams; only commandRunner belongs to an instance.
 */
public class ObdDiagnostics
{
    public static String lastResponse;
    public static String lastError;
    public static String lastStatus;

    /**
     * Created unconnected by connectBluetooth, then connected by ObdFetchTask or connectSocket;
     * when the first connect throws, it is replaced by the socket from the channel 2 fallback.
     */
    private static BluetoothSocket socket;
    private static BluetoothDevice device;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when connectBluetooth builds
     * the socket.
     */
    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothAdapter adapter;
    /**
     * Stays null until a socket connects, and is reassigned on every successful connect; command
     * objects constructed before that point are handed null streams.
     */
    private static InputStream inputStream = null;
    private static OutputStream outputStream = null;

    /**
     * Runs the command objects built in the read and setup methods against the streams each
     * command was given.
     */
    private CommandRunner commandRunner = new CommandRunner();

    public static List cachedList = new ArrayList();
    public static ArrayList<LiveDataDto> sensorList;
    public static String statusText = "";
    /**
     * Hand-off slot for broadcastSensors, broadcastStatus and broadcastPreferences: their intents
     * carry no extras, so receivers read the list from here, and each new batch overwrites the
     * previous one.
     */
    public static ArrayList<CommandDetails> resultList;

    public ObdDiagnostics()
    {
    }

    /**
     * Maps 1..26 to the uppercase letters by offsetting from 64, so 1 gives 'A' (65) and 26 gives
     * 'Z' (90); zero, negatives and anything above 26 return null.
     */
    private static String indexToLetter(int index)
    {
        if (index > 0 && index < 27)
        {
            char letter = (char) (64 + index);
            return String.valueOf(letter);
        }
        return null;
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
     * output is day, month abbreviation in the default locale, four-digit year, then 24-hour time.
     */
    public static String getCurrentTimestamp()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date());
    }

    /**
     * When the model already begins with the manufacturer, only the model is used, so manufacturer
     * "acme" and model "acme x1" give "Acme X1". Otherwise manufacturer "acme" and model "x1" give
     * "Acme x1", because the model is not capitalized in that branch. The startsWith test is
     * case-sensitive.
     */
    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer))
        {
            return capitalizeWords(model);
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves every other
     * character as it was, so "acme x1" becomes "Acme X1". Non-letters before a word's first
     * letter do not reset the flag, so "9pro" becomes "9Pro". Null and empty input are returned
     * unchanged.
     */
    private static String capitalizeWords(String text)
    {
        if (TextUtils.isEmpty(text)) return text;

        char[] chars = text.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : chars)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            }
            if (Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Decodes one two-digit hex byte of a VIN. "00" gives "0", and bytes starting with 3 give
     * their second digit, so "37" gives "7". Anything else is offset from 0x40 and turned into a
     * letter, so "41" gives diff 1 and then "A", and "5A" gives 26 and then "Z". Values outside
     * 41..5A make indexToLetter return null.
     */
    private static String vinCharFromHex(String hex)
    {
        if (hex.equalsIgnoreCase("00")) return "0";
        if (hex.startsWith("3")) return "" + hex.charAt(1);
        // The diff goes through toHexString and then hexToInt, which gives back the same number
        // for 0..26, so the letter depends only on the byte minus 0x40.
        int diff = Integer.parseInt(hex, 16) - Integer.parseInt("40", 16);
        return indexToLetter(hexToInt(Integer.toHexString(diff)));
    }

    /**
     * Uses only the last 34 hex characters, which is 17 bytes, so any prefix before them is
     * ignored. Input shorter than 34 characters makes substring throw.
     */
    public static String decodeVin(String vinHex)
    {
        String remaining = vinHex.substring(vinHex.length() - 34);
        StringBuilder builder = new StringBuilder();
        // Bytes are taken from the end, so the builder fills in reverse order and is flipped once
        // at the end. For a tail of "3141", "41" gives "A" first and "31" gives "1", so the
        // builder holds "A1" and the result is "1A".
        for (int i = 0; i < 17; i++)
        {
            builder.append(vinCharFromHex(remaining.substring(remaining.length() - 2)));
            remaining = remaining.substring(0, remaining.length() - 2);
        }
        return builder.reverse().toString();
    }

    /**
     * Case-insensitive hex parse that accumulates base 16, so "1F" gives 1*16+15 = 31. An empty
     * string gives 0. A character outside 0-9/A-F has indexOf -1 and is added as -1. Eight or more
     * digits overflow int silently.
     */
    public static int hexToInt(String hex)
    {
        hex = hex.toUpperCase();
        int result = 0;
        String hexChars = "0123456789ABCDEF";
        for (int i = 0; i < hex.length(); i++)
        {
            char c = hex.charAt(i);
            int value = hexChars.indexOf(c);
            result = 16 * result + value;
        }
        return result;
    }

    /**
     * Opens a new HistoryStore on the given context for each call and inserts the whole list in
     * one insertAll.
     */
    public static void storeData(Context context, ArrayList data)
    {
        HistoryStore store = new HistoryStore(context);
        store.insertAll(data);
    }

    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns true regardless of adapter, socket or stream state.
     */
    public static boolean isReady()
    {
        return true;
    }

    /**
     * Only prepares the socket and does not connect it; ObdFetchTask and connectSocket do the
     * connecting.
     */
    public static void connectBluetooth()
    {
        try
        {
            // The value returned by getServerUrl() is used here as the Bluetooth MAC address; null
            // or empty skips setup and leaves the static fields as they were.
            String deviceMac = SyncResponseHandler.getServerUrl();
            if (deviceMac != null && !deviceMac.equals(""))
            {
                adapter = BluetoothAdapter.getDefaultAdapter();
                device = adapter.getRemoteDevice(deviceMac);
                // A fresh socket replaces the static one on each call that has a valid address.
                socket = device.createRfcommSocketToServiceRecord(sppUuid);
            }
        }
        catch (Exception e)
        {
            // getRemoteDevice throws on a malformed address; the exception is printed and socket
            // keeps whatever an earlier call left there, possibly a closed socket.
            e.printStackTrace();
        }
    }

    /**
     * Sends one command and broadcasts the reading on the event_odo channel. Any failure,
     * including a non-numeric reply, is printed and nothing is broadcast.
     */
    private void readAtmosphericPressure() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new RawIntResponse(
                            "0321010B",
                            "Atmospheric pressure",
                            "bar",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            // This local list shadows the static resultList field, so single-value reads never
            // touch the list that the batch broadcasts hand off.
            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);


            // The reply is an integer string scaled down by 1000, so "1013" becomes 1.013 and is
            // broadcast as the text "1.013".
            double rawResult = Double.parseDouble(resultList.get(0).getResult());
            double finalResult = rawResult / 1000.0;

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    finalResult+"",
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow and scaling as readAtmosphericPressure, with a different command: a raw 1500 is
     * broadcast as "1.5" with unit bar.
     */
    private void readIntakeBoostPressure() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new RawIntResponse(
                            "0321010F",
                            "Intake boost pressure",
                            "bar",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);


            double rawResult = Double.parseDouble(resultList.get(0).getResult());
            double finalResult = rawResult / 1000.0;

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    finalResult+"",
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the result string exactly as TemperatureResponse produced it; no scaling is
     * applied in this method.
     */
    private void readIntakeBoostTemperature() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new TemperatureResponse(
                            "03210112",
                            "Intake boost temperature",
                            "celsius",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    resultList.get(0).getResult(),
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same single-command pattern as readIntakeBoostTemperature; the reply is passed on unchanged.
     */
    private void readCoolantTemperature() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new TemperatureResponse(
                            "03210065",
                            "Engine coolant temperature",
                            "celsius",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    resultList.get(0).getResult(),
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Scaled2Response formats the value itself, so the result goes straight to the broadcast.
     */
    private void readEngineSpeed() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new Scaled2Response(
                            "0321005E",
                            "Engine Speed",
                            "rpm",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    resultList.get(0).getResult(),
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Divides by 1000 like the other pressure reads, so a raw 3500 is broadcast as "3.5".
     */
    private void readOilPressure() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new RawIntResponse(
                            "03210068",
                            "Engine oil pressure",
                            "bar",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);


            double rawResult = Double.parseDouble(resultList.get(0).getResult());
            double finalResult = rawResult / 1000.0;

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    finalResult+"",
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Unscaled pass-through of the TemperatureResponse result to event_odo.
     */
    private void readOilTemperature() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new TemperatureResponse(
                            "03210069",
                            "Engine oil temperature",
                            "celsius",
                            "",
                            inputStream,
                            outputStream
                    )
            );

            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);

            broadcastOdo(
                    resultList.get(0).getDesc(),
                    resultList.get(0).getResult(),
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any scaling is left to Scaled01Response; the method only forwards its result.
     */
    private void readVehicleSpeed() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new Scaled01Response(
                            "03210026",
                            "Vehicle speed",
                            "kmph",
                            "",
                            inputStream,
                            outputStream
                    )
            );
            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);
            broadcastOdo(
                    resultList.get(0).getDesc(),
                    resultList.get(0).getResult(),
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other single reads, this broadcasts on event_live_diagno. It sends the raw
     * response string without passing it through decodeVin.
     */
    private void readVinNumber() {
        try {
            ArrayList commands = new ArrayList();
            commands.add(
                    new PlainResponse(
                            "0902",
                            "VIN Number",
                            "",
                            "",
                            inputStream,
                            outputStream
                    )
            );
            ArrayList<CommandDetails> resultList = commandRunner.executeAll(commands);
            String result = resultList.get(0).getResult();
            broadcastLiveDiagnosis(
                    resultList.get(0).getDesc(),
                    result,
                    resultList.get(0).getDisUnit()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * count tracks attempts: dispatchRequest starts at 1, and each SEARCHING reply recurses with
     * count+1 while count < 10, so at most 10 attempts are made. If the tenth reply still contains
     * SEARCHING, nothing is broadcast.
     */
    private void readTroubleCodes(int count) {
        try {
            DtcResponse dtcResponse = new DtcResponse(
                    "1800FF00",
                    "",
                    "",
                    "",
                    inputStream,
                    outputStream
            );

            // Only InterruptedException is caught here; other exceptions from the runner or from
            // split propagate to dispatchRequest's caller.
            String result = commandRunner.executeCommand(dtcResponse);
            if (result.contains("SEARCHING")) {
                // adapter still searching for the protocol; retry a limited number of times
                if (count < 10) {
                    readTroubleCodes(count + 1);
                }
            } else {
                // Codes arrive comma-separated, so "P0100,P0200" becomes a two-element list.
                // String.split drops trailing empty strings, so a reply of only commas such as ","
                // yields zero parts, and then no broadcast is sent.
                String[] parts = result.split(",");
                if (parts.length > 0) {
                    ArrayList codeList = new ArrayList();
                    for (String code : parts) {
                        codeList.add(code);
                    }
                    broadcastTroubleCodes(codeList);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same extra keys as broadcastOdo but a different action, so receivers tell VIN
     * results apart from gauge readings by the action string.
     */
    private void broadcastLiveDiagnosis(String desc, String value, String unit) {
        Intent intent = new Intent("event_live_diagno");
        intent.putExtra("odo_desc", desc);
        intent.putExtra("odo_value", value);
        intent.putExtra("odo_unit", unit);
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Single-value channel: the value is always sent as a string, so numeric results are converted
     * to strings before the call.
     */
    private void broadcastOdo(String desc, String value, String unit) {
        Intent intent = new Intent("event_odo");
        intent.putExtra("odo_desc", desc);
        intent.putExtra("odo_value", value);
        intent.putExtra("odo_unit", unit);
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * The list travels as a Serializable extra, so receivers read it with getSerializableExtra
     * under "message_trouble_code".
     */
    private void broadcastTroubleCodes(ArrayList codes) {
        Intent intent = new Intent("event_trouble_code");
        intent.putExtra("message_trouble_code", codes);
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Stores the list in the static resultList before sending, so a receiver on event_sensors sees
     * that list unless a later batch replaces it first.
     */
    private void broadcastSensors(ArrayList list) {
        Intent intent = new Intent("event_sensors");
        resultList = list;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Same hand-off as broadcastSensors, on the event_status action.
     */
    private void broadcastStatus(ArrayList list) {
        Intent intent = new Intent("event_status");
        resultList = list;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Same hand-off through resultList, on the event_pref action, used for the fuel and injection
     * batch.
     */
    private void broadcastPreferences(ArrayList list) {
        Intent intent = new Intent("event_pref");
        resultList = list;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Runs the 13 commands in one executeAll and broadcasts the result list. The order here
     * matches the first 13 rows of buildSensorLiveData, so a receiver can pair results by position
     * or by the description text.
     */
    private void readRawSensorVoltages()
    {
        try
        {
            ArrayList commands = new ArrayList();
            commands.add(new Scaled5Response("03210007", "Accelerator pedal 1 raw value", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210008", "Accelerator pedal 2 raw value", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210083", "Raw voltage of Rail pressure", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("0321010D", "Boost pressure sensor raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210110", "Boost temperature sensor raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210109", "Atmospheric pressure raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210078", "Metering unit sensor output raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210063", "Engine coolant temperature raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210067", "Oil pressure sensor raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210074", "Fuel temperature sensor raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new Scaled5Response("03210191", "EGR position sensor raw voltage", "mV", "", inputStream, outputStream));
            commands.add(new RawIntResponse("03210077", "Metering unit set point current", "mA", "", inputStream, outputStream));
            commands.add(new RawIntResponse("03210079", "Metering unit filtered actual current", "mA", "", inputStream, outputStream));
            ArrayList<CommandDetails> list = commandRunner.executeAll(commands);
            broadcastSensors(list);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * There is no try block here, so an exception from constructing commands or from executeAll
     * propagates to dispatchRequest's caller.
     */
    private void readFuelAndInjectionData()
    {
        ArrayList commands = new ArrayList();
        commands.add(new RawIntResponse("032100A4", "Main injection qty", "mg/st", "", inputStream, outputStream));
        commands.add(new Scaled8192Response("03210190", "EGR position - demand", "%", "", inputStream, outputStream));
        commands.add(new Scaled8192Response("0321011C", "EGR position - actual", "%", "", inputStream, outputStream));
        commands.add(new Scaled100Response("0321011D", "EGR Proportional valve duty cycle", "%", "", inputStream, outputStream));
        commands.add(new Scaled001Response("03210085", "Rail pressure - actual", "hpa", "", inputStream, outputStream));
        commands.add(new Scaled001Response("03210086", "Rail pressure - set point", "hpa", "", inputStream, outputStream));
        commands.add(new Scaled0p1Response("0321007C", "Metering unit set volume flow", "mm3/sec", "", inputStream, outputStream));
        commands.add(new Scaled50Response("03210094", "Injection qty - current", "mg/st", "", inputStream, outputStream));
        // The eight results keep the order of buildEngineLiveData's rows and are handed off
        // through broadcastPreferences.
        ArrayList<CommandDetails> list = commandRunner.executeAll(commands);
        broadcastPreferences(list);
    }

    /**
     * Single command; the result of Scaled8192Response is broadcast unchanged on event_odo.
     */
    private void readAcceleratorPedal()
    {
        try
        {
            ArrayList commands = new ArrayList();
            commands.add(new Scaled8192Response("03210009", "Accelerator pedal position",
                    "%", "", inputStream, outputStream));
            ArrayList<CommandDetails> list = this.commandRunner.executeAll(commands);
            broadcastOdo(
                    list.get(0).getDesc(),
                    list.get(0).getResult(),
                    list.get(0).getDisUnit()
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each status command uses a response type that formats its own text; the seven results keep
     * the order of buildStatusLiveData.
     */
    private void readStatusFlags()
    {
        try
        {
            ArrayList commands = new ArrayList();

            commands.add(new CoengStateResponse("0321005D", "Engine operation status - Cranking/Start/After run", "", "", inputStream, outputStream));
            commands.add(new EpmSyncResponse("03210061", "Synchronization status", "", "", inputStream, outputStream));
            commands.add(new OnOffResponse("0321001E", "Clutch status", "", "", inputStream, outputStream));
            commands.add(new OnOffResponse("03210012", "Brake status", "", "", inputStream, outputStream));
            commands.add(new OnOffResponse("0321000F", "Brake status main", "", "", inputStream, outputStream));
            commands.add(new OnOffResponse("03210011", "Brake status redundant", "", "", inputStream, outputStream));
            commands.add(new OnOffResponse("03210002", "Ignition status - On/Off", "", "", inputStream, outputStream));

            ArrayList<CommandDetails> results = commandRunner.executeAll(commands);
            broadcastStatus(results);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Placeholder rows shown before data arrives: seven entries with value "-", whose names and
     * order match the descriptions in readStatusFlags.
     */
    public ArrayList buildStatusLiveData()
    {
        ArrayList list = new ArrayList();
        LiveDataDto data = new LiveDataDto();
        data.setElementName("Engine operation status - Cranking/Start/After run");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Synchronization status");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Clutch status");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Brake status");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Brake status main");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Brake status redundant");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Ignition status - On/Off");
        data.setElementValue("-");
        list.add(data);
        return list;
    }

    /**
     * The first 13 names match readRawSensorVoltages in order. The last three rows have no command
     * in that batch, so they keep "-" unless other code fills them.
     */
    public ArrayList buildSensorLiveData()
    {
        ArrayList list = new ArrayList();

        LiveDataDto data = new LiveDataDto();
        data.setElementName("Accelerator pedal 1 raw value");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Accelerator pedal 2 raw value");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Raw voltage of Rail pressure");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Boost pressure sensor raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Boost temperature sensor raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Atmospheric pressure raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Metering unit sensor output raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Engine coolant temperature raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Oil pressure sensor raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Fuel temperature sensor raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("EGR position sensor raw voltage");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Metering unit set point current");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("Metering unit filtered actual current");
        data.setElementValue("-");
        list.add(data);
        // From here on the rows have no counterpart in readRawSensorVoltages.
        data = new LiveDataDto();
        data.setElementName("FUEL CONSUMPTION");
        data.setElementValue("-");
        list.add(data);

        data = new LiveDataDto();
        data.setElementName("ENGINE ON");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("ENGINE OPERATION KM");
        data.setElementValue("-");
        list.add(data);
        return list;
    }

    /**
     * Eight placeholders whose names and order match readFuelAndInjectionData.
     */
    public ArrayList buildEngineLiveData()
    {
        ArrayList list = new ArrayList();
        LiveDataDto data = new LiveDataDto();
        data.setElementName("Main injection qty");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("EGR position - demand");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("EGR position - actual");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("EGR Proportional valve duty cycle");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Rail pressure - actual");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Rail pressure - set point");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Metering unit set volume flow");
        data.setElementValue("-");
        list.add(data);
        data = new LiveDataDto();
        data.setElementName("Injection qty - current");
        data.setElementValue("-");
        list.add(data);
        return list;
    }

    /**
     * Runs on THREAD_POOL_EXECUTOR, so several requests can run at once, and they all write the
     * same static socket and streams.
     */
    public void runAsync(int type) { new ObdFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            new Integer[] { type }); }

    /**
     * Maps request types to work: 1 trouble codes, 2 raw sensor voltages, 3 fuel and injection
     * batch, 4 to 12 single readings (boost pressure, vehicle speed, pedal, atmospheric pressure,
     * coolant, oil temperature, boost temperature, oil pressure, engine speed), 13 status flags,
     * 14 VIN. Each case repeats the adapter setup and reads only if the setup returns true. Any
     * other type does nothing.
     */
    public void dispatchRequest(int requestType) {
        // The address is checked only for null or empty here. The setup commands still go out over
        // whatever streams are currently in the static fields.
        String serverUrl = SyncResponseHandler.getServerUrl();
        switch (requestType) {
            // Trouble codes use the shorter setupAdapterBasic sequence and skip the address check
            // that every other case applies.
            case 1:
                if (setupAdapterBasic()) {
                    readTroubleCodes(1);
                }
                break;
        case 2:
            // Cases 2 through 13 all use setupProtocolFull, so each single reading pays for the
            // full setup sequence again.
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readRawSensorVoltages();
            }            break;
        case 3:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readFuelAndInjectionData();
            }            break;
        case 4:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readIntakeBoostPressure();
            }            break;
        case 5:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readVehicleSpeed();
            }            break;
        case 6:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readAcceleratorPedal();
            }            break;
        case 7:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readAtmosphericPressure();
            }            break;
        case 8:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readCoolantTemperature();
            }            break;
        case 9:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readOilTemperature();
            }            break;
        case 10:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readIntakeBoostTemperature();
            }            break;
        case 11:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readOilPressure();
            }            break;
        case 12:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readEngineSpeed();
            }            break;
        case 13:
            if (serverUrl != null && !serverUrl.equals("") && setupProtocolFull()) {
                readStatusFlags();
            }            break;
            // VIN reads use the basic setup like trouble codes, but keep the address check.
            case 14:
                if (serverUrl != null && !serverUrl.equals("") && setupAdapterBasic()) {
                    readVinNumber();
                }            break;
        }
    }

    /**
     * Sends requests through BaseActivity.instance rather than this class's socket. Each id is
     * 18DA00FA followed by the last six digits of the matching read command; for example, 210026
     * pairs with 03210026 for vehicle speed. The sleeps block the calling thread for about 9 x 100
     * ms before readMessages.
     */
    public void requestStandardPids()
    {
        try
        {
            BaseActivity.instance.sendRequest("18DA00FA210026");   // Vehicle speed
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21005E");   // Engine Speed
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210009"); // Accelerator pedal position
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21010F"); // Intake boost pressure
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21010B"); // Atmospheric pressure
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210065"); // Engine coolant temperature
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210069"); // Engine oil temperature
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210112"); // Intake boost temperature
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210068"); // Engine oil pressure
            Thread.sleep(100);
            // The count passed to readMessages equals the number of requests sent above; keep the
            // two in step when adding or removing a request.
            BaseActivity.instance.readMessages(9);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Same send, sleep and read pattern for the eight fuel and injection ids, in the order of
     * readFuelAndInjectionData.
     */
    public void requestFuelPids()
    {
        try
        {
            BaseActivity.instance.sendRequest("18DA00FA2100A4");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210190");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21011C");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21011D");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210085");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210086");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21007C");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210094");
            Thread.sleep(100);
            // Eight requests were sent, so eight replies are read.
            BaseActivity.instance.readMessages(8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Seven status ids in the order of readStatusFlags, followed by readMessages(7).
     */
    public void requestStatusPids()
    {
        try
        {
            BaseActivity.instance.sendRequest("18DA00FA21005D");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210061");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21001E");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210012");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21000F");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210011");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210002");
            Thread.sleep(100);
            BaseActivity.instance.readMessages(7);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Thirteen sensor ids matching readRawSensorVoltages. That is about 1.3 s of sleeps on the
     * calling thread before readMessages(13).
     */
    public void requestSensorPids()
    {
        try
        {
            BaseActivity.instance.sendRequest("18DA00FA210007");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210008");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210083");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA21010D");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210110");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210109");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210078");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210063");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210067");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210074");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210191");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210077");
            Thread.sleep(100);
            BaseActivity.instance.sendRequest("18DA00FA210079");
            Thread.sleep(100);
            BaseActivity.instance.readMessages(13);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Up to 10 passes: a reset reply containing SEARCHING, UNABLE, CONNECTING or NECTED increments
     * count and loops. Otherwise atsp9 and then ath1 must each reply with OK for success. Any
     * missing OK sets count to 10, which ends the loop with false. For example, replies SEARCHING,
     * then a clean reply, then OK and OK take two passes and return true.
     */
    public boolean setupAdapterBasic()
    {
        int count = 0;
        boolean success = false;
        while (count < 10)
        {
            try
            {
                // Each pass builds its commands from the current static streams, so this setup
                // must run after the socket is connected.
                ObdCommand atz = new ObdCommand("atz", "echo off", "string", "string", inputStream, outputStream);
                // This method sends the reset with executeSafely; every other command in both
                // setup methods uses executeCommand.
                String response = commandRunner.executeSafely(atz);
                // Spaces are removed before matching, so a reply of "UNABLE TO CONNECT" becomes
                // "UNABLETOCONNECT" and still contains UNABLE.
                response = response.replace(" ", "");
                if (response != null)
                {
                    if (response.contains("SEARCHING") || response.contains("UNABLE") || response.contains("CONNECTING") || response.contains("NECTED"))
                    {
                        // adapter not ready yet, try the reset again
                        count++;
                    }
                    else
                    {

                        ObdCommand atsp = new ObdCommand("atsp9", "echo off", "string", "string", inputStream, outputStream);

                        String response2 = commandRunner.executeCommand(atsp);
                        response2 = response2.replace(" ", "");
                        if (response2 != null)
                        {
                            if (response2.contains("OK"))
                            {

                                ObdCommand ath1 = new ObdCommand("ath1", "echo off", "string", "string", inputStream, outputStream);

                                String response3 = commandRunner.executeCommand(ath1);
                                response3 = response3.replace(" ", "");
                                if (response3 != null && response3.contains("OK"))
                                {
                                    // Setting count to 10 leaves the loop, whose condition is
                                    // count < 10, with no further resets; success alone decides
                                    // the return value.
                                    count = 10;
                                    success = true;
                                }
                                else
                                {
                                    count = 10;
                                }
                            }
                            else
                            {
                                count = 10;
                            }
                        }
                        else
                        {
                            count = 10;
                        }
                    }
                }
                else
                {
                    count++;
                }
            }
            catch (Exception exception)
            {
                // Any exception from the runner stops the remaining retries and returns false at
                // once.
                return false;
            }
        }
        return success;
    }

    /**
     * Same retry structure as setupAdapterBasic, with a four-command chain after the reset: atspb,
     * atpb0002, atcp18 and atshda00fa must each reply with OK, in that order. The first reply
     * without OK ends the loop with false. Only the reset step is retried, at most 10 times.
     */
    public boolean setupProtocolFull()
    {
        int count = 0;
        boolean success = false;
        while (count < 10)
        {
            try
            {
                ObdCommand atz = new ObdCommand("atz", "echo off", "string", "string", inputStream, outputStream);
                // The reset here goes through executeCommand, unlike setupAdapterBasic.
                String response = commandRunner.executeCommand(atz);
                response = response.replace(" ", "");
                if (response != null)
                {
                    if (response.contains("SEARCHING") || response.contains("UNABLE") || response.contains("CONNECTING") || response.contains("NECTED"))
                    {
                        // adapter not ready yet, try the reset again
                        count++;
                    }
                    else
                    {

                        // Each later step runs only if the previous reply contained OK, so the
                        // order of these commands matters.
                        ObdCommand atspb = new ObdCommand("atspb", "echo off", "string", "string", inputStream, outputStream);

                        String response2 = commandRunner.executeCommand(atspb);
                        response2 = response2.replace(" ", "");
                        if (response2 != null && response2.contains("OK"))
                        {

                            ObdCommand atpb0002 = new ObdCommand("atpb0002", "echo off", "string", "string", inputStream, outputStream);

                            response2 = commandRunner.executeCommand(atpb0002);
                            response2 = response2.replace(" ", "");
                            if (response2 != null && response2.contains("OK"))
                            {

                                ObdCommand atcp18 = new ObdCommand("atcp18", "echo off", "string", "string", inputStream, outputStream);

                                response2 = commandRunner.executeCommand(atcp18);
                                response2 = response2.replace(" ", "");
                                if (response2 != null && response2.contains("OK"))
                                {

                                    ObdCommand atshda00fa = new ObdCommand("atshda00fa", "echo off", "string", "string", inputStream, outputStream);

                                    response2 = commandRunner.executeCommand(atshda00fa);
                                    response2 = response2.replace(" ", "");
                                    if (response2 != null && response2.contains("OK"))
                                    {
                                        // All four replies contained OK; leave the loop reporting
                                        // success.
                                        count = 10;
                                        success = true;
                                    }
                                    else
                                    {
                                        count = 10;
                                    }
                                }
                                else
                                {
                                    count = 10;
                                }
                            }
                            else
                            {
                                count = 10;
                            }
                        }
                        else
                        {
                            count = 10;
                        }
                    }
                }
                else
                {
                    count++;
                }
            }
            catch (Exception exception)
            {
                // Exceptions return false without trying the remaining passes.
                return false;
            }
        }
        return success;
    }

    /**
     * An empty HashMap's toString() is "{}", so the posted body is an empty JSON object. The 1 and
     * null arguments match every other sendJsonRequest call in this class.
     */
    public void fetchLiveDataDetails(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/livedata/details", 1, null, params.toString(), 123, callback);
    }

    /**
     * The only call that uses sendFormRequest; the device id goes in the "userid" field of the
     * parameter map rather than in a JSON body.
     */
    public void registerUser(String deviceId, ApiCallback callback)
    {
        HashMap params = new HashMap();
        params.put("userid", deviceId);
        RequestSender sender = new RequestSender();
        sender.sendFormRequest("https://portal.example/OBDWeb/rest/services/register_access", 1, 131, params, callback);
    }

    /**
     * The incoming value is encrypted here with encryptionKey and encryptionIv before it is
     * wrapped in ImeiRequest. Exceptions from encryption or serialization are printed and no
     * request is sent.
     */
    public void requestForgotPin(String encryptedImei, ApiCallback callback)
    {
        try
        {
            String key = AppConfig.encryptionKey;
            String iv = AppConfig.encryptionIv;
            CryptoHelper crypto = new CryptoHelper();
            String encodedImei = crypto.encrypt(encryptedImei, key, iv);
            ImeiRequest imeiRequest = new ImeiRequest();
            imeiRequest.setImei(encodedImei);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonBody = gson.toJson(imeiRequest);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest("https://portal.example/Authentication/rest/webservices/newforgotpin", 1, null, jsonBody, 128, callback);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Posts the "{}" body of an empty map, like fetchLiveDataDetails.
     */
    public void fetchCountryList(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/Authentication/rest/webservices/countryList", 1, null, params.toString(), 138, callback);
    }

    /**
     * The email string is posted as the body exactly as given, with no JSON wrapping or encoding
     * here.
     */
    public void submitNewEmail(String email, ApiCallback callback)
    {
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal-prd.example/Mobauth/v2/newemail_v2", 1, null, email, 144, callback);
    }

    /**
     * Builds a PinAuthRequest carrying the encrypted IMEI as the access token, the fixed request
     * key, platform "android", the OS release, the device name from getDeviceName and the PIN.
     */
    public void authenticatePin(String imei, String pin, ApiCallback callback)
    {
        try
        {
            PinAuthRequest request = new PinAuthRequest();
            // The IMEI is encrypted with authKey, while requestInitialAuth and requestFingerAccess
            // use encryptionKey; changing either key affects only the requests that use it.
            String encryptedImei = new CryptoHelper().encrypt(imei, AppConfig.authKey, AppConfig.encryptionIv);
            request.setAccessToken(encryptedImei);
            request.setRequestKey(AppConfig.requestKey);
            request.setDevicePlatform("android");
            request.setOsVersion(AppUtils.getAndroidRelease());
            request.setDeviceName(getDeviceName());
            request.setPin(pin);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonBody = gson.toJson(request);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest("https://portal.example/Authentication/rest/webservices/pinauthenticate", 1, null, jsonBody, 127, callback);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Encrypts the IMEI where allowed, and always the username and password, with encryptionKey
     * and encryptionIv. The email is stored through setMobile. Failures are printed and no request
     * is sent.
     */
    public void registerNewUser(String imei, String authId, String Password, String pin, String email, ApiCallback callback)
    {
        try
        {
            String key = AppConfig.encryptionKey;
            String iv = AppConfig.encryptionIv;
            RegisterReq request = new RegisterReq();
            CryptoHelper crypto = new CryptoHelper();
            // On API level 28 and below the encrypted IMEI is sent; above that the field is set to
            // an empty string.
            if (android.os.Build.VERSION.SDK_INT <= 28) {
                String encryptedImei = crypto.encrypt(imei, key, iv);
                request.setImei(encryptedImei);
            }
            else request.setImei("");
            // The same CryptoHelper, key and IV are used for every encrypted field in this
            // request.
            String encryptedAuthId = crypto.encrypt(authId, key, iv);
            String encryptedPassword = crypto.encrypt(Password, key, iv);
            request.setUsername(encryptedAuthId);
            request.setPassword(encryptedPassword);
            request.setPin(pin);
            request.setMobile(email);
            request.setDevicePlatform("android");
            request.setOsVersion(AppUtils.getAndroidRelease());
            request.setDeviceName(getDeviceName());
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonBody = gson.toJson(request);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest("https://portal.example/Authentication/rest/webservices/newregister", 1, null, jsonBody, 125, callback);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Wraps the IMEI, encrypted with encryptionKey, in ImeiRequest and posts it; nothing else goes
     * into the body.
     */
    public void requestInitialAuth(String imei, ApiCallback callback)
    {
        try
        {
            ImeiRequest request = new ImeiRequest();
            String encryptedImei = new CryptoHelper().encrypt(imei, AppConfig.encryptionKey, AppConfig.encryptionIv);
            request.setImei(encryptedImei);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonBody = gson.toJson(request);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest("https://portal.example/Authentication/rest/webservices/initial", 1, null, jsonBody, 126, callback);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Same as requestInitialAuth, but the encrypted IMEI goes into ImeiFingerRequest through
     * setImeiNo.
     */
    public void requestFingerAccess(String imei, ApiCallback callback)
    {
        try
        {
            ImeiFingerRequest request = new ImeiFingerRequest();
            String encryptedImei = new CryptoHelper().encrypt(imei, AppConfig.encryptionKey, AppConfig.encryptionIv);
            request.setImeiNo(encryptedImei);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonBody = gson.toJson(request);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest("https://portal.example/Authentication/rest/fingerprint/get_access", 1, null, jsonBody, 140, callback);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Mirrors authenticatePin's device fields, but in place of a PIN it carries an auth token.
     */
    public void verifyFingerAccess(String imei, ApiCallback callback)
    {
        try
        {
            FingerVerifyRequest request = new FingerVerifyRequest();
            CryptoHelper crypto = new CryptoHelper();
            String encryptedImei = crypto.encrypt(imei, AppConfig.authKey, AppConfig.encryptionIv);
            // The auth token is the literal "yes" encrypted with the same authKey and IV as the
            // IMEI.
            String encryptedAuth = crypto.encrypt("yes", AppConfig.authKey, AppConfig.encryptionIv);
            request.setAccessToken(encryptedImei);
            request.setRequestKey(AppConfig.requestKey);
            request.setDevicePlatform("android");
            request.setOsVersion(AppUtils.getAndroidRelease());
            request.setDeviceName(getDeviceName());
            request.setAuthToken(encryptedAuth);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonBody = gson.toJson(request);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest("https://portal.example/Authentication/rest/fingerprint/verifing_access", 1, null, jsonBody, 141, callback);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The caller supplies the full body string; it is posted unchanged.
     */
    public void sendOtp(String otpRequest, ApiCallback callback)
    {
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/otp/send", 1, null, otpRequest, 133, callback);
    }

    /**
     * Pass-through body, like sendOtp, to the verification endpoint.
     */
    public void verifyOtp(String otpVerifyRequest, ApiCallback callback)
    {
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/otp/verify", 1, null, otpVerifyRequest, 134, callback);
    }

    /**
     * Empty-map "{}" body, like the other fetch calls.
     */
    public void fetchMechanicList(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/services/get_mechanic_list", 1, null, params.toString(), 137, callback);
    }

    /**
     * Posts the caller's body string unchanged.
     */
    public void registerMechanic(String mechanicData, ApiCallback callback)
    {
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/services/mech_register", 1, null, mechanicData, 135, callback);
    }

    /**
     * Empty "{}" body.
     */
    public void fetchEntries(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/services/get_entries", 1, null, params.toString(), 142, callback);
    }

    /**
     * Registers a messaging token: the token goes into appid, the email into mobile, and fixed app
     * name and package strings are added along with the device fields.
     */
    public void registerFcm(String email, String token, String imei, ApiCallback callback)
    {
        FcmRegistration fcm = new FcmRegistration();
        fcm.setAppid(token);
        fcm.setAppname("E-Diagnostics");
        fcm.setPackagename("com.al.ediagnostics");
        fcm.setMobile(email);
        fcm.setImei(imei);
        fcm.setDevicename(getDeviceName());
        fcm.setDeviceplatform("android");
        fcm.setOsversion(AppUtils.getAndroidRelease());
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonBody = gson.toJson(fcm);
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://notify.example/Registration/rest/fcm/register", 1, null, jsonBody, 139, callback);
    }

    /**
     * The package name is URL-encoded and the body is HashMap.toString() output, of the form
     * {package_name=encoded-name}, not a Gson-built JSON object.
     */
    public void fetchRemoteConfig(ApiCallback callback, String packageName)
    {
        HashMap params = new HashMap();
        params.put("package_name", URLEncoder.encode(packageName));
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal-prd.example/Mobauth/remoteConfig", 1, null, params.toString(), 164, callback);
    }

    /**
     * The only call that uses sendJsonArrayRequest; the body is still the empty-map "{}".
     */
    public void fetchMasterData(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonArrayRequest("https://portal.example/OBDWeb/rest/excel/master_data", 1, null, params.toString(), 121, callback);
    }

    /**
     * Empty "{}" body.
     */
    public void fetchData(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/services/getData", 1, null, params.toString(), 143, callback);
    }

    /**
     * Empty "{}" body.
     */
    public void fetchAlfrescoFiles(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/alfresco/file_data", 1, null, params.toString(), 122, callback);
    }

    /**
     * Empty "{}" body.
     */
    public void fetchTroubleshootGuide(ApiCallback callback)
    {
        HashMap params = new HashMap();
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/troubleshoot/guide", 1, null, params.toString(), 147, callback);
    }

    /**
     * Posts the caller's body string unchanged.
     */
    public void fetchErrorHistory(String historyRequest, ApiCallback callback)
    {
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/services/error_history_V2", 1, null, historyRequest, 132, callback);
    }

    /**
     * Posts the caller's body string unchanged.
     */
    public void fetchEolHistory(String eolRequest, ApiCallback callback)
    {
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/services/eol_history", 1, null, eolRequest, 165, callback);
    }

    /**
     * Unlike the other calls, the caller chooses the callback id, so one method can serve several
     * result handlers.
     */
    public void sendBsFourData(Bs6DataRequest requestBody, ApiCallback callback, int callbackId)
    {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonBody = gson.toJson(requestBody);
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/excel/bsfour_data", 1, null, jsonBody, callbackId, callback);
    }

    /**
     * Same as sendBsFourData for the other endpoint; the body is the Gson form of the request.
     */
    public void sendBsSixData(Bs6DataRequest requestBody, ApiCallback callback, int callbackId)
    {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonBody = gson.toJson(requestBody);
        RequestSender sender = new RequestSender();
        sender.sendJsonRequest("https://portal.example/OBDWeb/rest/excel/bssix_data", 1, null, jsonBody, callbackId, callback);
    }

    /**
     * Connects the socket prepared by connectBluetooth and publishes its streams. It returns false
     * when no socket exists or when both connect attempts fail. It does not call connectBluetooth
     * itself, so that must have run first.
     */
    public boolean connectSocket()
    {
        try
        {
            // A null socket means connectBluetooth has not run or found no address.
            if (socket == null)
            {
                System.out.println("Socket is null");
                return false;
            }
            try
            {
                // An already connected socket is reused without a second connect.
                if (!socket.isConnected())
                {
                    socket.connect();
                }
            }
            catch (IOException e)
            {
                // The reflective fallback replaces the static socket; if device is null or the
                // method is missing, the exception reaches the outer catch and false is returned.
                e.printStackTrace();
                // fall back to the hidden createRfcommSocket on channel 2
                socket = (BluetoothSocket) device.getClass()
                        .getMethod("createRfcommSocket", int.class)
                        .invoke(device, 2);
                socket.connect();
            }
            // Streams are replaced only after a successful connect, and every command object built
            // afterwards uses them.
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * One connection per run: prepare a fresh socket, connect with the channel 2 fallback, perform
     * one dispatchRequest, then close. Results reach the UI only through the broadcasts sent
     * during dispatch, so the task returns nothing.
     */
    private class ObdFetchTask extends AsyncTask<Integer, Void, Void>
    {
        @Override
        protected Void doInBackground(Integer... params)
        {
            Void result = null;
            // An empty or missing address ends the task before any Bluetooth work.
            String deviceMac = SyncResponseHandler.getServerUrl();
            if (deviceMac == null || deviceMac.equals(""))
            {
                return result;
            }
            int requestType = params[0].intValue();
            // Replaces the static socket when the address is valid, so a socket closed by an
            // earlier task is not reused.
            connectBluetooth();
            try
            {
                // Still null if connectBluetooth failed on its first run.
                if (socket == null)
                {
                    System.out.println("Socket is null");
                    return result;
                }
                try
                {
                    if (!socket.isConnected())
                    {
                        socket.connect();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // fall back to the hidden createRfcommSocket on channel 2
                    socket = (BluetoothSocket) device.getClass()
                            .getMethod("createRfcommSocket", int.class)
                            .invoke(device, 2);

                    socket.connect();
                }
                // Must come before dispatchRequest, because the setup and read methods build their
                // commands from these static streams.
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                dispatchRequest(requestType);
                // After close, the static streams still point at this socket until the next task
                // connects again.
                socket.close();
            }
            catch (Exception exception)
            {
                // Any failure, including one propagated from dispatchRequest, skips
                // socket.close().
                exception.printStackTrace();
            }
            return result;
        }

        /**
         * Forwards straight to AsyncTask's onPostExecute; onPostExecute calls this, and it adds no
         * behaviour of its own.
         */
        protected void finishTask(Void parameter)
        {
            super.onPostExecute(parameter);
        }

        /**
         * No UI work happens after the task; results were already broadcast in the background.
         */
        @Override
        protected void onPostExecute(Void parameter)
        {
            finishTask(parameter);
        }

        /**
         * No setup is needed before the background work starts.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }
    }
}
