/*
 * Binds the contact fragment's views. The constructor looks up each view by id in the inflated
 * layout, stores it in the matching field of the fragment, and attaches click listeners that call
 * doCall and doMail. unbind() undoes all of this once and marks itself cleared by nulling target.
 */
package com.elletia.khedutportal.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class Fragment_Contact_Us_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws IllegalStateException.
   */
  public Fragment_Contact_Us target;

  /**
   * The call and mail views are kept so unbind can detach their listeners.
   */
  public View btnCallView;
  public View btnMailView;

  @UiThread
  public Fragment_Contact_Us_ViewBinding(final Fragment_Contact_Us target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type; the quoted string names the field in that error.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.c_conpany_logo, "field 'img_logo'", ImageView.class);
    target.txt_company_name = Utils.findRequiredViewAsType(source, R.id.id_con_company_name, "field 'txt_company_name'", TextView.class);
    target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.id_con_mobile, "field 'txt_mobile'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.id_con_email, "field 'txt_email'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.id_con_address, "field 'txt_address'", TextView.class);
    target.btn_facebook = Utils.findRequiredViewAsType(source, R.id.contact_btn_facebook, "field 'btn_facebook'", LinearLayout.class);
    target.btn_insta = Utils.findRequiredViewAsType(source, R.id.contact_btn_insta, "field 'btn_insta'", LinearLayout.class);
    target.btn_youtube = Utils.findRequiredViewAsType(source, R.id.contact_btn_youtube, "field 'btn_youtube'", LinearLayout.class);
    target.btn_whatsapp = Utils.findRequiredViewAsType(source, R.id.contact_btn_whatsapp, "field 'btn_whatsapp'", LinearLayout.class);
    target.btn_twitter = Utils.findRequiredViewAsType(source, R.id.contact_btn_twitter, "field 'btn_twitter'", LinearLayout.class);
    // Looked up as a plain View first because it both fills btn_call and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_contact_us_call, "field 'btn_call' and method 'doCall'");
    target.btn_call = Utils.castView(view, R.id.btn_contact_us_call, "field 'btn_call'", LinearLayout.class);
    btnCallView = view;
    // DebouncingOnClickListener drops a second click that comes before the first is handled, so a
    // quick double tap dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_us_mail, "field 'btn_mail' and method 'doMail'");
    target.btn_mail = Utils.castView(view, R.id.btn_contact_us_mail, "field 'btn_mail'", LinearLayout.class);
    btnMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doMail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Contact_Us target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after its
    // view is destroyed.
    target.img_logo = null;
    target.txt_company_name = null;
    target.txt_mobile = null;
    target.txt_email = null;
    target.txt_address = null;
    target.btn_facebook = null;
    target.btn_insta = null;
    target.btn_youtube = null;
    target.btn_whatsapp = null;
    target.btn_twitter = null;
    target.btn_call = null;
    target.btn_mail = null;

    // Removing the listeners drops their reference to the fragment, which they reach through
    // target.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnMailView.setOnClickListener(null);
    btnMailView = null;
  }
}
