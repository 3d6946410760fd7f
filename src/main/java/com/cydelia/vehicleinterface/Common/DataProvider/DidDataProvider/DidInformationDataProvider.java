/*
 * Declares a DID data provider whose constructor takes two String-keyed Dictionary tables, one of
 * DidDetailsListExcelRow and one of DidInterpretationExcelRow, plus a log manager, and whose
 * CreateParameter takes a details row and returns a DidInterpretationParameter.
 */
package com.cydelia.vehicleinterface.Common.DataProvider.DidDataProvider;

import com.cydelia.vehicleinterface.Common.Frameworks.DidInformationFramework.DidInterpretationParameter;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils.DidDetailsListExcelRow;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils.DidInterpretationExcelRow;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;

import java.util.Dictionary;

public class DidInformationDataProvider {
    private ILogManager _logger;
    /**
     * Dictionary is the legacy abstract java.util key-value type; Hashtable is its standard
     * concrete subclass.
     */
    public DidInformationDataProvider(Dictionary<String, DidDetailsListExcelRow> dictionary, Dictionary<String, DidInterpretationExcelRow> dictionary1, ILogManager logManager) {}
    public DidInterpretationParameter CreateParameter(DidDetailsListExcelRow detailsListExcelRow) {
        return null;
    }
}
