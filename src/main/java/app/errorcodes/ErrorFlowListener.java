/*
 * Callback contract that receives a chosen Bs6ErrorFlow through onErrorFlow.
 */
package app.errorcodes;

import com.al.obdroad.model.Bs6ErrorFlow;

public interface ErrorFlowListener {
    void onErrorFlow(Bs6ErrorFlow troubleShootGuide);

}
