/*
 * Shows the actuator screen: it inflates its layout into the base container, sets a toolbar title
 * with no up arrow, and wires four image views to one shared click listener. Tapping either bitmap
 * view decodes the matching drawable, compresses it to PNG, Base64-encodes it and passes the text
 * to ZoomActivity. Tapping either coming-soon view only shows a short toast. onCreate must call
 * inflateIntoContainer before initViews, since every view is looked up in the inflated layout.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lukedeighton.wheelview.WheelView;

import java.io.ByteArrayOutputStream;


public class ActuatorActivity extends BaseActivity {

    /**
     * Filled in initViews, so each stays null until onCreate has inflated the layout and run
     * initViews.
     */
    private ImageView comingSoonViewOne, comingSoonViewTwo, bitmapViewOne, bitmapViewTwo;

    /**
     * One listener serves all four views and branches on the clicked view's id; a view with any
     * other id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(v.getId() == R.id.bitmap_image_two)
            {
                // The image is sent as text, not as a Bitmap, so the drawable is decoded and
                // re-encoded on every tap.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.actuator_image_two);
                String imageString = encodeBitmapToBase64(bitmap);
                openZoomScreen(imageString);
            }else if(v.getId() == R.id.coming_soon_image_one)
            {
                Toast.makeText(ActuatorActivity.this,
                        "Will be implemented soon",Toast.LENGTH_SHORT).show();
            }else if(v.getId() == R.id.bitmap_image_one)
            {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.actuator_image_one);
                String imageString = encodeBitmapToBase64(bitmap);
                openZoomScreen(imageString);
            }else if(v.getId() == R.id.coming_soon_image_two)
            {
                Toast.makeText(ActuatorActivity.this,
                        "Will be implemented soon",Toast.LENGTH_SHORT).show();
            }
        }
    };


    private void initToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.actuator_title));
        // Up navigation is switched off here, unlike on the Bluetooth screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    private void openZoomScreen(String imageString)
    {
        Intent intent = new Intent(ActuatorActivity.this,ZoomActivity.class);
        // The encoded image is passed only under the key "img_bitmap".
        intent.putExtra("img_bitmap",imageString);
        startActivity(intent);
    }
    private void initViews()
    {
        initToolbar();
        // The wheel view is searched for inside the wheel_container group, not in the whole
        // window.
        RelativeLayout mergeViewGroup =  findViewById(R.id.wheel_container);
        WheelView wheelView = mergeViewGroup.findViewById(R.id.wheel_view);
        comingSoonViewOne = (ImageView) findViewById(R.id.coming_soon_image_one);
        comingSoonViewTwo = (ImageView) findViewById(R.id.coming_soon_image_two);
        bitmapViewOne = (ImageView) findViewById(R.id.bitmap_image_one);
        bitmapViewTwo = (ImageView) findViewById(R.id.bitmap_image_two);

        // The same listener is set on all four views, so its id checks are what tell the taps
        // apart.
        comingSoonViewOne.setOnClickListener(clickListener);
        comingSoonViewTwo.setOnClickListener(clickListener);
        bitmapViewOne.setOnClickListener(clickListener);
        bitmapViewTwo.setOnClickListener(clickListener);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_actuator);
        initViews();
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The whole PNG is held in memory and
     * then turned into Base64 text about four thirds as long: 30,000 bytes become 40,000
     * characters, plus the line breaks that Base64.DEFAULT inserts.
     */
    public String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

}
