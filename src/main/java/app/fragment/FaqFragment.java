/*
 * Builds its whole view in code as a single padded TextView with fixed text, with no layout
 * resource.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The "FAQs" tab of the login screen: a plain page of text.
 */
public class FaqFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // 16 dp is converted to pixels by the display density; at density 3.0 that gives 48 px on
        // each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("FAQs");
        return text;
    }
}
