/*
 * Logging contract: info and error entries take message text and a module name, and save takes a
 * path and a flag.
 */
package com.cydelia.vehicleinterface.LoggerFramework.Frameworks;

public interface ILogManager {
	void AddErrorEntry(String lText,String lModueName);
	void AddInfoEntry(String lText,String lModueName);
	void Save(String FolderPath,boolean UseCashValues);
}
