/*
 * Shows a non-cancellable dialog over the activity and dismisses it through hideDialog. The dialog
 * is either a looping Lottie ripple with its title hidden, or a titled progress layout with a
 * Glide GIF.
 */
package com.elletia.khedutportal.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elletia.khedutportal.R;

import com.bumptech.glide.Glide;

public class CustomInternetDialog {

    public Activity activity;
    public Dialog dialog;
    public ImageView imgGif;
    public LottieAnimationView mLottieAnimationView;
    public TextView txt_title;

    public CustomInternetDialog(Activity activity) {
        this.activity=activity;
    }


    /**
     * dialog is null until a show method has run, so calling this first throws
     * NullPointerException.
     */
    public boolean isDislogVisible(){
        return dialog.isShowing();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            if (mLottieAnimationView != null) {
                // The reference is cleared after cancelAnimation(), so a second hide skips this step.
                mLottieAnimationView.cancelAnimation();
                mLottieAnimationView = null;
            }
            dialog.dismiss();
        }
    }

    /**
     * Each show call builds a new Dialog and overwrites the field, so hideDialog only reaches the
     * latest one. requestWindowFeature must come before setContentView. The transparent window
     * background lets the layout's own shape show through.
     */
    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancelable set to false, back presses and outside touches can't dismiss the dialog;
        // only hideDialog can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_internet_dialog);
        txt_title = dialog.findViewById(R.id.internet_dialog_title);
        txt_title.setVisibility(View.GONE);
        mLottieAnimationView = dialog.findViewById(R.id.lottie_animation_view_no);
        // The animation is loaded by file name from the app assets and loops until hideDialog
        // cancels it.
        mLottieAnimationView.setAnimation("3973-ripples.json");
        mLottieAnimationView.loop(true);
        mLottieAnimationView.playAnimation();
        dialog.show();
    }

    public void showDialogWithTitle(String title) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_progress_dialog);
        txt_title = dialog.findViewById(R.id.custom_progress_title);
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        imgGif = dialog.findViewById(R.id.progress_bar_gif);
        Glide.with(activity).asGif().load(R.drawable.loading_gif).into(imgGif);
        dialog.show();
    }
}
