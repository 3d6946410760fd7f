/*
 * Static integer resource IDs in holder classes whose private constructors prevent instantiation.
 */
package com.cydelia.vehicleinterface;

public final class ResourceIds {
    private ResourceIds() {
    }
    public static final class string {
        public static int app_name = 2131820582;

        private string() {
        }
    }

}
