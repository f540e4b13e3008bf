/*
 * Decodes the image file named in the launching intent and shows it in one ImageView that fills
 * the screen.
 */
package com.cyleria.boysphotoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one saved creation, the image at extra "PATH".
 */
public class MyCreationDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // A path that does not decode gives null and leaves the view blank.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("PATH")));
        setContentView(image);
    }
}
