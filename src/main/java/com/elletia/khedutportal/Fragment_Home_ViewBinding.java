/*
 * Copies three views from the home layout into Fragment_Home's public fields when it is
 * constructed, and sets them back to null in unbind. Each lookup fails immediately if the id is
 * missing or the view has a different type.
 */
package com.elletia.khedutportal;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jama.carouselview.CarouselView;

public class Fragment_Home_ViewBinding implements Unbinder {
    public Fragment_Home target;

    public Fragment_Home_ViewBinding(Fragment_Home target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the view is missing.
        target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recycler_offers_list, "field 'recyclerViewOffers'", RecyclerView.class);
        target.progressBarOffers = Utils.findRequiredViewAsType(source, R.id.progressbar_offers_banner, "field 'progressBarOffers'", ProgressBar.class);
        target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    }

    @Override
    public void unbind() {
        Fragment_Home target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewOffers = null;
        target.progressBarOffers = null;
        target.carouselView = null;
    }
}
