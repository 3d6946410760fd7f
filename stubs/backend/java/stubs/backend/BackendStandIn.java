package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import config.AppConfig;

/**
 * Stand-in for the app's REST backend, which can't be had: a small HTTP server on loopback
 * (plain JDK com.sun.net.httpserver) answering every path of the three hosts the app names
 * (the app rewrites them to the address in its setting {@code obdroad.backend}).
 * It does the real work: OTP issue and check, sessions, mechanic registrations, stored mails,
 * flows filtered by vehicle and model, and the image files it holds. The data it serves is in
 * the files beside it ({@code stubs/backend/data}); its state is in memory, plus the keys, the
 * outboxes and the uploaded rows under a data directory.
 * <p>
 * Settings (system properties): {@code obdroad.backend.port} (main only, default 8089),
 * {@code obdroad.backend.data} (state directory, default target/backend-data),
 * {@code obdroad.backend.files} (data files, default stubs/backend/data),
 * {@code obdroad.backend.minVersion} (oldest app version served, default 1.0),
 * {@code obdroad.backend.otpSeconds} (OTP validity, default 300),
 * {@code obdroad.backend.otpSends} (OTPs per number per hour, default 5).
 * <p>
 * Outboxes in the state directory: {@code sms-outbox.txt} (one line per SMS:
 * countryCode TAB mobile TAB text), {@code mail-outbox.jsonl} (one JSON mail per line);
 * uploaded history rows go to {@code error-history.jsonl} and {@code eol-history.jsonl}.
 * The dongle licence (getData) is never handed out.
 * <p>
 * Test-scope code: tests start it in-process with {@link #start(int)}; {@link #main} runs it alone.
 */
public class BackendStandIn {

    private static final String APP_PACKAGE = "com.al.obdroad";
    private static final String FILES_PATH = "/alfresco/d/d/workspace/SpacesStore/";
    private static final String SESSION_EXPIRED = "{\"Status\":\"SE\",\"status\":\"SE\",\"Message\":\"Session Expired!\"}";
    private static final String NEWER_VERSION = "There is a newer version available for download";
    private static final String UPDATE_LATEST = "Please update the latest version";
    private static final long SESSION_MILLIS = 15L * 24 * 60 * 60 * 1000;
    private static final long OTP_WINDOW_MILLIS = 60L * 60 * 1000;

    /** The 19 BS6 image libraries FileDownloader reads, with the flows whose images each holds. */
    private static final String[][] LIBRARIES = {
            {"mBP_Trucks_Bosch", "MHCVT", "Engine Bosch"}, {"mBP_Trucks_Denso", "MHCVT", "Engine Denso"},
            {"mBP_Trucks_SType", "MHCVT", "Engine S Type"}, {"mBP_Buses_Bosch", "MHCVB", "Engine Bosch"},
            {"mBP_Buses_Denso", "MHCVB", "Engine Denso"}, {"mBP_Buses_SType", "MHCVB", "Engine S Type"},
            {"mBP_Trucks_Albonair_H6_2V_A6", "MHCVT", "Engine Albonair H6 2V A6"},
            {"mBP_Buses_Albonair_H6_2V_A6", "MHCVB", "Engine Albonair H6 2V A6"},
            {"mBP_Trucks_Albonair_H6_4V", "MHCVT", "Engine Albonair H6 4V"},
            {"mBP_Trucks_Delphi_Dinex", "MHCVT", "Engine Delphi Dinex"},
            {"mBP_Buses_Delphi_Dinex", "MHCVB", "Engine Delphi Dinex"},
            {"mBP_Trucks_Dinex_PO_DCU", "MHCVT", "Engine Dinex PO DCU"},
            {"mBP_Buses_Dinex_PO_DCU", "MHCVB", "Engine Dinex PO DCU"},
            {"mBP_Trucks_Denso_H6_4V", "MHCVT", "Engine Denso H6 4V"},
            {"mBP_Buses_Denso_H6_4V", "MHCVB", "Engine Denso H6 4V"},
            {"iCV_Trucks_Delphi", "ICVT", "Engine Delphi"}, {"iCV_Trucks_LType", "ICVT", "Engine L Type"},
            {"iCV_Buses_Delphi", "ICVB", "Engine Delphi"}, {"iCV_Buses_LType", "ICVB", "Engine L Type"}};

