/*
 * Shows a step-by-step troubleshooting flow for an error code and can read each step aloud. A code
 * arrives either through a search or view intent, which handleIntent passes to searchErrorCode to
 * load rows from MasterDataDatabase, or as a GetErrorCodes EventBus event, which
 * onErrorCodeReceived splits into the same header and content lists. showResults draws the header
 * and the first step, and onClickYes, onClickNo and onClickBack then move through the flow,
 * keeping a history in stepList so Back can query the previous step again. addErrorRow renders
 * every step into listContainer and adds its text to speakBuffer; a row with a live command starts
 * a one-second scheduler whose replies odoReceiver writes into odoText. All flow state lives in
 * shared fields, so resetState runs before each new load.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.dao.MasterDataDatabase;

import app.util.TextToSpeechHelper;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.Bs6ErrorFlow;
import com.al.obdroad.model.GetErrorCodes;
import com.al.obdroad.model.MasterDataDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ble.J2534Listener;
import app.sync.ObdDiagnostics;
import app.sync.SyncResponseHandler;
import app.util.AppUtils;

import config.AppConfig;
import prefs.PrefsHelper;


public class ErrorDictActivity extends BaseActivity implements View.OnClickListener, J2534Listener {

	private static final String TAG = "com.al.obdroad.activity.ErrorDictActivity";

	/**
	 * Created again on each load; the Yes, No and Back handlers query it, so they depend on
	 * searchErrorCode or onErrorCodeReceived having run first.
	 */
	private MasterDataDatabase database;

	private String errorCode;
	/**
	 * Set by bindDetails when the header has an image; Back uses it to show the header image again
	 * on returning to the first step.
	 */
	private boolean hasImage = false;

	private MasterDataDetails headerDetail, firstDetail;
	/**
	 * headerList holds the header rows (level "0" or flow 0), contentList the first step (level
	 * "1" or flow 1), lcvtList the flow 2 rows used by Yes under "LCVT", and currentList whatever
	 * step is shown now.
	 */
	private ArrayList headerList, contentList, currentList, lcvtList;

	/**
	 * Navigation history: showResults pushes "StartScreen", and each step taken pushes "Yes,<key>"
	 * or "No,<key>". Its size is the step number on screen.
	 */
	private ArrayList stepList = new ArrayList();

	/**
	 * Text of every row of the current step, joined with no separator; it is cleared before each
	 * render and spoken by the render code and by toggleSpeech.
	 */
	private StringBuilder speakBuffer = new StringBuilder();

	/**
	 * Keys of the next step, read from the first row of the current step and passed to
	 * getDetailsByResult.
	 */
	private String resultYes, resultNo;

	private android.widget.TextView stepLabel;
	private android.widget.TextView errorCodeLabel;
	private ConstraintLayout contentLayout;
	private LinearLayout listContainer;
	private android.widget.TextView titleText;
	private SearchView searchView;
	private Toolbar toolbar;
	private View detailsPanel;
	private ImageView toggleIcon;
	private LinearLayout.LayoutParams rowParams;
	private FloatingActionButton yesButton;
	private FloatingActionButton noButton;
	private ImageView backIcon;
	private android.widget.TextView backLabel;
	private ImageView screenImage;
	private LinearLayout imageContainer;
	private android.widget.TextView emptyMessage;
	private ImageView backButton;
	private TextToSpeechHelper tts;
	private boolean speechEnabled;
	private ImageView speakIcon;

	/**
	 * Set once initSpeakService connects, so later timer starts skip reconnecting; onDestroy
	 * clears it.
	 */
	private boolean deviceReady;

	/**
	 * Static so the static stopSpeakTimer can reach it; speakText holds the live command of the
	 * latest row that had one, and onPause clears it.
	 */
	private static ScheduledExecutorService speakScheduler;
	private static String speakText;

	/**
	 * The live-value view of the most recent row with a live command; odoReceiver writes into
	 * whichever view this holds.
	 */
	private static TextView odoText;

	/**
	 * Goes straight to checkFirstSync on SDK levels above 29 or when the permission is already
	 * held. Otherwise it requests the permission with request code 10, showing a confirm dialog
	 * first when the platform says a rationale is due.
	 */
	private void requestStoragePermission() {
		int permissionCheck = ContextCompat.checkSelfPermission(ErrorDictActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
		if (Build.VERSION.SDK_INT > 29 || permissionCheck == 0) {
			checkFirstSync();
			return;
		}
		if (ActivityCompat.shouldShowRequestPermissionRationale(ErrorDictActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
			showConfirmDialog(getResources().getString(R.string.storage_permission_message), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					ActivityCompat.requestPermissions(ErrorDictActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
				}
			});
		} else {
			ActivityCompat.requestPermissions(ErrorDictActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
		}
	}

	/**
	 * Only request code 10 is handled; an empty result array or a refusal of the first permission
	 * ends here without the sync check.
	 */
	public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
		if (i == 10) {
			if (iArr.length <= 0 || iArr[0] != 0) {
				return;
			}
			checkFirstSync();
		}
	}

	/**
	 * Attaches a sync handler while the "first_time_sync" preference is false or was never stored,
	 * because it defaults to false.
	 */
	private void checkFirstSync() {

		if (!PrefsHelper.getBoolean(this,
				"first_time_sync", false)) {
			new SyncResponseHandler().attachActivity(this);
		}
	}

    /**
     * Result comes back in onActivityResult under request code 1, so tts stays null until then and
     * every speak call before that is skipped by its null check.
     */
    private void startTtsDataCheck() {
		Intent intent = new Intent();
		intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
		startActivityForResult(intent, 1);
	}

	/**
	 * Only a successful connectToSavedDevice fetches the last error code and sets deviceReady;
	 * after a failed connect, the next startSpeakTimer call tries again.
	 */
	private void initSpeakService() {
		if (connectToSavedDevice()) {
			getLastErrorCode();
			deviceReady = true;
		}
	}

	private void hideToolbar() {
		toolbar = findViewById(R.id.toolbar);
		toolbar.setVisibility(View.GONE);
	}

	private void showResults() {

		// With an empty headerList, headerDetail keeps its previous value, which resetState has
		// set to null, so no header means the no-data message.
		if (headerList.size() > 0) {
			headerDetail = (MasterDataDetails) headerList.get(0);
		}

		if (headerDetail == null) {
			showNoData();
			return;
		} else {
			emptyMessage.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}

		bindDetails();

		// When the first step has no key for a branch, that button is hidden: Yes becomes
		// INVISIBLE, while No becomes GONE.
		if (contentList.size() > 0) {
			firstDetail = (MasterDataDetails) contentList.get(0);
			resultYes = firstDetail.getResultYes();
			resultNo = firstDetail.getResultNo();

			if (resultYes == null || resultYes.equals("")) {
				if (yesButton.getVisibility() == View.VISIBLE)
					yesButton.setVisibility(View.INVISIBLE);
			}
			if (resultNo == null || resultNo.equals("")) {
				if (noButton.getVisibility() == View.VISIBLE)
					noButton.setVisibility(View.GONE);
			}
		}

		Log.d(TAG, "speak word : " + speakBuffer.toString());

		// addErrorRow appends to speakBuffer, so it must be emptied before the rows are drawn or
		// old text would be spoken again.
		speakBuffer.setLength(0);

		for (int i = 0; i < contentList.size(); i++) {
			addErrorRow((MasterDataDetails) contentList.get(i));
		}

		Log.d(TAG, "speak word : " + speakBuffer.toString());
		Log.d(TAG, "speak word : " + tts);
		if (tts != null && speechEnabled) {
			tts.speak(speakBuffer.toString());
		}
		// "StartScreen" makes the label read STEP 1 and lets Back recognise the first step when
		// the history shrinks to one entry.
		stepList.add("StartScreen");
		updateStepLabel();
	}

	/**
	 * Returns the extension, dot included, of the first file in the directory whose name before
	 * its last dot equals name. For example, name "abc" and file "abc.png" give ".png"; files
	 * without a dot are skipped, and null means no match.
	 */
	private String findFileExtension(String path, String name) {
		File file = new File(path);
		File[] listFiles = file.listFiles();
		String fileName;
		for (int i = 0; i < listFiles.length; i++) {
			fileName = listFiles[i].getName();
			if (fileName.contains(".") && fileName.substring(0, fileName.lastIndexOf('.')).equals(name)) {
				return fileName.substring(fileName.lastIndexOf("."));
			}
		}
		return null;
	}

	private void handleIntent(Intent intent) {
		// A search query is used only if it is in AppConfig.suggestions; any other query shows a
		// toast and loads nothing.
		if ("android.intent.action.SEARCH".equals(intent.getAction())) {
			String code = intent.getStringExtra("query");
			if (AppConfig.suggestions.contains(code)) {
				toolbar.collapseActionView();
				searchErrorCode(code);
			} else {
				Toast.makeText(this, "Please enter valid error code", Toast.LENGTH_LONG).show();
				return;
			}
		}
		// A view intent takes the last path segment, lowercased; searchErrorCode uppercases it
		// again, so "p0100" and "P0100" load the same rows.
		if ("android.intent.action.VIEW".equals(intent.getAction())) {
			Uri uri = intent.getData();
			toolbar.collapseActionView();
			searchErrorCode(uri.getLastPathSegment().toLowerCase());
		}
	}

	public void onClick(View view) {
		if (view.getId() == R.id.iv_speak) {
			toggleSpeech(speechEnabled);
		}
	}

	/**
	 * Closing the search view leaves it expanded, and returning true consumes the close event.
	 */
	private SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
		public boolean onClose() {
			searchView.setIconified(false);

			return true;
		}
	};

	/**
	 * The argument is the current state: true stops speech and shows the off icon, false enables
	 * speech and speaks the current step again. While tts is null, neither the flag nor the icon
	 * changes.
	 */
	private void toggleSpeech(boolean speakFlag) {
		if (speakFlag && tts != null) {
			speechEnabled = false;
			tts.stop();
			speakIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker_off));
		} else if (tts != null) {
			speechEnabled = true;
			tts.speak(speakBuffer.toString());
			speakIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker_on));
		}
	}

	private void showNoData() {
		emptyMessage.setVisibility(View.VISIBLE);
		emptyMessage.setText(getResources().getString(R.string.no_data_found));
		contentLayout.setVisibility(View.GONE);
	}

	private void bindDetails() {
		titleText.setText(headerDetail.getScreenContentText());
		errorCodeLabel.setText(errorCode);

		// resetState emptied imageContainer, so adding screenImage here does not add it twice.
		if (headerDetail.getScreenContentImage() != null && !headerDetail.getScreenContentImage().equals("")) {
			hasImage = true;
			imageContainer.setVisibility(View.VISIBLE);
			imageContainer.addView(screenImage);

			String imgFilePath = AldaApplication.getInstance().getFilesDir() + "/" + headerDetail.getScreenContentImage();

			String fileExtension = findFileExtension(AldaApplication.getInstance().getFilesDir().toString(), headerDetail.getScreenContentImage());

			// The tag holds the resolved image path, or null when no matching file exists; the
			// click handler opens ZoomActivity only when it is non-null.
			String tag;
			if (fileExtension != null && new File(imgFilePath + fileExtension).exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imgFilePath + fileExtension);
				screenImage.setImageBitmap(myBitmap);
				tag = imgFilePath + fileExtension;
			} else {
				tag = null;
			}
			screenImage.setTag(tag);

			if (screenImage != null) {
				screenImage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						Object path = screenImage.getTag();
						if (path != null) {
							Intent in = new Intent(ErrorDictActivity.this, ZoomActivity.class);
							in.putExtra("imgPath", "" + path);
							startActivity(in);
						}
					}
				});
			}
		}
	}

	private void updateStepLabel() {
		// For example, the history [StartScreen, Yes,12] shows "STEP 2".
		stepLabel.setText("STEP " + stepList.size());
	}

	private void showEmptyMessage() {
		emptyMessage.setText(getResources().getString(R.string.search_error_code_message));
	}

	private void initViews() {

		// The toolbar is hidden but kept in its field, because handleIntent still calls
		// collapseActionView on it.
		hideToolbar();

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		speechEnabled = true;

		emptyMessage = findViewById(R.id.tv_empty_message);
		backButton = findViewById(R.id.iv_back);
		searchView = findViewById(R.id.search_view);
		searchView.setOnCloseListener(closeListener);
		speakIcon = findViewById(R.id.iv_speak);
		speakIcon.setOnClickListener(this);
		// Keeps the search field expanded from the start, matching closeListener.
		searchView.setIconified(false);
		contentLayout = findViewById(R.id.content_layout);
		stepLabel = findViewById(R.id.tv_step);
		errorCodeLabel = findViewById(R.id.tv_error_code);
		toggleIcon = findViewById(R.id.iv_toggle);
		detailsPanel = findViewById(R.id.details_panel);

		showEmptyMessage();

		listContainer = findViewById(R.id.list_container);
		titleText = findViewById(R.id.tv_title);
		yesButton = findViewById(R.id.fab_yes);
		noButton = findViewById(R.id.fab_no);

		yesButton.bringToFront();
		noButton.bringToFront();

		backIcon = findViewById(R.id.iv_back_step);
		backLabel = findViewById(R.id.tv_back_step);

		screenImage = findViewById(R.id.iv_screen_image);
		imageContainer = findViewById(R.id.image_container);

		// The panel starts expanded; the toggle below reads titleText visibility as its state.
		toggleIcon.setBackgroundResource(R.drawable.ic_collapse);

		toggleIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					if (titleText.getVisibility() == View.VISIBLE) {
						detailsPanel.setVisibility(View.GONE);
						titleText.setVisibility(View.GONE);
						toggleIcon.setBackgroundResource(R.drawable.ic_expand);
					} else {
						detailsPanel.setVisibility(View.VISIBLE);
						titleText.setVisibility(View.VISIBLE);
						toggleIcon.setBackgroundResource(R.drawable.ic_collapse);
					}
				} catch (Exception e) {
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void searchErrorCode(String code) {
		resetState();
		// The master data is the BS4 MHCV dictionary: Yes and Back look its steps up as "MHCVT".
		ObdDiagnostics.lastResponse = "MHCVT";
		// Uppercasing makes the database lookup case-insensitive for the caller; level "0" holds
		// the header rows and level "1" the first step.
		errorCode = code.toUpperCase();
		database = new MasterDataDatabase(this);
		headerList = database.getStepDetails(errorCode, "0");
		contentList = database.getStepDetails(errorCode, "1");

		showResults();
	}

	/**
	 * Clears views, history and keys before a load, shows both answer buttons again and hides
	 * Back. rowParams is rebuilt with 10-pixel margins and shared by every row of the next load.
	 */
	private void resetState() {
		contentLayout.invalidate();
		listContainer.removeAllViews();
		imageContainer.removeAllViews();
		database = null;
		errorCode = null;
		headerDetail = null;
		firstDetail = null;
		currentList = null;
		headerList = null;
		contentList = null;
		stepList = new ArrayList();
		hasImage = false;
		resultYes = null;
		resultNo = null;
		rowParams = null;
		yesButton.setVisibility(View.VISIBLE);
		noButton.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.INVISIBLE);
		backLabel.setVisibility(View.INVISIBLE);
		rowParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowParams.setMargins(10, 10, 10, 10);
	}

	/**
	 * Connects lazily, then runs speakTask on one thread every 1000 ms after a 1000 ms delay;
	 * exceptions are printed, not rethrown.
	 */
	private void startSpeakTimer() {

		try {

			if (!deviceReady)
				initSpeakService();

			speakScheduler = Executors.newScheduledThreadPool(1);

			speakScheduler.scheduleAtFixedRate(speakTask, 1000, 1000, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * shutdownNow interrupts a run that is sleeping, and the null lets the next start build a new
	 * pool.
	 */
	private static void stopSpeakTimer() {
		try {
			if (speakScheduler != null) {
				speakScheduler.shutdownNow();
				speakScheduler = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Sends the current step's live command and reads the reply once per run
	private Runnable speakTask = new Runnable() {

		public void run() {
			try {

				{
					// Appends speakText from its fifth character onward to a fixed prefix, so
					// "ABCD1234" sends the prefix plus "1234". A null speakText throws here, and
					// the catch keeps later runs going.
					sendRequest("18DA00FA21" + speakText.substring(4));

					// Each run lasts over a second, longer than the period, so the fixed-rate
					// scheduler starts the next run late rather than in parallel.
					Thread.sleep(1000);
					readMessages(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Registered in onResume and unregistered in onPause for "event_live_diagno" broadcasts. It
	 * writes "desc : value unit", for example "Speed : 40 km/h"; missing extras print as "null".
	 */
	private BroadcastReceiver odoReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			try {

				// ECU-number frames share this action with an int "odo_unit"; they are no live value.
				if (intent.getExtras().get("odo_unit") instanceof Integer) return;
				String descOdo = intent.getStringExtra("odo_desc");
				String valueOdo = intent.getStringExtra("odo_value");
				String unitOdo = intent.getStringExtra("odo_unit");
				if (odoText != null) {
					odoText.setText(descOdo + " : " + valueOdo + " " + unitOdo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// Keeps only letters, digits and hyphens in the search input
	protected static class LetterDigitHyphenFilter implements InputFilter {
		/**
		 * Returns null when every character is kept, which leaves the input as typed; otherwise it
		 * returns only the kept characters as plain text, so "P01 00" becomes "P0100".
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

			StringBuilder builder = new StringBuilder();
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				if (Character.isLetterOrDigit(c) || c == '-') {
					builder.append(c);
				}
			}

			// If all characters are valid, return null for no filtering
			if (builder.length() == end - start) {
				return null;
			}

			return builder.toString();
		}
	}

	@Override
	public void onProgress(int progress, int total) {
	}

	@Override
	public void onDevicesFound(ArrayList devices) {
	}

	@Override
	public void onConnected() {
	}

	/**
	 * Request code 1 comes from startTtsDataCheck. A result code of 1 creates the speech helper,
	 * and any other result opens the engine's install-data screen, leaving tts null.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1) {
			if (resultCode == 1) {
				tts = new TextToSpeechHelper(this);
			} else {
				Intent intent2 = new Intent();
				intent2.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
				startActivity(intent2);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClickBack(View v) {
		try {
			// Drops the current step; the entry now on top names the step to show again.
			stepList.remove(stepList.size() - 1);
			// Back at the first step: under "MHCVT" the level "1" rows are queried again, and
			// under "LCVT" a copy of contentList is used. The header image comes back if it
			// existed.
			if (stepList.size() == 1) {
				updateStepLabel();
				currentList.clear();

				if (ObdDiagnostics.lastResponse.equalsIgnoreCase("MHCVT")) {
					currentList = database.getStepDetails(errorCode, "1");
				} else if (ObdDiagnostics.lastResponse.equalsIgnoreCase("LCVT")) {
					currentList = new ArrayList<>();
					currentList.addAll(contentList);
				}

				if (hasImage) {
					imageContainer.setVisibility(View.VISIBLE);
				}
			} else {
				// The top entry's prefix picks the Yes or No result column, and its key is the
				// second field. For example, [StartScreen, Yes,12, No,7] pops "No,7" and then
				// queries key "12" as a Yes result.
				int index = stepList.size() - 1;
				updateStepLabel();
				String[] data = ((String) stepList.get(index)).split(",");
				if (data[0].equalsIgnoreCase("Yes")) {
					currentList = database.getDetailsByResult(errorCode, data[1], true, true);
				} else {
					currentList = database.getDetailsByResult(errorCode, data[1], true, false);
				}
			}

			if (currentList.size() > 0) {
				listContainer.removeAllViews();
				resultYes = ((MasterDataDetails) currentList.get(0)).getResultYes();
				resultNo = ((MasterDataDetails) currentList.get(0)).getResultNo();
				speakBuffer.setLength(0);
				for (int i = 0; i < currentList.size(); i++) {
					addErrorRow((MasterDataDetails) currentList.get(i));
				}
				if (tts != null && speechEnabled) {
					tts.speak(speakBuffer.toString());
				}

			} else {
				yesButton.setVisibility(View.INVISIBLE);
				noButton.setVisibility(View.INVISIBLE);
			}

			// Only buttons left INVISIBLE are shown again, and only when the restored step has a
			// key for them.
			if (yesButton.getVisibility() == View.INVISIBLE && resultYes != null && !resultYes.equals("")) {
				yesButton.setVisibility(View.VISIBLE);
			}
			Log.d(TAG, "resultNo ==> " + resultNo);
			if (noButton.getVisibility() == View.INVISIBLE && resultNo != null && !resultNo.equals("")) {
				noButton.setVisibility(View.VISIBLE);
			}
			if (stepList.size() == 1) {
				backIcon.setVisibility(View.INVISIBLE);
				backLabel.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClickNo(View v) {
		// Looks up the step that the current No key leads to; if none is found, the history and
		// the rows stay unchanged.
		currentList = database.getDetailsByResult(errorCode, resultNo, true, false);

		if (currentList.size() > 0) {
			stepList.add("No," + resultNo);
			updateStepLabel();
			listContainer.removeAllViews();
			resultYes = ((MasterDataDetails) currentList.get(0)).getResultYes();
			resultNo = ((MasterDataDetails) currentList.get(0)).getResultNo();
			if (yesButton.getVisibility() == View.INVISIBLE && resultYes != null && !resultYes.equals("")) {
				yesButton.setVisibility(View.VISIBLE);
			}
			speakBuffer.setLength(0);
			for (int i = 0; i < currentList.size(); i++) {
				addErrorRow((MasterDataDetails) currentList.get(i));
			}
			if (tts != null && speechEnabled) {
				tts.speak(speakBuffer.toString());
			}
			// Steps whose options are empty or "1" hide both answer buttons.
			if (((MasterDataDetails) currentList.get(0)).getOptions().equals("") || ((MasterDataDetails) currentList.get(0)).getOptions().equalsIgnoreCase("1")) {
				yesButton.setVisibility(View.INVISIBLE);
				noButton.setVisibility(View.INVISIBLE);
			}
		}

		// The first move away from the start shows the Back controls and hides the header image;
		// only Back reshows it.
		if (backIcon.getVisibility() == View.INVISIBLE) {
			backIcon.setVisibility(View.VISIBLE);
			backLabel.setVisibility(View.VISIBLE);
			if (imageContainer.getVisibility() == View.VISIBLE) {
				imageContainer.setVisibility(View.GONE);
			}
		}
	}

	public void onClickYes(View v) {
		// Under "MHCVT" the Yes key is queried; under "LCVT" the flow 2 rows from the event are
		// shown.
		if (ObdDiagnostics.lastResponse.equalsIgnoreCase("MHCVT")) {
			currentList = database.getDetailsByResult(errorCode, resultYes, true, true);
		} else if (ObdDiagnostics.lastResponse.equalsIgnoreCase("LCVT")) {
			currentList = new ArrayList<>();
			currentList.addAll(lcvtList);
		}

		if (currentList.size() > 0) {
			// The history records the key that led here before resultYes is overwritten by the new
			// step's key; Back depends on this order.
			stepList.add("Yes," + resultYes);
			updateStepLabel();
			listContainer.removeAllViews();
			resultYes = ((MasterDataDetails) currentList.get(0)).getResultYes();
			resultNo = ((MasterDataDetails) currentList.get(0)).getResultNo();
			speakBuffer.setLength(0);
			for (int i = 0; i < currentList.size(); i++) {
				addErrorRow((MasterDataDetails) currentList.get(i));
			}
			if (tts != null && speechEnabled) {
				tts.speak(speakBuffer.toString());
			}

			if (((MasterDataDetails) currentList.get(0)).getOptions().equals("") || ((MasterDataDetails) currentList.get(0)).getOptions().equalsIgnoreCase("1")) {
				yesButton.setVisibility(View.INVISIBLE);
				noButton.setVisibility(View.INVISIBLE);
			}

		}

		if (backIcon.getVisibility() == View.INVISIBLE) {
			backIcon.setVisibility(View.VISIBLE);
			backLabel.setVisibility(View.VISIBLE);
			if (imageContainer.getVisibility() == View.VISIBLE) {
				imageContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Views must exist before handleIntent, because a search renders into them at once. The speech
	 * check runs asynchronously, so a step loaded at creation is not spoken if tts is not ready
	 * yet.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		inflateIntoContainer(R.layout.activity_error_dict);

		initViews();

		startTtsDataCheck();

		handleIntent(getIntent());

	}

	/**
	 * Adds the letter, digit and hyphen filter, then AllCaps, ahead of the existing filters.
	 * Filters run in array order, so input is stripped first and uppercased second.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		SearchManager searchManager = (SearchManager) getSystemService("search");
		TextView theTextArea = (SearchView.SearchAutoComplete) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
		Log.d(TAG, "theTextArea => " + theTextArea);
		ArrayList<InputFilter> existingFilters = new ArrayList<InputFilter>(Arrays.asList(theTextArea.getFilters()));
		existingFilters.add(0, new LetterDigitHyphenFilter());
		existingFilters.add(1, new InputFilter.AllCaps());

		InputFilter[] newArray = new InputFilter[existingFilters.size()];
		theTextArea.setFilters(existingFilters.toArray(newArray));
		theTextArea.setHintTextColor(getResources().getColor(R.color.search_hint));
		theTextArea.setTextColor(getResources().getColor(R.color.search_text));
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		return true;
	}

	/**
	 * Shuts down the speech engine, clears the foreground and device flags, and unregisters from
	 * EventBus, matching the registration in onCreate.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (tts != null) {
			tts.shutdown();
		}
		AppConfig.isInForeground = false;
		deviceReady = false;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because it redraws views. The error code comes from the first entry,
	 * and each entry becomes a MasterDataDetails row.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onErrorCodeReceived(GetErrorCodes getErrorCodes) {

		resetState();
		database = new MasterDataDatabase(this);

		headerList = new ArrayList();
		contentList = new ArrayList();
		lcvtList = new ArrayList();

		if (getErrorCodes.getErrorCodeList().size() > 0) {
			errorCode = ((Bs6ErrorFlow) getErrorCodes.getErrorCodeList().get(0)).getErrorCode().toUpperCase();

			// Stored indexes 0 to 5 select a language text; any other value falls back to English.
			int languageSelection = PrefsHelper.getInt(AldaApplication.getInstance(), "language_selection", 0);

			for (Bs6ErrorFlow errorFlow : (List<Bs6ErrorFlow>) getErrorCodes.getErrorCodeList()) {
				MasterDataDetails detail = new MasterDataDetails();
				detail.setScreenContentImage(errorFlow.getScreenContentImageHB());
				detail.setResultYes(errorFlow.getResultYes());
				detail.setResultNo(errorFlow.getResultNo());
				// Concatenation stores the options value as text, so 1 becomes "1", matching the
				// checks in the Yes and No handlers.
				detail.setOptions(errorFlow.getOptions() + "");

				switch (languageSelection) {
				case 0:
					detail.setScreenContentText(errorFlow.getContentTextEnglish());
					break;

				case 1:
					detail.setScreenContentText(errorFlow.getContentTextTamil());
					break;

				case 2:
					detail.setScreenContentText(errorFlow.getContentTextHindi());
					break;

				case 3:
					detail.setScreenContentText(errorFlow.getContentTextTelugu());
					break;

				case 4:
					detail.setScreenContentText(errorFlow.getContentTextMalayalam());
					break;

				case 5:
					detail.setScreenContentText(errorFlow.getContentTextKannada());
					break;

				default:
					detail.setScreenContentText(errorFlow.getContentTextEnglish());
					break;
				}
				Log.d(TAG, "errorFlow.getFlowNo() : " + errorFlow.getFlowNo());
				// Flow 0 rows form the header, flow 1 rows the first step, and flow 2 rows
				// lcvtList; rows with any other flow number are dropped.
				if (errorFlow.getFlowNo() == 0) {
					headerList.add(detail);
				} else if (errorFlow.getFlowNo() == 1) {
					contentList.add(detail);
				} else if (errorFlow.getFlowNo() == 2) {
					lcvtList.add(detail);
				}
			}
		}
		Log.d(TAG, "errorCodeHeaderList.size() ==> " + headerList.size());
		Log.d(TAG, "errorCodeContentList.size() ==> " + contentList.size());
		Log.d(TAG, "lcvtErrorList.size() ==> " + lcvtList.size());
		showResults();
	}

	/**
	 * Search and view intents delivered to the running activity go through the same handleIntent
	 * path.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Any item but the one with this id goes to the superclass; that one rebuilds the parent
		// task stack and starts it.
		if (menuItem.getItemId() != 16908332) {
			return super.onOptionsItemSelected(menuItem);
		}
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
		return true;
	}

	/**
	 * Stops speech, clears the live command, stops the timer and unregisters the receiver, undoing
	 * what onResume and addErrorRow started.
	 */
	protected void onPause() {
		super.onPause();
		if (tts != null) {
			tts.stop();
		}
		speakText = null;
		stopSpeakTimer();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(odoReceiver);
	}

	protected void onResume() {
		super.onResume();
		AppConfig.isInForeground = true;
		// Both branches reach checkFirstSync; the permission path gets there either directly or
		// after the permission is granted.
		if (ObdDiagnostics.isReady()) {
			requestStoragePermission();
		} else {
			checkFirstSync();
		}

		LocalBroadcastManager.getInstance(this).registerReceiver(odoReceiver, new IntentFilter("event_live_diagno"));
	}

	public void onStart() {
		super.onStart();

	}

	/**
	 * Builds one vertical row with the step text, its optional live value and its optional image,
	 * and adds the text to speakBuffer.
	 */
	public void addErrorRow(final MasterDataDetails detail) {

		android.widget.TextView text = new android.widget.TextView(this);
		text.setText(detail.getScreenContentText());
		speakBuffer.append(detail.getScreenContentText());
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setLayoutParams(rowParams);
		text.setTypeface(AppUtils.getCalibriTypeface());
		text.setTextColor(Color.parseColor("#212121"));
		text.setGravity(16);

		// A live command longer than one character restarts the timer with that command and
		// creates a new live-value view with a loading text. Rows without one blank the previous
		// view.
		if (detail.getLiveCmd() != null && detail.getLiveCmd().length() > 1) {
			speakText = detail.getLiveCmd();
			stopSpeakTimer();
			startSpeakTimer();

			odoText = new TextView(this);
			odoText.setText(getResources().getString(R.string.live_value_loading));
			odoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			odoText.setLayoutParams(rowParams);
			odoText.setTextColor(ContextCompat.getColor(ErrorDictActivity.this, R.color.live_value_text));
			odoText.setGravity(16);
		} else if (odoText != null) {
			odoText.setText("");
		}

		final LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.VERTICAL);

		row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		row.setGravity(Gravity.CENTER);
		row.addView(text);
		// odoText may still belong to an earlier row; addView then throws, because a view can have
		// only one parent, and the catch keeps the row without it.
		if (odoText != null) {
			try {
				row.addView(odoText);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Image names that are empty or the text "null" add no image.
		if (detail.getScreenContentImage() != null && !detail.getScreenContentImage().equals("") && !detail.getScreenContentImage().equalsIgnoreCase("null")) {
			final ImageView imageView = new ImageView(this);
			String tag = "";

			String imgFilePath = AldaApplication.getInstance().getFilesDir() + "/" + detail.getScreenContentImage();

			String fileExtension = findFileExtension(AldaApplication.getInstance().getFilesDir().toString(), detail.getScreenContentImage());

			if (fileExtension != null) {

				File imageFile = new File(imgFilePath + fileExtension);

				if (imageFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFilePath + fileExtension);
					imageView.setImageBitmap(myBitmap);
					tag = imgFilePath + fileExtension;
				} else {
					imageView.setBackgroundResource(R.drawable.ic_image_placeholder);
				}
			} else {
				imageView.setBackgroundResource(R.drawable.ic_image_placeholder);
			}

			imageView.setLayoutParams(rowParams);
			// These params replace rowParams, so the image wraps its content without the row
			// margins.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setAdjustViewBounds(true);
			imageView.setTag(tag);

			row.addView(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// Only the placeholder branch sets a background, so only images actually
					// loaded open ZoomActivity.
					if (imageView.getBackground() != null) {

						return;
					}

					Intent in = new Intent(ErrorDictActivity.this, ZoomActivity.class);
					in.putExtra("imgPath", "" + view.getTag());
					startActivity(in);
				}
			});
		}

		listContainer.addView(row);
	}
}
