package com.elletia.khedutportal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the one image of "ImageUrl" full screen. Opened from a notification it is the root of its
 * task, and Back then opens Activity_Main.
 */
public class Act_Full_Screen_Single_Image_Viewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_full_screen_single_image_viewer);

        ImageView imageView = findViewById(R.id.img_full_screen_single_image);
        Glide.with(this).load(getIntent().getStringExtra("ImageUrl")).into(imageView);
    }

    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, Activity_Main.class));
        }
        super.onBackPressed();
    }
}
