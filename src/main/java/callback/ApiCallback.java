/*
 * Both outcomes carry the same response type, so a failure's details arrive in the same shape as a
 * success.
 */
package callback;

import com.al.obdroad.model.RestSingleResponseDto;

/**
 * Receives the reply to a backend request sent through ObdDiagnostics / RequestSender.
 */
public interface ApiCallback {

    void onSuccess(RestSingleResponseDto response);

    void onFailure(RestSingleResponseDto response);
}
