/*
 * Static log location: a folder under external storage, plus a file name starting with the
 * separator so it can be appended to the folder.
 */
package com.cydelia.vehicleinterface.LoggerFramework.Utils;

import android.os.Environment;

import java.io.File;

public class LogDetails {
	public static String logFileFolder = Environment.getExternalStorageDirectory()+File.separator+"E-Daignostic";
	public static String logFileName = File.separator+"Log.txt";
}
