/*
 * Checks that the splash layout and the app theme resolve together: the layout inflates under
 * AppTheme with a TextView at version_text, the theme's colorPrimary attribute resolves to the
 * app's colorPrimary colour, and the app name resource has a fixed id and text.
 */
package com.al.obdroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void splashLayoutInflatesUnderTheAppTheme() {
        // Inflating through a ContextThemeWrapper makes theme attributes used by the layout
        // resolve against AppTheme rather than the application's own theme.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(themed).inflate(R.layout.activity_splash, null);
        assertTrue(root.findViewById(R.id.version_text) instanceof TextView);
        TypedValue primary = new TypedValue();
        // With resolveRefs true the lookup follows references to the end, so primary.data holds a
        // colour value that can be compared directly with getColor.
        assertTrue(themed.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true));
        assertEquals(themed.getColor(R.color.colorPrimary), primary.data);
        assertEquals(0x7f110026, R.string.app_name);
        assertEquals("E-Diagnostics", themed.getString(R.string.app_name));
    }
}
