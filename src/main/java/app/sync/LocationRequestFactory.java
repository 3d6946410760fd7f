/*
 * Builds a high-accuracy location request asking for updates every 10 seconds and accepting them
 * as often as every 5 seconds.
 */
package app.sync;

import com.google.android.gms.location.LocationRequest;

public abstract class LocationRequestFactory {
    public static LocationRequest createLocationRequest() {
        LocationRequest request = new LocationRequest();
        request.setInterval(10000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return request;
    }
}
