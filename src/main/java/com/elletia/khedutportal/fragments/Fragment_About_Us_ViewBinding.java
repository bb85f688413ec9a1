/*
 * Fills Fragment_About_Us's view fields from the inflated layout by ID and connects the
 * company-web card's click to openWeb. Each lookup throws if the view is missing or has the wrong
 * type. unbind clears every field and the listener, and throws if called a second time.
 */
package com.elletia.khedutportal.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class Fragment_About_Us_ViewBinding implements Unbinder {
  public Fragment_About_Us target;

  /**
   * Keeps the clickable card so unbind can remove the listener it was given.
   */
  public View view7f0a0162;

  public Fragment_About_Us_ViewBinding(final Fragment_About_Us target, View source) {
    this.target = target;

    View view;
    target.txt_copywright = Utils.findRequiredViewAsType(source, R.id.cooyyyyyy, "field 'txt_copywright'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.app_verssss, "field 'txt_version'", TextView.class);
    target.txt_privacy = Utils.findRequiredViewAsType(source, R.id.privacy_url, "field 'txt_privacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_company_web, "field 'btn_open_company_web' and method 'openWeb'");
    target.btn_open_company_web = Utils.castView(view, R.id.open_company_web, "field 'btn_open_company_web'", CardView.class);
    view7f0a0162 = view;
    // DebouncingOnClickListener drops taps that come too quickly after one another, so a double
    // tap opens the browser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWeb();
      }
    });
    target.web_home = Utils.findRequiredViewAsType(source, R.id.web_about_us, "field 'web_home'", WebView.class);
  }

  @Override
  public void unbind() {
    Fragment_About_Us target = this.target;
    // Clearing target on the first call makes this check catch a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_copywright = null;
    target.txt_version = null;
    target.txt_privacy = null;
    target.btn_open_company_web = null;
    target.web_home = null;

    view7f0a0162.setOnClickListener(null);
    view7f0a0162 = null;
  }
}
