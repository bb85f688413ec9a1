/*
 * Binds the card, image and two text views of a news row into an AdapterNews.MyViewHolder. Each
 * view is looked up by id in the row's root view and cast to the field's type, and unbind nulls
 * all four fields.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterNews$MyViewHolder_ViewBinding implements Unbinder {
  public AdapterNews.MyViewHolder target;

  public AdapterNews$MyViewHolder_ViewBinding(AdapterNews.MyViewHolder target, View source) {
    this.target = target;

    // The lookup fails immediately if an id is absent from the news row layout or the view there
    // has a different class.
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.uniq_news_main_card, "field 'mainCard'", CardView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.news_img_user, "field 'imgUser'", ImageView.class);
    target.itemTxtTitle = Utils.findRequiredViewAsType(source, R.id.news_item_txt_title, "field 'itemTxtTitle'", TextView.class);
    target.itemTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_news_date, "field 'itemTxtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterNews.MyViewHolder target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.imgUser = null;
    target.itemTxtTitle = null;
    target.itemTxtDate = null;
  }
}
