/*
 * Abstract AppCompatActivity subclass with no fields or methods, so it adds no behavior of its
 * own.
 */
package com.al.obdroad.impl;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BS6DiagnosticsScreen extends AppCompatActivity {

}
