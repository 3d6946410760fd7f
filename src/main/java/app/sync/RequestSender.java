/*
 * Sends Volley requests and reports each outcome to an ApiCallback as a RestSingleResponseDto
 * tagged with the caller's service identifier. The three senders cover form posts, JSON-object
 * replies and JSON-array replies; each builds its own header set, sets a long no-retry policy and
 * queues the request on the application's request queue. Success gives code 200 and the body, an
 * HTTP error gives the server status and body, and a failure with no server reply or an exception
 * while building gives 600. The session id is kept encrypted in preferences and decrypted for each
 * jsessionid header.
 */
package app.sync;

import app.util.AppUtils;

import callback.ApiCallback;
import prefs.PrefsHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import android.util.Log;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.RestSingleResponseDto;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import crypto.CryptoHelper;

public class RequestSender {

    private static final String TAG = "J0.c";

    /**
     * Builds the Authorization value sent only for service 139: the current UTC time to the minute
     * (a 12-digit yyyyMMddHHmm stamp) plus a fixed salt, encrypted with a fixed key and IV.
     * Because the stamp changes every minute, so does the token, and getHeaders builds it again
     * for each request. Returns an empty string if encryption throws.
     */
    private static String createAuthorization() {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        // UTC is set explicitly so the stamp does not depend on the device time zone.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            String time = df.format(new Date());
            String hash = time + "YOUR_AUTH_SALT";
            CryptoHelper helper = new CryptoHelper();
            // Newlines are stripped so the encrypted text stays a single header value.
            return helper.encrypt(hash, "YOUR_AES_KEY", "YOUR_AES_IV").replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns an empty string when no session is stored, which the JSON senders test before adding
     * jsessionid. Otherwise the stored text is decrypted with the AES key and IV kept in
     * preferences; if decryption throws, the stored encrypted text is returned unchanged.
     */
    private static String getSessionId() {
        String sessionId = PrefsHelper.getString(AldaApplication.getInstance(), "current_session_id", "");
        if (sessionId.equals("")) {
            return "";
        }

        String key = PrefsHelper.getString(AldaApplication.getInstance(), "aes_local_key", "");
        String iv = PrefsHelper.getString(AldaApplication.getInstance(), "aes_local_vector", "");
        try {
            CryptoHelper h = new CryptoHelper();
            sessionId = h.decrypt(sessionId, key, iv);
            return sessionId;
        } catch (Exception e) {
            e.printStackTrace();
            return sessionId;
        }
    }

    /**
     * Encrypts the id with the key and IV saved by AppUtils.saveCredentials and stores it where
     * getSessionId reads it. If encryption throws, nothing is written and any earlier id stays.
     */
    public static void saveSessionId(String id) {

        try {
            String key = PrefsHelper.getString(AldaApplication.getInstance(), "aes_local_key", "");
            String iv = PrefsHelper.getString(AldaApplication.getInstance(), "aes_local_vector", "");
            CryptoHelper h = new CryptoHelper();
            String encrypted = h.encrypt(id, key, iv);
            PrefsHelper.putString(AldaApplication.getInstance(), "current_session_id", encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends mParams as a URL-encoded form and hands the reply to the callback as plain text
     * content. The method only builds and queues the request; the listeners run later when Volley
     * delivers the reply, so synchronized covers construction only.
     */
    public synchronized void sendFormRequest(final String URL,
                                             final int requestType, final int serviceIdentifier,
                                             final Map<String, String> mParams, final ApiCallback responseCallback) {

        // One response object per call, shared by the success listener, the error listener and the
        // catch block; whichever path runs fills it and passes it on.
        final RestSingleResponseDto response = new RestSingleResponseDto();
        response.setServiceIdentifier(serviceIdentifier);
        try {
            StringRequest strReq = new StringRequest(requestType, URL,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String responseString) {
                            response.setCode(200);
                            response.setContent(responseString);
                            if (responseCallback != null) {
                                responseCallback.onSuccess(response);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorString = "";
                    // networkResponse exists only when the server answered, so its status and body
                    // are forwarded; without it (timeout, no connection) the code is 600 and the
                    // content stays unset.
                    if (error.networkResponse != null) {
                        // Body bytes are decoded with the platform default charset; a reply
                        // without data gives an empty string.
                        errorString = error.networkResponse.data != null ? new String(error.networkResponse.data) : "";
                        response.setContent(errorString);
                        response.setCode(error.networkResponse.statusCode);
                        if (responseCallback != null) {
                            responseCallback.onFailure(response);
                        }
                    } else {
                        response.setCode(600);
                        if (responseCallback != null) {
                            responseCallback.onFailure(response);
                        }
                    }
                }
            }) {

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    headers.put("appName", "E-Diagnostics");
                    headers.put("Version", AppUtils.getAppVersionName());
                    // Always sent here, empty when no session is stored, unlike the JSON senders,
                    // which leave it out when empty.
                    headers.put("jsessionid", getSessionId());
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    // Volley URL-encodes these pairs into the body; a null or empty map sends no
                    // body.
                    return mParams;
                }

            };
            // Adding request to request queue
            strReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1f));
            // The policy set above gives a 500000 ms (about 8.3 minute) timeout, zero retries and
            // a backoff multiplier of 1, so a slow server is waited for but never asked twice.
            AldaApplication.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            // Failures while building or queueing are reported synchronously through the same
            // callback, with code 600 and the exception message as content.
            response.setContent(e.getMessage());
            response.setCode(600);
            if (responseCallback != null) {
                responseCallback.onFailure(response);
            }
            e.printStackTrace();
        }

    }

