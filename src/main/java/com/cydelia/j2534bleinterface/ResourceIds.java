package com.cydelia.j2534bleinterface;

/**
 * Holds resource ids used by this package.
 */
public final class ResourceIds {
	/**
	 * Hide the constructor as this class only provides static usages
	 */
	private ResourceIds() {
	}

	/**
	 * The lowercase nested name matches Android's R.string layout.
	 */
	public static final class string {
		private string() {
		}

        /**
         * Resource id value; it must match the generated resources of the build.
         */
        public static int app_name = 0x7f110026;
	}
}
