/*
 * Abstract ContextWrapper built with a null base context; a subclass must attach one before
 * delegating.
 */
package app.util;

import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {

    protected BaseContextWrapper() {
        super(null);
    }

    public static final String TAG = "a";
}
