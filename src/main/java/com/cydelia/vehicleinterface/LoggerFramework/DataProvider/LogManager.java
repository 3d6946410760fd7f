/*
 * Appends timestamped lines to a log file and mirrors each one to Android logcat at debug level.
 * The constructor makes sure LogDetails.logFileFolder exists and records the file path.
 * AddInfoEntry then opens, writes, flushes and closes a writer on every call, so no file handle
 * stays open between entries.
 */
package com.cydelia.vehicleinterface.LoggerFramework.DataProvider;

import android.util.Log;

import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;
import com.cydelia.vehicleinterface.LoggerFramework.Utils.LogDetails;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogManager implements ILogManager{
	File file = null;
	FileWriter writer = null;
	public LogManager(String lLogFilePath)
	{
		// The folder created is LogDetails.logFileFolder, not the parent of lLogFilePath, so a
		// path outside that folder depends on its directory already existing.
		if(!dir_exists(LogDetails.logFileFolder)){
            new File(LogDetails.logFileFolder).mkdirs(); //create folders where write files
		}
		filePath=lLogFilePath;
		file = new File(filePath);
		
		
	}
	
	  /**
	   * Returns true only when the path exists and is a directory; a plain file at that path
	   * yields false.
	   */
	  private boolean dir_exists(String dir_path)
    {
        boolean ret = false;
        File dir = new File(dir_path);
        if(dir.exists() && dir.isDirectory())
        ret = true;
        return ret; 
    }
	
	
	

	@Override
	public void AddInfoEntry(String lText,String lModueName) {

		try {

			calander = Calendar.getInstance();
			// The pattern gives day-month-year followed by 24-hour time to the second.
			simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

			Date = simpleDateFormat.format(calander.getTime());

			// The true flag opens in append mode, so earlier entries are kept; any IOException
			// from opening or writing is caught and the entry is dropped without a message.
			writer = new FileWriter(filePath, true);
			Log.d("add info Entry",Date+" "+lModueName+": "+lText);
			// Appends the string to the file

			writer.append(Date+" "+lModueName+": "+lText);
			// The newline ends each entry, so the next call starts on a fresh line.
			writer.append('\n');
			writer.flush();
			writer.close();

		} catch (IOException e) {
		}
		
	}

	@Override
	public void AddErrorEntry(String lText,String lModueName) {
		
	}
	/**
	 * These are shared by every call on this instance; Date is overwritten each time AddInfoEntry
	 * runs.
	 */
	String filePath="";
	String Date="";
	Calendar calander;
	SimpleDateFormat simpleDateFormat;

	@Override
	public void Save(String lFilePath, boolean lUseApendMode) {

	}

}
