/*
 * Binds the three views of a home menu row into an AdapterHome.ViewHolder and later releases them.
 * The constructor looks up each view by id in the row's root view and stores it in the holder's
 * public field. unbind clears those fields.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterHome$ViewHolder_ViewBinding implements Unbinder {
  public AdapterHome.ViewHolder target;

  public AdapterHome$ViewHolder_ViewBinding(AdapterHome.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or the view there is not
    // of the given class, so the layout and the holder fields must stay in step.
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.home_icon_card, "field 'mainCard'", CardView.class);
    target.img_iconn = Utils.findRequiredViewAsType(source, R.id.home_icon_imageView1, "field 'img_iconn'", ImageView.class);
    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'menuTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterHome.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.img_iconn = null;
    target.menuTitle = null;
  }
}
