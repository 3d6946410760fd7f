/*
 * Reads the code from the intent, looks its details up in the master-data database on the main
 * thread, and fills three views. Apart from that, the only work is building the button's intent.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.dao.MasterDataDatabase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.al.obdroad.model.MasterDataDetails;

/**
 * Details of the BS4 trouble code given as extra "tcode": its description and reaction from the
 * master data. The button opens the code's troubleshooting steps in ErrorDictActivity, which reads
 * the code from the last path segment of a VIEW intent.
 */
public class DTCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtc);
        final String code = getIntent().getStringExtra("tcode");
        MasterDataDetails details = new MasterDataDatabase(this).getDetailsForError(code);
        ((TextView) findViewById(R.id.dtcCodeText)).setText(code);
        ((TextView) findViewById(R.id.dtcDescriptionText)).setText(details.getErrorDescription());
        // As in the trouble-code list: "yes" in any case shows iconYes, any other reaction iconNo.
        ImageView reactionIcon = findViewById(R.id.dtcReactionIcon);
        // A null or empty reaction hides the icon entirely, instead of showing either image.
        if (details.getReaction() == null || details.getReaction().equals("")) {
            reactionIcon.setVisibility(View.GONE);
        } else {
            reactionIcon.setImageResource(details.getReaction().equalsIgnoreCase("yes") ? R.drawable.iconYes : R.drawable.iconNo);
        }
        // The intent names both the action and ErrorDictActivity, so it goes only to that class.
        // The code is appended as it is after the provider path's final slash.
        findViewById(R.id.dtcTroubleshootButton).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("content://com.al.obdroad.provider.ErrorCodeProvider/" + code), this, ErrorDictActivity.class)));
    }
}
