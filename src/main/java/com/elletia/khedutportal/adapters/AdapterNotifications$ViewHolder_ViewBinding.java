/*
 * Binds the container and two text views of a notification row into an
 * AdapterNotifications.ViewHolder. The constructor looks each view up by id in the row's root view
 * and casts it, and unbind nulls the fields once.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterNotifications$ViewHolder_ViewBinding implements Unbinder {
  public AdapterNotifications.ViewHolder target;

  public AdapterNotifications$ViewHolder_ViewBinding(AdapterNotifications.ViewHolder target,
      View source) {
    this.target = target;

    // mainCard is a LinearLayout here, and the adapter later sets its background to a gradient.
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.my_notif_linear, "field 'mainCard'", LinearLayout.class);
    target.itemTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_notif_title, "field 'itemTxtTitle'", TextView.class);
    target.itemTxtDescription = Utils.findRequiredViewAsType(source, R.id.txt_notif_description, "field 'itemTxtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterNotifications.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCard = null;
    target.itemTxtTitle = null;
    target.itemTxtDescription = null;
  }
}
