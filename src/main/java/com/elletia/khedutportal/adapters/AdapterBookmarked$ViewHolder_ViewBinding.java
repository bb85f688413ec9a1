/*
 * Fills the four view fields of an AdapterBookmarked.ViewHolder from its row view.
 * ButterKnife.bind in the holder's constructor creates this binding, so the fields are ready
 * before the card's click listener is attached. Each lookup is by id and is cast to the field's
 * type, and a missing view fails with the quoted field name. unbind drops the holder reference and
 * nulls every field it set.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterBookmarked$ViewHolder_ViewBinding implements Unbinder {
  public AdapterBookmarked.ViewHolder target;

  public AdapterBookmarked$ViewHolder_ViewBinding(AdapterBookmarked.ViewHolder target,
      View source) {
    this.target = target;

    target.mainCard = Utils.findRequiredViewAsType(source, R.id.card_blog_main, "field 'mainCard'", CardView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_blogg, "field 'imgUser'", AppCompatImageView.class);
    target.itemTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_blog_title, "field 'itemTxtTitle'", TextView.class);
    target.itemTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_blog_date, "field 'itemTxtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBookmarked.ViewHolder target = this.target;
    // The reference is cleared before the fields are nulled, so a repeated unbind throws instead
    // of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.imgUser = null;
    target.itemTxtTitle = null;
    target.itemTxtDate = null;
  }
}
