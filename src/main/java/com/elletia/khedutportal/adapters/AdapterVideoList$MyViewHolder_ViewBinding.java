/*
 * Finds the card, thumbnail and title views of one video row and stores them in an
 * AdapterVideoList.MyViewHolder; unbind nulls all three and throws if called again.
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

public class AdapterVideoList$MyViewHolder_ViewBinding implements Unbinder {
  public AdapterVideoList.MyViewHolder target;

  @UiThread
  public AdapterVideoList$MyViewHolder_ViewBinding(AdapterVideoList.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or has another view type, so the row layout must
    // supply all three views with these types.
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.card_main_video, "field 'mainCard'", CardView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imageview_video_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.itemTxtTitle = Utils.findRequiredViewAsType(source, R.id.title_video, "field 'itemTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterVideoList.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at once with the exception
    // above.
    this.target = null;

    target.mainCard = null;
    target.imgThumbnail = null;
    target.itemTxtTitle = null;
  }
}
