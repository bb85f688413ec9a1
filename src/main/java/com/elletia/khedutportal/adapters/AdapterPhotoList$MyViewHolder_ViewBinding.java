/*
 * Stores the card and square image of a photo-list row on its holder when ButterKnife.bind runs,
 * and clears both on unbind.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.SquareImageView;

public class AdapterPhotoList$MyViewHolder_ViewBinding implements Unbinder {
  public AdapterPhotoList.MyViewHolder target;

  @UiThread
  public AdapterPhotoList$MyViewHolder_ViewBinding(AdapterPhotoList.MyViewHolder target,
      View source) {
    this.target = target;

    target.mainCard = Utils.findRequiredViewAsType(source, R.id.uniq_gg_5, "field 'mainCard'", CardView.class);
    // The lookup checks that the view is a SquareImageView and throws, naming imgUser, if the id
    // is missing or has another type; a second unbind also throws.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.item_card_img_5, "field 'imgUser'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPhotoList.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.imgUser = null;
  }
}
