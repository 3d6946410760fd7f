/*
 * Shows the contact screen with its toolbar hidden, a support text that opens SupportActivity when
 * tapped, and an arc menu passed to setupMenuForRole. A call to the support line is started only
 * from onRequestPermissionsResult, when request code 10 comes back with its first permission
 * granted. It then fires a direct call intent, and any failure to start it is printed and ignored.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bvapp.arcmenulibrary.ArcMenu;


public class ContactUsActivity extends BaseActivity {

    /**
     * Kept in a field so the support text's listener is created once, with the activity.
     */
    private View.OnClickListener supportClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            openSupportActivity();
        }
    };
    private void hideToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
    }
    private void dialSupportNumber()
    {
        try
        {
            // ACTION_CALL places the call without showing the dialer, so it depends on the call
            // permission being granted first.
            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            dialIntent.setData(Uri.parse("tel:18005550100"));
            startActivity(dialIntent);
        } catch (Exception e)
        {
            // A failed start is only logged; the user sees no message.
            e.printStackTrace();
        }
    }
    private void openSupportActivity()
    {
        Intent intent = new Intent();
        intent.setClass(ContactUsActivity.this,SupportActivity.class);
        startActivity(intent);
    }
    private void initViews()
    {
        hideToolbar();
        TextView supportsTextView = (TextView) findViewById(R.id.support_text);
        supportsTextView.setOnClickListener(supportClickListener);

        ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
        setupMenuForRole(arcMenu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_contact_us);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 10 is handled; results for any other code are ignored.
        if(requestCode == 10)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                dialSupportNumber();
            }
        }
    }
}
