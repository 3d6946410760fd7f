package com.cydelia.vehicleinterface.MonitoringDidAndFaults.DataProviders;

import com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils.DidInformationGroup;

/**
 * Holds one DID group reference; it stays null until set.
 */
public class MonitoringDidItem {
	private DidInformationGroup privateDidItem;

	/**
	 * @return the DID item group
	 */
	public final DidInformationGroup getDidItem() {
		return privateDidItem;
	}

	/**
	 * @param pIDItem
	 *            the DID item group to set
	 */
	public final void setDidItem(DidInformationGroup pIDItem) {
		// Stores the reference as given, so later changes made to that group object show through
		// the getter.
		privateDidItem = pIDItem;
	}
}