    /**
     * Sends jsonString as a JSON object body and expects a JSON object back, stored with
     * setResponseJson under code 200. jsonString must be valid JSON object text, or the JSONObject
     * constructor throws and the catch reports 600 before anything is queued. A non-null
     * cookieString is sent as a SESSION cookie.
     */
    public synchronized void sendJsonRequest(final String URL,
                                             final int requestType, final String cookieString, final String jsonString,
                                             final int serviceIdentifier, final ApiCallback responseCallback) {

        final RestSingleResponseDto response = new RestSingleResponseDto();
        response.setServiceIdentifier(serviceIdentifier);
        try {
            Log.d(TAG, "Request to App Manager for : " + jsonString + " url : " + URL);
            JSONObject jsonObj = new JSONObject(jsonString);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(requestType, URL,
                    jsonObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonResponse) {
                    Log.d(TAG, "Response from webservice is : " + jsonResponse.toString());
                    response.setCode(200);
                    response.setResponseJson(jsonResponse);
                    if (responseCallback != null) {
                        responseCallback.onSuccess(response);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    String errorString;
                    // Same outcome mapping as the form sender: server status and body when a reply
                    // exists, 600 with no content otherwise.
                    if (error.networkResponse != null) {
                        Log.d(TAG, "Volley error status code : " + error.networkResponse.statusCode);
                        VolleyLog.d("Error: ", error.getMessage());
                        Log.d(TAG, "Volley error : " + (error.networkResponse.toString()));
                        if (error.networkResponse.data != null) {
                            errorString = new String(error.networkResponse.data);
                            Log.d(TAG, "Volley error on json error : " + (errorString));
                        } else {
                            errorString = "";
                        }
                        response.setContent(errorString);
                        response.setCode(error.networkResponse.statusCode);
                        if (responseCallback != null) {
                            responseCallback.onFailure(response);
                        }
                    } else {
                        response.setCode(600);
                        if (responseCallback != null) {
                            responseCallback.onFailure(response);
                        }
                    }

                }
            }) {

                /*
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();

                    // Services 164 and 144 get only the app name and Version headers, with no
                    // Content-Type, cookie, session or authorization.
                    if (serviceIdentifier == 164 || serviceIdentifier == 144) {
                        headers.put("AppName", "E-Diagnostics");
                        headers.put("Version", AppUtils.getAppVersionName());
                    } else {
                        headers.put("Content-Type", "application/json");
                        if (cookieString != null) {
                            headers.put("Cookie", "SESSION=" + cookieString);
                        }

                        headers.put("appName", "E-Diagnostics");
                        headers.put("Version", AppUtils.getAppVersionName());

                        try {
                            // jsessionid is added only when a session is stored and the service is
                            // not 138; each of the three getSessionId calls here decrypts again.
                            if (getSessionId() != null && (!getSessionId().equals("")) && serviceIdentifier != 138) {
                                headers.put("jsessionid", getSessionId());
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        // Service 139 also gets a freshly built time-based Authorization token and
                        // a fixed ClientID.
                        if (serviceIdentifier == 139) {
                            headers.put("Authorization", createAuthorization());
                            headers.put("ClientID", "Mobility");
                        }
                    }

                    headers.forEach((s, s2) -> {
                        // Session and authorization values are kept out of the log
                        boolean secret = s.equals("Authorization") || s.equals("jsessionid") || s.equals("Cookie");
                        Log.d("Headers", s + " : " + (secret ? "****" : s2));
                    });

                    return headers;
                }

            };

            // Adding request to request queue
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1f));
            // Same long timeout and no-retry settings as the form sender.
            AldaApplication.getInstance().addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            // Also reached when jsonString is not a valid JSON object.
            Log.d(TAG, "Exception occurred : " + e.getMessage());
            response.setContent(e.getMessage());
            response.setCode(600);
            if (responseCallback != null) {
                responseCallback.onFailure(response);
            }
            e.printStackTrace();
        }

    }

    /**
     * Sends jsonString as the raw body and expects a JSON array back, stored with setResponseArray
     * under code 200. The constructor gets a null body; the bytes come from the getBody override
     * instead.
     */
    public synchronized void sendJsonArrayRequest(final String URL,
                                                  final int requestType, final String cookieString, final String jsonString,
                                                  final int serviceIdentifier, final ApiCallback responseCallback) {

        final RestSingleResponseDto response = new RestSingleResponseDto();
        response.setServiceIdentifier(serviceIdentifier);
        try {
            Log.d(TAG, "URL : " + URL);
            Log.d(TAG, "Request to App Manager for : " + jsonString);
            // Parsing first makes invalid input fail here with code 600, before anything is
            // queued.
            JSONObject jsonObj = new JSONObject(jsonString);
            JsonArrayRequest jsonArrayReq = new JsonArrayRequest(requestType, URL,
                    null, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray jsonResponse) {
                    response.setCode(200);
                    response.setResponseArray(jsonResponse);
                    if (responseCallback != null) {
                        responseCallback.onSuccess(response);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                    String errorString = "";
                    if (error.networkResponse != null) {
                        errorString = error.networkResponse.data != null ? new String(error.networkResponse.data) : "";
                        response.setContent(errorString);
                        response.setCode(error.networkResponse.statusCode);
                        if (responseCallback != null) {
                            responseCallback.onFailure(response);
                        }
                    } else {
                        // With no server reply, an error message containing a Status of SE is
                        // turned into a fixed session-expired object in the response JSON, still
                        // with code 600, so callers can read Status SE from it; any other error
                        // gives plain 600.
                        try {
                            String message = error.getMessage();
                            if (message != null && message.contains("\"Status\":\"SE\"")) {
                                String afterToken = "{\"Message\":\"Session Expired!\",\"Status\":\"SE\"}";
                                JSONObject jsonRes = new JSONObject(afterToken);
                                response.setResponseJson(jsonRes);
                                response.setCode(600);
                                if (responseCallback != null) {
                                    responseCallback.onFailure(response);
                                }
                                // The return keeps the generic failure below from being reported a
                                // second time.
                                return;
                            }

                            response.setCode(600);
                            if (responseCallback != null) {
                                responseCallback.onFailure(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }) {

                /*
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    if (cookieString != null) {
                        headers.put("Cookie", "SESSION=" + cookieString);
                    }

                    headers.put("appName", "E-Diagnostics");
                    headers.put("Version", AppUtils.getAppVersionName());

                    // Here jsessionid is left out only when no session is stored; no service is
                    // treated differently.
                    if (!getSessionId().equals("")) {
                        headers.put("jsessionid", getSessionId());
                    }
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    // Sends the parsed object's compact text, encoded with the platform default
                    // charset.
                    return jsonObj.toString().getBytes();
                }

            };

            // Adding request to request queue
            jsonArrayReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
            // Shorter policy here: a 60000 ms (60 second) timeout, still with no retries.
            AldaApplication.getInstance().addToRequestQueue(jsonArrayReq);

        } catch (Exception e) {
            Log.d(TAG, "Exeption occured : " + e.getMessage());
            response.setContent(e.getMessage());
            response.setCode(600);
            if (responseCallback != null) {
                responseCallback.onFailure(response);
            }
            e.printStackTrace();
        }

    }

}
