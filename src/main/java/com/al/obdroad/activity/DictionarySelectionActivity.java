/*
 * Shows a two-tab pager of dictionary views. createFragments builds the adapter with the
 * error-code fragment at position 0 and the model fragment at position 1, then setupTabLayout
 * attaches the adapter to the pager and the pager to the tab strip. ButterKnife must inject tabs
 * and viewpager before any of this runs, which is why onCreate binds first. Each tab selection
 * moves the pager to that position and then calls destroyFragmentAt with the same position.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.ui.adapters.FragmentTabsAdapter;


import app.diagnostics.ModelDictFragment;

public class DictionarySelectionActivity extends FragmentActivity
{
	/**
	 * Canonical class name, used only as the log tag for the destroy messages.
	 */
	private static String TAG = DictionarySelectionActivity.class.getCanonicalName();

	@BindView(R.id.tabs)
	TabLayout tabs;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	private FragmentTabsAdapter pagerAdapter;
	private ModelDictFragment modelFragment;
	private ErrorBs6DictActivity errorFragment;

	@Override
	public void onBackPressed() {
		// finish() runs before super.onBackPressed(), so the activity is closed even if the
		// default back handling would do something else.
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_selection);
		// Binding has to come before initPages, because setupTabLayout dereferences the injected
		// tabs and viewpager fields and they are null until bound.
		ButterKnife.bind(this);

		initPages();
	}

	private void initPages() {
		createFragments();
	}

	private void setupTabLayout() {
		viewpager.setAdapter(pagerAdapter);
		tabs.setupWithViewPager(viewpager);
		// Without this listener, the tab strip and pager would stay linked through
		// setupWithViewPager; it exists only to add the destroyFragmentAt call on each selection.
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewpager.setCurrentItem(tab.getPosition());
				destroyFragmentAt(tab.getPosition());
			}
		});

	}

	/**
	 * Maps position 0 to modelFragment and position 1 to errorFragment and calls onDestroy on that
	 * object directly, outside the fragment manager. Any other position does nothing.
	 */
	private void destroyFragmentAt(int item) {
		switch (item) {
			case 0:
				Log.d(TAG, "fragmentByModel.onDestroy()");
				modelFragment.onDestroy();
				break;
			case 1:
				Log.d(TAG, "fragmentByErrorCode.onDestroy()");
				errorFragment.onDestroy();
				break;
		}
	}

	private void createFragments() {
		// Tab positions follow the order of the addFragment calls, so the error-code page is tab 0
		// and the model page is tab 1.
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());

		errorFragment = new ErrorBs6DictActivity();
		pagerAdapter.addFragment(errorFragment, getResources().getString(R.string.by_error_code));

		modelFragment = new ModelDictFragment();
		pagerAdapter.addFragment(modelFragment, getResources().getString(R.string.by_model));

		setupTabLayout();
	}
}
