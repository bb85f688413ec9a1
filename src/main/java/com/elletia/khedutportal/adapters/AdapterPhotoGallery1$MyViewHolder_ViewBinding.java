/*
 * Looks up the card, photo, gradient overlay and title views in a gallery row and stores them on
 * the row holder so its bind code can use them. unbind reverses this and clears the holder
 * reference first, so a repeat call throws.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterPhotoGallery1$MyViewHolder_ViewBinding implements Unbinder {
  public AdapterPhotoGallery1.MyViewHolder target;

  @UiThread
  public AdapterPhotoGallery1$MyViewHolder_ViewBinding(AdapterPhotoGallery1.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row lacks that id or the view has a
    // different type, so after this constructor all four fields are non-null.
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.uniq__p_c_1_card, "field 'mainCard'", CardView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.item_p_c_image, "field 'imgUser'", ImageView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.p_c_bg_image, "field 'imgGradient'", ImageView.class);
    target.itemTxtTitle = Utils.findRequiredViewAsType(source, R.id.p_c_title, "field 'itemTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPhotoGallery1.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.imgUser = null;
    target.imgGradient = null;
    target.itemTxtTitle = null;
  }
}
