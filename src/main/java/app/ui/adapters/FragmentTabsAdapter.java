package app.ui.adapters;

import androidx.fragment.app.B_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.w_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds fragments and their tab titles in parallel lists kept aligned by addFragment.
 */
public class FragmentTabsAdapter extends B_2 {
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public FragmentTabsAdapter(w_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        // Position must be below the fragment count or the list throws.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment p(int position) {
        return (Fragment) fragments.get(position);
    }

    /**
     * Adds both together so index i gives fragment i and its title.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
