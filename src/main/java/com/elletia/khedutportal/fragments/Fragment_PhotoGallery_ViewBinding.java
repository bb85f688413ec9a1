/*
 * Binds the gallery fragment's RecyclerView. The constructor looks up recycler_view_photo_gallery
 * in the given view and stores it in the fragment, and unbind clears both that field and target.
 */
package com.elletia.khedutportal.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

/**
 * Fills the recyclerView field of Fragment_PhotoGallery from the inflated layout; unbind() sets it
 * back to null.
 */
public class Fragment_PhotoGallery_ViewBinding implements Unbinder {
  public Fragment_PhotoGallery target;

  public Fragment_PhotoGallery_ViewBinding(Fragment_PhotoGallery target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView, and names 'recyclerView' in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo_gallery, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_PhotoGallery target = this.target;
    // A second unbind fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
