/*
 * Keeps a history of result ids and rebuilds the screen from the top one each time. showStep
 * filters the cached rows, fills the container with each row's text and image, and sets the
 * buttons. openStep pushes an id and shows it. Back pops an id and shows the new top, so a step is
 * rebuilt from the cache rather than restored. Yes and No always follow the first row of the step
 * on screen.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.al.obdroad.model.Bs6ErrorFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.sync.ObdDiagnostics;
import prefs.PrefsHelper;
import validation.InputValidator;

/**
 * Walks a BS6 troubleshooting flow. ObdDiagnostics.cachedList holds every flow row of the error
 * code and ObdDiagnostics.statusText the result id of the picked cause: a step is the rows whose
 * check is that id, and Yes/No follow the step's resultYes/resultNo the same way. Step images are
 * read from the files-directory folder named by ObdDiagnostics.lastStatus.
 */
public class DiagnosticsFlowBs6Activity extends AppCompatActivity {

    /** The result ids of the steps opened so far; the last one is on screen. */
    private final ArrayList<String> steps = new ArrayList<>();
    private List<Bs6ErrorFlow> rows = new ArrayList<>();
    private TextView codeText;
    private LinearLayout stepContainer;
    private Button backButton;
    private Button noButton;
    private Button yesButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostics_flow_bs6);
        codeText = findViewById(R.id.flowCodeText);
        stepContainer = findViewById(R.id.flowStepContainer);
        backButton = findViewById(R.id.flowBackButton);
        noButton = findViewById(R.id.flowNoButton);
        yesButton = findViewById(R.id.flowYesButton);
        yesButton.setOnClickListener(v -> openStep(rows.get(0).getResultYes()));
        noButton.setOnClickListener(v -> openStep(rows.get(0).getResultNo()));
        // Back is visible only when more than one step is held, so this never empties the history.
        backButton.setOnClickListener(v -> {
            steps.remove(steps.size() - 1);
            showStep(steps.get(steps.size() - 1));
        });
        // The first step comes from the picked cause; a null id matches no row and gives the
        // no-data screen.
        openStep(ObdDiagnostics.statusText);
    }

    private void openStep(String resultId) {
        steps.add(resultId);
        showStep(resultId);
    }

    private void showStep(String resultId) {
        rows = new ArrayList<>();
        for (Object item : ObdDiagnostics.cachedList) {
            Bs6ErrorFlow row = (Bs6ErrorFlow) item;
            // Rows keep their cached order; the first one supplies the header and both button
            // targets.
            if (resultId != null && resultId.equals(row.getCheck())) {
                rows.add(row);
            }
        }
        stepContainer.removeAllViews();
        backButton.setVisibility(steps.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // With no rows, both answer buttons are hidden, and Back shows only if there is an earlier
        // step to return to.
        if (rows.isEmpty()) {
            codeText.setText(getString(R.string.no_data_found));
            yesButton.setVisibility(View.INVISIBLE);
            noButton.setVisibility(View.INVISIBLE);
            return;
        }
        // The step number is the history's depth: the first step plus one Yes shows STEP 2, and
        // Back returns it to STEP 1.
        codeText.setText(rows.get(0).getErrorCode() + "  STEP " + steps.size());
        for (Bs6ErrorFlow row : rows) {
            TextView text = new TextView(this);
            text.setText(textOf(row));
            text.setPadding(10, 10, 10, 10);
            stepContainer.addView(text);
            addImage(row.getScreenContentImageHB());
        }
        // A blank or "null" result hides its button, so Yes and No can only be clicked when there
        // is a next id.
        yesButton.setVisibility(isBlank(rows.get(0).getResultYes()) ? View.INVISIBLE : View.VISIBLE);
        noButton.setVisibility(isBlank(rows.get(0).getResultNo()) ? View.INVISIBLE : View.VISIBLE);
    }

    /** The text in the language setting's order (en, ta, hi, te, ml, kn); English where it has none. */
    private String textOf(Bs6ErrorFlow row) {
        String text;
        // Setting values 1 to 5 pick a translation; 0 and any other value give English.
        switch (PrefsHelper.getInt(this, "language_selection", 0)) {
            case 1: text = row.getContentTextTamil(); break;
            case 2: text = row.getContentTextHindi(); break;
            case 3: text = row.getContentTextTelugu(); break;
            case 4: text = row.getContentTextMalayalam(); break;
            case 5: text = row.getContentTextKannada(); break;
            default: text = row.getContentTextEnglish(); break;
        }
        // A blank translation falls back to English, which may itself be blank.
        return isBlank(text) ? row.getContentTextEnglish() : text;
    }

    /** Shows the folder's file whose name, without its extension, is the row's image name. */
    private void addImage(String name) {
        if (isBlank(name)) {
            return;
        }
        // listFiles gives null when the folder is missing or unreadable, and the step then shows
        // no image.
        File[] files = new File(getFilesDir(), String.valueOf(ObdDiagnostics.lastStatus)).listFiles();
        if (files == null) {
            return;
        }
        for (final File file : files) {
            String fileName = file.getName();
            // A file matches by its full name or by the part before its last dot. For the name
            // "pump", both "pump" and "pump.png" match, while "pump.v2.png" needs the name
            // "pump.v2".
            if (fileName.equals(name) || (fileName.contains(".") && fileName.substring(0, fileName.lastIndexOf('.')).equals(name))) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                image.setOnClickListener(v -> {
                    Intent zoom = new Intent(this, ZoomActivity.class);
                    zoom.putExtra("imgPath", file.getPath());
                    startActivity(zoom);
                });
                stepContainer.addView(image);
                // Only the first match in listing order is shown.
                return;
            }
        }
    }

    private static boolean isBlank(String text) {
        // The literal text "null", in any case, also counts as blank.
        return InputValidator.isBlank(text) || text.equalsIgnoreCase("null");
    }
}
