/*
 * Looks up the product image, the name, price and size texts and the main card in a product row,
 * and stores them on the result holder so onBind can fill them. unbind clears all five and drops
 * the holder, after which another unbind throws.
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

public class AdapterProduct$ResultViewHolder_ViewBinding implements Unbinder {
  public AdapterProduct.ResultViewHolder target;

  @UiThread
  public AdapterProduct$ResultViewHolder_ViewBinding(AdapterProduct.ResultViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent or the view is
    // not of the given class, so a layout change that drops one of these ids fails here, at holder
    // creation.
    target.img_product = Utils.findRequiredViewAsType(source, R.id.id_img_product, "field 'img_product'", ImageView.class);
    target.txt_title_product = Utils.findRequiredViewAsType(source, R.id.id_txt_product_name, "field 'txt_title_product'", TextView.class);
    target.txt_price_product = Utils.findRequiredViewAsType(source, R.id.id_txt_price_product, "field 'txt_price_product'", TextView.class);
    target.txt_size_product = Utils.findRequiredViewAsType(source, R.id.id_txt_product_size, "field 'txt_size_product'", TextView.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProduct.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_product = null;
    target.txt_title_product = null;
    target.txt_price_product = null;
    target.txt_size_product = null;
    target.mainCard = null;
  }
}