    /** Model type → the troubleshoot-guide flag that says a vehicle has flows for it. */
    private static final String[][] GUIDE_FLAGS = {
            {"Engine Bosch", "engineBosch"}, {"Engine P15 Bosch", "engineBosch"}, {"Engine Denso", "engineDenso"},
            {"Engine Delphi", "engineDelphi"}, {"Engine P15 Delphi", "engineDelphi"},
            {"Engine ZD 30", "engineBoschZD30"}, {"Engine Denso H6 4V", "engineDensoH64V"},
            {"Engine Delphi Dinex", "engineDelphiDinex"}, {"Engine Dinex PO DCU", "engineDinexPODCU"},
            {"Engine P15 Advantek A46", "engineAdvantekA46"}, {"Engine S Type", "treatmentSType"},
            {"Engine L Type", "treatmentLType"}};

    private static final String[] MASTER_LANGUAGES = {"HI", "TE", "TN", "ML", "KN"};
    private static final String[] FLOW_LANGUAGES = {"Hindi", "Telugu", "Tamil", "Malayalam", "Kannada"};
    /** A flow row's name → the name the bsfour_data reply gives it (the app reads these as MasterDataDetails). */
    private static final String[][] BS4_NAMES = {{"flowNo", "flowStepNo"}, {"checkCnt", "checking"}, {"noOfOptions", "options"},
            {"reactionCnt", "reaction"}, {"screenContentImageHB", "screenContentImage"}, {"screenContentTextEnglish", "screenContentText"}};

    private interface Route {
        Object answer(Req request) throws Exception;
    }

    private static final class Req {
        final HttpExchange exchange;
        final String body;
        final JsonObject json;
        User user;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject parsed = new JsonObject();
            try {
                // Lenient: also takes the map-style body {package_name=…} of the first call.
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // a form or empty body
            }
            json = parsed;
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value.trim();
        }

        String str(String key) {
            return text(json, key);
        }

