/*
 * Stores the platform-created Application in a static field during onCreate, so the three static
 * getters return null until that has run. The request queue is built lazily on the first
 * addToRequestQueue call and reused afterwards.
 */
package com.al.obdroad;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

/**
 * The application: holds the app context and the one Volley queue of backend requests, and sets
 * up Firebase from the project settings in res/values/firebase.xml.
 */
public class AldaApplication extends Application {

    /** The backend's hosts as the requests name them, and the setting that says where it runs. */
    private static final String BACKEND_HOSTS = "https://(portal|portal-prd|notify)\\.example";
    private static final String BACKEND_SETTING = "obdroad.backend";

    private static AldaApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    public static AldaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Application getAppContext() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // The first match of BACKEND_HOSTS in each request URL is replaced by the address from
            // the system property, or by the default when it is unset. URLs that do not match are
            // sent unchanged.
            String backend = System.getProperty(BACKEND_SETTING, "http://127.0.0.1:8089");
            requestQueue = Volley.newRequestQueue(this,
                    new HurlStack(url -> url.replaceFirst(BACKEND_HOSTS, backend)));
        }
        requestQueue.add(request);
    }
}
