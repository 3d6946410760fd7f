/*
 * Holds a DBC name and a type string, each null until its setter runs.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class DBC {
	protected String dbcName;
	protected String type;
	
	public String getDBCName() {
		return dbcName;
	}

	public String getType() {
		return type;
	}

	public void setDBCName(String dbcName) {
		this.dbcName = dbcName;
	}

	public void setType(String type) {
		this.type = type;
	}


}
