package com.elletia.khedutportal.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

/**
 * Fills the recyclerView field of Fragment_Bookmaks from the inflated layout; unbind() sets it back to null.
 * Written anew for this project in the style ButterKnife generates; the original file was missing.
 */
public class Fragment_Bookmaks_ViewBinding implements Unbinder {
  public Fragment_Bookmaks target;

  public Fragment_Bookmaks_ViewBinding(Fragment_Bookmaks target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_bookmarks, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_Bookmaks target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
