/*
 * Shows a GIF loading dialog over the given activity, with or without a title. The back button can
 * dismiss it but a touch outside cannot. hideDialog closes only the dialog created by the latest
 * show call.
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

public class CustomProgress {

    public Activity activity;
    public Dialog dialog;
    public ImageView imgGif;
    public LottieAnimationView mLottieAnimationView;
    public TextView txt_title;

    public CustomProgress(Activity activity) {
        this.activity=activity;
    }


    /**
     * Throws NullPointerException if called before either show method, because dialog starts as
     * null.
     */
    public boolean isDislogVisible(){
        return dialog.isShowing();
    }

    /**
     * Does nothing when no dialog exists yet or it is already closed, so repeated calls have no
     * effect.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_progress_dialog);
        txt_title = dialog.findViewById(R.id.custom_progress_title);
        txt_title.setVisibility(View.GONE);
        imgGif = dialog.findViewById(R.id.progress_bar_gif);
        // Glide ties the GIF load to the activity's lifecycle, so the load stops when the activity
        // is destroyed.
        Glide.with(activity).asGif().load(R.drawable.loading_gif).into(imgGif);
        dialog.show();
    }

    public void showDialogWithTitle(String title) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_progress_dialog);
        txt_title = dialog.findViewById(R.id.custom_progress_title);
        // Same as showDialog, except the title view is made visible with the given text.
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        imgGif = dialog.findViewById(R.id.progress_bar_gif);
        Glide.with(activity).asGif().load(R.drawable.loading_gif).into(imgGif);
        dialog.show();
    }
}
