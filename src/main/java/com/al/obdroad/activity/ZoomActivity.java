/*
 * Shows an image full screen in a ZoomImageView, taken either from a file path in the imgPath
 * extra or from Base64 text in the img_bitmap extra. The path wins when both are present, and with
 * neither extra no content view is set.
 */
package com.al.obdroad.activity;

import common.ZoomImageView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

public class ZoomActivity extends Activity {

    /**
     * Returns null when the text is not valid Base64, in which case the exception is printed, or
     * when BitmapFactory cannot decode the bytes.
     */
    public Bitmap decodeBase64Bitmap(String imageString) {

        Bitmap bitmap = null;

        try {
            byte[] imageAsBytes = Base64.decode(imageString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        } catch (Exception of) {
            of.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

         // Create ImageView instance
        ZoomImageView imageView = new ZoomImageView(this);

       /*Retrieve image from storage*/
        if(getIntent().hasExtra("imgPath")) {
            String imagePath = getIntent().getStringExtra("imgPath");
            // decodeFile returns null when the path cannot be read or decoded.
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            setContentView(imageView);
        }
        /*Decode image from Base64 extra*/
        else if(getIntent().hasExtra("img_bitmap")) {
            String base64String = getIntent().getStringExtra("img_bitmap");
            Bitmap finalImage = this.decodeBase64Bitmap(base64String);
            imageView.setImageBitmap(finalImage);
            setContentView(imageView);
        }
    }
}