        String base() {
            String host = header("Host");
            return "http://" + (host.isEmpty() ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host);
        }
    }

    private static final class User {
        final String id;
        String name;
        String role;

        User(String id, String name, String role) {
            this.id = id;
            this.name = name;
            this.role = role;
        }
    }

    private static final class Otp {
        String code;
        long expires;
        long windowStart;
        int sends;
    }

    private record Session(User user, long expires) {
    }

    private static final class Device {
        final String requestKey;
        String pinHash;
        User user;

        Device(String requestKey) {
            this.requestKey = requestKey;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Path files = Paths.get(System.getProperty("obdroad.backend.files", "stubs/backend/data"));
    private final Path state = Paths.get(System.getProperty("obdroad.backend.data", "target/backend-data"));
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> guarded = new LinkedHashSet<>();
    private final Set<String> versioned = new LinkedHashSet<>();
    private final Properties keys = new Properties();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The data files, each parsed once: they don't change while it runs, and callers copy what they change. */
    private final Map<String, JsonElement> parsed = new HashMap<>();
    private final List<JsonObject> mechanics = new ArrayList<>();
    private final Map<String, String> mechanicOwners = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private HttpServer server;

    public BackendStandIn() {
        route("/Mobauth/remoteConfig", this::remoteConfig, false, true);
        route("/Authentication/rest/webservices/countryList", this::countryList, false, true);
        route("/OBDWeb/rest/services/get_entries", r -> entries(), false, false);
        route("/OBDWeb/rest/services/getData", r -> licence(), false, false);
        route("/Registration/rest/fcm/register", this::fcmRegister, false, false);
        route("/OBDWeb/rest/otp/send", this::sendOtp, false, true);
        route("/OBDWeb/rest/otp/verify", this::verifyOtp, false, false);
        route("/OBDWeb/rest/livedata/details", r -> liveData(), true, false);
        route("/OBDWeb/rest/excel/master_data", r -> masterRows(), true, false);
        route("/OBDWeb/rest/troubleshoot/guide", r -> guide(), true, false);
        route("/OBDWeb/rest/excel/bssix_data", r -> flows(r, "bs6"), true, false);
        route("/OBDWeb/rest/excel/bsfour_data", r -> flows(r, "bs4"), true, false);
        route("/OBDWeb/rest/alfresco/file_data", this::fileData, true, true);
        route("/OBDWeb/rest/services/mech_register", this::registerMechanic, true, false);
        route("/OBDWeb/rest/services/get_mechanic_list", this::mechanicList, true, false);
        route("/Mobauth/v2/newemail_v2", this::newEmail, false, false);
        route("/OBDWeb/rest/services/error_history_V2", r -> history(r, "errorHistory"), true, false);
        route("/OBDWeb/rest/services/eol_history", r -> history(r, "eolHistory"), true, false);
        // Pro+ flavour
        route("/Authentication/rest/webservices/initial", r -> deviceAccess(r, "imei"), false, true);
        route("/Authentication/rest/fingerprint/get_access", r -> deviceAccess(r, "imeiNo"), false, true);
        route("/Authentication/rest/webservices/newregister", this::registerDevice, false, true);
        route("/Authentication/rest/webservices/pinauthenticate", this::pinAuthenticate, false, true);
        route("/Authentication/rest/fingerprint/verifing_access", this::verifyAccess, false, false);
        route("/Authentication/rest/webservices/newforgotpin", this::forgotPin, false, false);
        route("/OBDWeb/rest/services/register_access", this::registerAccess, true, false);
    }

    private void route(String path, Route route, boolean needsSession, boolean checksVersion) {
        routes.put(path, route);
        if (needsSession) {
            guarded.add(path);
        }
        if (checksVersion) {
            versioned.add(path);
        }
    }

    /** Starts the server on loopback; port 0 takes any free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        Files.createDirectories(state);
        loadKeys();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One dispatcher thread handles every exchange in turn, so the state needs no locks.
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendStandIn().start(Integer.getInteger("obdroad.backend.port", 8089));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES_PATH)) {
                serveFile(exchange, path.substring(FILES_PATH.length()));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, gson.toJson(status("E", "Unknown service " + path)));
                return;
            }
            Req request = new Req(exchange);
            Object reply = versioned.contains(path) ? upgrade(path, request) : null;
            if (reply == null && guarded.contains(path) && (request.user = sessionUser(request)) == null) {
                reply = SESSION_EXPIRED;
            }
            if (reply == null) {
                reply = route.answer(request);
            }
            String json = reply instanceof String ? (String) reply : gson.toJson(reply);
            System.out.println("backend: " + path + " -> " + (json.length() > 120 ? json.substring(0, 120) + "..." : json));
            send(exchange, 200, json);
        } catch (Exception e) {
            send(exchange, 500, gson.toJson(status("E", "Backend error: " + e)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- settings, keys, sessions

    private void loadKeys() throws IOException {
        Path file = state.resolve("keys.properties");
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                keys.load(in);
            }
        }
        boolean added = false;
        for (String name : new String[]{"leyauth.key", "leyauth.iv", "ka", "kla", "va", "vla"}) {
            if (keys.getProperty(name, "").length() != 16) {
                keys.setProperty(name, token(16));
                added = true;
            }
        }
        if (added) {
            try (OutputStream out = Files.newOutputStream(file)) {
                keys.store(out, "Keys this backend stand-in hands out; kept so they stay stable across restarts");
            }
        }
    }

    private String token(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private User sessionUser(Req request) {
        Session session = sessions.get(request.header("jsessionid"));
        if (session == null || session.expires() < System.currentTimeMillis()) {
            sessions.remove(request.header("jsessionid"));
            return null;
        }
        return session.user();
    }

    private String openSession(User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, new Session(user, System.currentTimeMillis() + SESSION_MILLIS));
        return id;
    }

    /** The upgrade reply for an app older than the minimum version setting, else null. */
    private JsonObject upgrade(String path, Req request) {
        String version = request.header("Version");
        if (version.isEmpty() || compareVersions(version, System.getProperty("obdroad.backend.minVersion", "1.0")) >= 0) {
            return null;
        }
        String url = request.base() + "/download";
        if (path.equals("/Mobauth/remoteConfig")) {
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "E");
            reply.addProperty("message", NEWER_VERSION + ": please update the app");
            reply.addProperty("data", gson.toJson(data));
            return reply;
        }
        boolean newer = path.endsWith("/otp/send") || path.endsWith("/file_data");
        JsonObject reply = status("E", newer ? NEWER_VERSION : UPDATE_LATEST);
        reply.addProperty("url", url);
        return reply;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- crypto: AES/CBC/PKCS5Padding, key and IV as given (UTF-8), Base64

    static String encrypt(String text, String key, String iv) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text, String key, String iv) throws GeneralSecurityException {
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** Decrypts, or gives "" when the text does not decrypt with that key. */
    private static String tryDecrypt(String text, String key, String iv) {
        try {
            return decrypt(text, key, iv).trim();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    // ---- data files and outboxes

    private JsonElement data(String name) throws IOException {
        JsonElement data = parsed.get(name);
        if (data == null) {
            data = JsonParser.parseString(Files.readString(files.resolve(name)));
            parsed.put(name, data);
        }
        return data;
    }

    private void append(String outbox, String line) throws IOException {
        Files.write(state.resolve(outbox), (line.replace("\n", " ") + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String text(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String modified(Path file) throws IOException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Files.getLastModifiedTime(file).toMillis()));
    }

    // ---- 164, 138, 142, 143, 139

    private Object remoteConfig(Req request) {
        String value = request.str("package_name");
        if (value.contains("%")) {
            value = URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
        String packageName = tryDecrypt(value, AppConfig.ENCRYPTION_KEY, AppConfig.ENCRYPTION_IV);
        JsonObject reply = new JsonObject();
        if (!APP_PACKAGE.equals(packageName)) {
            reply.addProperty("status", "E");
            reply.addProperty("message", "This application is not registered");
            return reply;
        }
        JsonObject data = new JsonObject();
        data.addProperty("keys", keys.getProperty("leyauth.key"));
        data.addProperty("key_vector", keys.getProperty("leyauth.iv"));
        data.addProperty("url", request.base() + "/download");
        reply.addProperty("status", "S");
        reply.addProperty("message", "Success");
        // SplashActivity reads data with getString and parses it again, so it goes as a string.
        reply.addProperty("data", gson.toJson(data));
        return reply;
    }

    private Object countryList(Req request) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.addProperty("messgage", "Success");
        reply.add("country_list", data("countries.json"));
        return reply;
    }

    private Object entries() {
        JsonObject reply = new JsonObject();
        for (String name : new String[]{"ka", "kla", "va", "vla"}) {
            reply.addProperty(name, keys.getProperty(name));
        }
        return reply;
    }

    /** The dongle licence stays in force: this backend never hands out an unlock key. */
    private Object licence() {
        return status("E", "No dongle licence is issued to this device");
    }

    private Object fcmRegister(Req request) {
        String mobile = request.str("mobile");
        if (mobile.isEmpty() || request.str("appId").isEmpty()) {
            return status("E", "mobile and appId are required");
        }
        return status("S", "Device registered for notifications");
    }

    // ---- 133, 134: OTP

    private Object sendOtp(Req request) throws IOException {
        String countryCode = request.str("countryCode").replace("+", "");
        String mobile = request.str("mobile");
        if (!mobile.matches("\\d{7,15}") || !countryCode.matches("\\d{1,4}")) {
            return status("E", "Enter a valid mobile number");
        }
        long now = System.currentTimeMillis();
        Otp otp = otps.computeIfAbsent(countryCode + ":" + mobile, k -> new Otp());
        if (now - otp.windowStart > OTP_WINDOW_MILLIS) {
            otp.windowStart = now;
            otp.sends = 0;
        }
        if (otp.sends >= Integer.getInteger("obdroad.backend.otpSends", 5)) {
            return status("E", "OTP limit reached for this number, try again later");
        }
        otp.sends++;
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.expires = now + 1000L * Integer.getInteger("obdroad.backend.otpSeconds", 300);
        append("sms-outbox.txt", countryCode + "\t" + mobile + "\tDear user, your OTP for e-Diagnostics is "
                + otp.code + ". Thank you");
        return status("S", "OTP sent to +" + countryCode + " " + mobile);
    }

    private Object verifyOtp(Req request) throws IOException {
        String mobile = request.str("mobile");
        String code = request.str("otp");
        long now = System.currentTimeMillis();
        String message = "No OTP was requested for this number";
        for (Map.Entry<String, Otp> entry : otps.entrySet()) {
            Otp otp = entry.getValue();
            if (!entry.getKey().endsWith(":" + mobile) || otp.code == null) {
                continue;
            }
            if (!otp.code.equals(code)) {
                message = "Invalid OTP";
            } else if (otp.expires < now) {
                message = "OTP expired, request a new one";
            } else {
                otps.remove(entry.getKey());
                return login(entry.getKey().substring(0, entry.getKey().indexOf(':')), mobile);
            }
        }
        return status("E", message);
    }

    private JsonObject login(String countryCode, String mobile) throws IOException {
        String id = "U" + countryCode + mobile;
        User user = users.computeIfAbsent(id, k -> new User(k, "", ""));
        JsonObject override = null;
        for (JsonElement e : data("users.json").getAsJsonArray()) {
            if (text(e.getAsJsonObject(), "mobile").equals(mobile)) {
                override = e.getAsJsonObject();
            }
        }
        JsonObject registration = registration(mobile);
        user.role = override != null ? text(override, "role")
                : registration == null ? "RS Mechanic"
                : "Dealer".equalsIgnoreCase(text(registration, "role")) ? "Dealer Mechanic" : "Mechanic";
        user.name = override != null ? text(override, "name")
                : registration != null ? text(registration, "mechanic_name") : "+" + countryCode + " " + mobile;
        JsonObject reply = status("S", "OTP verified");
        reply.addProperty("Role", user.role);
        reply.addProperty("UserID", user.id);
        reply.addProperty("UserName", user.name);
        reply.addProperty("jsessionid", openSession(user));
        return reply;
    }

    // ---- 123, 121, 147, bssix/bsfour: served from the data files

    private Object liveData() throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.addProperty("response_code", 1002);
        reply.add("LiveData", data("livedata.json"));
        return reply;
    }

    /** The mechanic registered with this mobile number, or null. */
    private JsonObject registration(String mobile) {
        for (JsonObject m : mechanics) {
            if (text(m, "mechanic_mobile_number").equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** All master data rows. */
    private JsonArray masterRows() throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data("master_data.json").getAsJsonArray()) {
            rows.add(withLanguages(e.getAsJsonObject().deepCopy(), "screenContentText", MASTER_LANGUAGES));
        }
        return rows;
    }

    /** Each language the row lacks gets its English text. */
    private static JsonObject withLanguages(JsonObject row, String english, String[] languages) {
        for (String language : languages) {
            if (!row.has("screenContentText" + language)) {
                row.addProperty("screenContentText" + language, text(row, english));
            }
        }
        return row;
    }

    private JsonArray flowRows(String standard, String vehicleType, String modelType) throws IOException {
        JsonObject set = data("flows.json").getAsJsonObject().getAsJsonObject(standard);
        Set<String> codes = new LinkedHashSet<>();
        for (JsonElement e : set.getAsJsonArray("pairs")) {
            JsonObject pair = e.getAsJsonObject();
            if (text(pair, "vehicleType").equalsIgnoreCase(vehicleType) && text(pair, "modelType").equalsIgnoreCase(modelType)) {
                pair.getAsJsonArray("codes").forEach(code -> codes.add(code.getAsString()));
            }
        }
        JsonArray rows = new JsonArray();
        // One set of flows per code serves both standards; BS4 replies give them the master data names.
        JsonObject flows = data("flows.json").getAsJsonObject().getAsJsonObject("bs6").getAsJsonObject("flows");
        for (String code : codes) {
            for (JsonElement e : flows.getAsJsonArray(code)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("errorCode", code);
                if (standard.equals("bs4")) {
                    for (String[] name : BS4_NAMES) {
                        row.addProperty(name[1], row.remove(name[0]).getAsString());
                    }
                    rows.add(withLanguages(row, "screenContentText", MASTER_LANGUAGES));
                } else {
                    rows.add(withLanguages(row, "screenContentTextEnglish", FLOW_LANGUAGES));
                }
            }
        }
        return rows;
    }

    private Object flows(Req request, String standard) throws IOException {
        JsonArray rows = flowRows(standard, request.str("vehicleType"), request.str("modelType"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.addProperty("message", rows.size() + " rows");
        reply.add("data", rows);
        return reply;
    }

    /** Vehicles from the data file; which engines and standards each has comes from the flows held. */
    private Object guide() throws IOException {
        JsonObject flows = data("flows.json").getAsJsonObject();
        JsonArray vehicles = new JsonArray();
        for (JsonElement e : data("vehicles.json").getAsJsonArray()) {
            JsonObject vehicle = e.getAsJsonObject().deepCopy();
            for (String[] flag : GUIDE_FLAGS) {
                vehicle.addProperty(flag[1], false);
            }
            for (String standard : new String[]{"bs4", "bs6"}) {
                vehicle.addProperty(standard, false);
                for (JsonElement p : flows.getAsJsonObject(standard).getAsJsonArray("pairs")) {
                    JsonObject pair = p.getAsJsonObject();
                    if (!text(pair, "vehicleType").equalsIgnoreCase(text(vehicle, "vehicleId"))) {
                        continue;
                    }
                    vehicle.addProperty(standard, true);
                    for (String[] flag : GUIDE_FLAGS) {
                        if (flag[0].equalsIgnoreCase(text(pair, "modelType"))) {
                            vehicle.addProperty(flag[1], true);
                        }
                    }
                }
            }
            vehicles.add(vehicle);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "S");
        reply.add("data", vehicles);
        return reply;
    }

    // ---- 122 and the files it lists

    private Map<String, Path> images() throws IOException {
        Map<String, Path> images = new TreeMap<>();
        try (Stream<Path> list = Files.list(files.resolve("images"))) {
            list.filter(Files::isRegularFile).forEach(p -> {
                String name = p.getFileName().toString();
                images.put(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name, p);
            });
        }
        return images;
    }

    private JsonArray fileEntries(Map<String, Path> images, String folderModified, JsonArray rows, String imageKey, String folderName)
            throws IOException {
        Set<String> ids = new LinkedHashSet<>();
        rows.forEach(row -> ids.add(text(row.getAsJsonObject(), imageKey)));
        JsonArray entries = new JsonArray();
        // Each list begins with the entry of its folder, which has no name: FileDownloader counts
        // it in the total (less one per list) and skips it.
        JsonObject folder = new JsonObject();
        folder.addProperty("name", "");
        folder.addProperty("url", folderName);
        folder.addProperty("lastUpdatedTime", folderModified);
        entries.add(folder);
        for (String id : ids) {
            Path file = images.get(id);
            if (file != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", file.getFileName().toString());
                // Each file of each folder is its own node: folder/name (one image may sit in several folders).
                entry.addProperty("url", folderName + "/" + file.getFileName().toString());
                entry.addProperty("lastUpdatedTime", modified(file));
                entries.add(entry);
            }
        }
        return entries;
    }

    private Object fileData(Req request) throws IOException {
        Map<String, Path> images = images();
        String folderModified = modified(files.resolve("images"));
        JsonObject reply = new JsonObject();
        reply.addProperty("synchTime", now());
        reply.addProperty("baseURL", request.base());
        reply.add("documentLibrary", new JsonObject());
        JsonObject videos = new JsonObject();
        videos.addProperty("folderLastModified", folderModified);
        videos.add("data", new JsonArray());
        reply.add("obdVideos", videos);
        JsonObject obdImages = new JsonObject();
        obdImages.addProperty("folderLastModified", folderModified);
        obdImages.add("data", fileEntries(images, folderModified, masterRows(), "screenContentImage", "obdImages"));
        reply.add("obdImages", obdImages);
        JsonObject bs6 = new JsonObject();
        for (String[] library : LIBRARIES) {
            JsonObject list = new JsonObject();
            list.addProperty("lastUpdatedTime", folderModified);
            list.add("data", fileEntries(images, folderModified, flowRows("bs6", library[1], library[2]), "screenContentImageHB", library[0]));
            bs6.add(library[0], list);
        }
        reply.add("BSSIX", bs6);
        return reply;
    }

    private void serveFile(HttpExchange exchange, String id) throws IOException {
        String name = URLDecoder.decode(id.substring(id.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
        Path file = null;
        for (Path p : images().values()) {
            if (p.getFileName().toString().equals(name)) {
                file = p;
            }
        }
        if (file == null) {
            send(exchange, 404, gson.toJson(status("E", "No such file")));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- 135, 137: mechanic registrations

    private Object registerMechanic(Req request) {
        String name = request.str("mechanicName");
        String mobile = request.str("mechanicMobileNumber");
        String role = request.str("role");
        String mail = request.str("emailId");
        String problem = name.isEmpty() ? "Enter the mechanic name"
                : !mobile.matches("\\d{7,15}") ? "Enter a valid mobile number"
                : !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Enter a valid mail id"
                : role.equals("Dealer") && (request.str("dealerName").length() < 2 || request.str("dealerCode").isEmpty())
                ? "Enter the dealer name and code"
                : role.equals("Mechanic") && request.str("mechanicLocation").length() < 2 ? "Enter the location"
                : !role.equals("Dealer") && !role.equals("Mechanic") ? "Unknown role " + role : null;
        if (problem == null && registration(mobile) != null) {
            problem = "Mobile number " + mobile + " is already registered";
        }
        if (problem != null) {
            return status("E", problem);
        }
        JsonObject record = new JsonObject();
        record.addProperty("mechanic_name", name);
        record.addProperty("mechanic_mobile_number", mobile);
        record.addProperty("country_code", request.str("countryCode"));
        record.addProperty("email_id", mail);
        record.addProperty("role", role);
        record.addProperty("dealer_name", request.str("dealerName"));
        record.addProperty("dealer_code", request.str("dealerCode"));
        record.addProperty("mechanic_location", request.str("mechanicLocation"));
        record.addProperty("mechanic_garage_name", request.str("mechanicGarageName"));
        record.addProperty("imei", request.str("imei"));
        mechanics.add(record);
        mechanicOwners.put(mobile, request.user.id);
        return status("S", name + " registered as " + role);
    }

    private Object mechanicList(Req request) {
        JsonArray data = new JsonArray();
        for (JsonObject m : mechanics) {
            if (request.user.id.equals(mechanicOwners.get(text(m, "mechanic_mobile_number")))) {
                data.add(m);
            }
        }
        JsonObject reply = status("S", data.size() + " registrations");
        reply.add("data", data);
        return reply;
    }

    // ---- 144: support mail

    private Object newEmail(Req request) throws Exception {
        String key = keys.getProperty("leyauth.key");
        String iv = keys.getProperty("leyauth.iv");
        String plain = tryDecrypt(request.str("IN_DATA"), key, iv);
        JsonObject mail = null;
        try {
            mail = JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException notAMail) {
            // answered below
        }
        JsonObject reply = new JsonObject();
        if (mail == null || text(mail, "body").isEmpty() || text(mail, "to").isEmpty() || text(mail, "subject").isEmpty()) {
            reply.addProperty("Status", encrypt("E", key, iv));
            reply.addProperty("Message", "The mail could not be read");
            return reply;
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("time", now());
        for (String field : new String[]{"fromMail", "to", "subject", "body"}) {
            stored.addProperty(field, text(mail, field));
        }
        append("mail-outbox.jsonl", gson.toJson(stored));
        reply.addProperty("Status", encrypt("S", key, iv));
        reply.addProperty("Message", "Your mail has been sent to the support team");
        return reply;
    }

    // ---- 132, 165: history uploads

    private Object history(Req request, String field) throws IOException {
        JsonElement rows = request.json.get(field);
        if (rows == null || !rows.isJsonArray()) {
            return status("E", field + " is required");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement row : rows.getAsJsonArray()) {
            JsonObject stored = row.getAsJsonObject().deepCopy();
            stored.addProperty("uploadedBy", request.user.id);
            append(field.equals("errorHistory") ? "error-history.jsonl" : "eol-history.jsonl", gson.toJson(stored));
            ids.add(text(row.getAsJsonObject(), "id"));
        }
        JsonObject reply = status("S", ids.size() + " records updated");
        if (field.equals("errorHistory")) {
            reply.add("Updated_ids", ids);
        } else {
            reply.addProperty("Updated_Records", ids.size());
        }
        return reply;
    }

    // ---- Pro+: devices with a PIN (the device id is the IMEI, or the id issued at registration)

    private String deviceId(Req request, String field) {
        return tryDecrypt(request.str(field), keys.getProperty("kla"), keys.getProperty("vla"));
    }

    private Device device(String id) {
        return devices.computeIfAbsent(id, k -> new Device(UUID.randomUUID().toString()));
    }

    private Object deviceAccess(Req request, String field) {
        String id = deviceId(request, field);
        // No device id yet (a device that has not registered): not registered.
        Device device = id.isEmpty() ? null : device(id);
        boolean registered = device != null && device.user != null;
        JsonObject reply = status("S", registered ? "Registered device" : "Device not registered");
        reply.addProperty("isRegistered", registered);
        reply.addProperty("access_key", keys.getProperty("ka"));
        reply.addProperty("request_key", device == null ? "" : device.requestKey);
        return reply;
    }

    private static String pinHash(String userName, String pin) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((userName + ":" + pin).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }

    private Object registerDevice(Req request) throws GeneralSecurityException {
        String kla = keys.getProperty("kla");
        String vla = keys.getProperty("vla");
        String userName = tryDecrypt(request.str("username"), kla, vla);
        String password = tryDecrypt(request.str("password"), kla, vla);
        String imei = request.str("imei").isEmpty() ? "" : deviceId(request, "imei");
        String pin = request.str("pin");
        if (userName.isEmpty() || password.isEmpty() || !pin.matches("\\d{4,6}")) {
            return status("E", "Enter the user name, password and a PIN of 4 to 6 digits");
        }
        String issued = UUID.randomUUID().toString();
        Device device = device(imei.isEmpty() ? issued : imei);
        if (device.user != null) {
            return status("E", "This device is already registered");
        }
        device.user = new User("SE" + Math.abs(userName.toLowerCase().hashCode()), userName, "Service Engineer");
        device.pinHash = pinHash(device.user.id, pin);
        devices.put(issued, device);
        JsonObject reply = status("S", "Registered");
        reply.addProperty("deviceid", issued);
        return reply;
    }

    /** The device whose request key and access token (its id under the access key) match, else null. */
    private Device accessDevice(String accessToken, String requestKey) {
        String id = tryDecrypt(accessToken, keys.getProperty("ka"), keys.getProperty("vla"));
        Device device = id.isEmpty() ? null : devices.get(id);
        return device != null && device.user != null && device.requestKey.equals(requestKey) ? device : null;
    }

    private Object pinAuthenticate(Req request) throws GeneralSecurityException {
        Device device = accessDevice(request.str("access_token"), request.str("request_key"));
        if (device == null) {
            return status("E", "Device not registered");
        }
        if (!device.pinHash.equals(pinHash(device.user.id, request.str("pin")))) {
            return status("E", "Invalid PIN");
        }
        return sessionReply(device.user);
    }

    private Object verifyAccess(Req request) {
        Device device = accessDevice(request.str("accessToken"), request.str("requestKey"));
        if (device == null || !"yes".equals(tryDecrypt(request.str("authToken"), keys.getProperty("ka"), keys.getProperty("vla")))) {
            return status("E", "Fingerprint access not verified");
        }
        return sessionReply(device.user);
    }

    private JsonObject sessionReply(User user) {
        JsonObject reply = status("S", "Login successful");
        reply.addProperty("id", user.id);
        reply.addProperty("name", user.name);
        reply.addProperty("jsessionid", openSession(user));
        return reply;
    }

    private Object forgotPin(Req request) {
        // The app encrypts the device id twice here.
        String id = deviceId(request, "imei");
        Device device = devices.get(tryDecrypt(id, keys.getProperty("kla"), keys.getProperty("vla")));
        if (device == null) {
            device = devices.get(id);
        }
        if (device == null || device.user == null) {
            return status("E", "Device not registered");
        }
        device.user = null;
        device.pinHash = null;
        return status("S", "The PIN is cleared: register this device again");
    }

    /** Form body userid=…; register access for dealer mechanics and service engineers. */
    private Object registerAccess(Req request) {
        String userId = "";
        for (String pair : request.body.split("&")) {
            if (pair.startsWith("userid=")) {
                userId = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
        }
        boolean allowed = request.user.id.equals(userId)
                && ("Dealer Mechanic".equals(request.user.role) || "Service Engineer".equals(request.user.role));
        JsonObject reply = status("S", allowed ? "Register access granted" : "No register access");
        reply.addProperty("allow_register_access", allowed);
        return reply;
    }
}
