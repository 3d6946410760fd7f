package com.al.obdroad.activity;

// Holds only what the database layer reads; the hub issue completes this activity.
public class DiagnosticsActivity extends androidx.appcompat.app.AppCompatActivity {
    public static boolean segmentBs6;
}
