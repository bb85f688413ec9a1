/*
 * Shows the app logo for two seconds, then opens Activity_Main and finishes. On each launch it
 * also stores true under "IS_CALL_API" in preferences.
 */
package com.elletia.khedutportal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.elletia.khedutportal.helpers.Sp;

public class Activity_SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before the main screen opens.
     */
    public static final int SPLASH_DISPLAY_LENGTH = 2000;
    /**
     * Kept as a field so onDestroy can cancel the pending launch.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity__splash_screen);
        // Written on every launch, before the main screen opens.
        Sp.setBoolPref(this, "IS_CALL_API", true);
        Glide.with(this).load(R.drawable.ic_app_logo).into((ImageView) findViewById(R.id.splash_logo));
        handler.postDelayed(() -> {
                Intent mainIntent = new Intent(Activity_SplashScreen.this, Activity_Main.class);
                Activity_SplashScreen.this.startActivity(mainIntent);
                // Finishing removes the splash screen from the back stack, so Back from the main
                // screen does not return to it.
                Activity_SplashScreen.this.finish();
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    public void onDestroy() {
        // Leaving during the two seconds opens no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        setVisible(true);
    }

}
