/*
 * Fills the six view fields of an AdapterEvents.MyViewHolder from its inflated
 * item_recycler_events_list row. ButterKnife.bind in the holder's constructor creates this
 * binding, so mainCard exists before the click listener is attached to it. Each view is looked up
 * by id and cast to the field's type, and a missing view fails with the quoted field name. unbind
 * drops the holder and nulls every field it set.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

@SuppressWarnings("unchecked")
public class AdapterEvents$MyViewHolder_ViewBinding implements Unbinder {
  public AdapterEvents.MyViewHolder target;

  public AdapterEvents$MyViewHolder_ViewBinding(AdapterEvents.MyViewHolder target, View source) {
    this.target = target;

    // The clickable container in the event row is a LinearLayout, so the holder's field must have
    // that type for the cast to succeed.
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.uniq__aay_1_card, "field 'mainCard'", LinearLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.item_aay_image, "field 'imgUser'", ImageView.class);
    target.imgBG = Utils.findRequiredViewAsType(source, R.id.uniq_aay_bg_image, "field 'imgBG'", ImageView.class);
    target.itemTxtTitle = Utils.findRequiredViewAsType(source, R.id.item_aay_title, "field 'itemTxtTitle'", TextView.class);
    target.itemTxtDate = Utils.findRequiredViewAsType(source, R.id.item_aay_date, "field 'itemTxtDate'", TextView.class);
    target.itemTxtPlace = Utils.findRequiredViewAsType(source, R.id.item_aay_place, "field 'itemTxtPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterEvents.MyViewHolder target = this.target;
    // The reference is cleared before the fields, so each binding can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.imgUser = null;
    target.imgBG = null;
    target.itemTxtTitle = null;
    target.itemTxtDate = null;
    target.itemTxtPlace = null;
  }
}
