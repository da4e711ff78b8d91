/*
 * Hands the path from the launching intent to Glide, which decodes the image off the main thread
 * and ties the request to this activity's lifecycle.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image whose path comes in the "imagePath" extra, full screen.
 */
public class imageViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        ImageView imageView = findViewById(R.id.ivFullImage);
        Glide.with(this).load(getIntent().getStringExtra("imagePath")).into(imageView);
    }
}
