/*
 * Looks up the product detail screen's eight views by id, stores them in Act_product_Detail's
 * public fields and nulls them again on unbind. ButterKnife.bind in that activity's onCreate
 * creates it over the window's decor view, so the layout must already be set.
 */
package com.elletia.khedutportal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ss.com.bannerslider.Slider;

public class Act_product_Detail_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second call sees null and throws, and the activity's fields are cleared only once.
        Act_product_Detail mainActivity = this.target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mainActivity.wv = null;
        mainActivity.banner_slider = null;
        mainActivity.nestedScrollView = null;
        mainActivity.product_title = null;
        mainActivity.product_code = null;
        mainActivity.txt_product_price = null;
        mainActivity.txt_product_strike_price = null;
        mainActivity.btn_inquiry = null;
    }

    public Act_product_Detail target;

    public Act_product_Detail_ViewBinding(Act_product_Detail mainActivity) {
        // Searches the whole window, so each id may sit anywhere in the activity's content.
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public Act_product_Detail_ViewBinding(Act_product_Detail target, View source) {
        this.target = target;
        // Each id must exist and match the stated class, or the lookup throws naming the quoted
        // field, and the fields after it are then left unassigned.
        target.wv = Utils.findRequiredViewAsType(source, R.id.web_description, "field 'wv'", WebView.class);
        target.banner_slider = Utils.findRequiredViewAsType(source, R.id.banner___slider, "field 'banner_slider'", Slider.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.vmfknvfjkn, "field 'nestedScrollView'", NestedScrollView.class);
        target.product_title = Utils.findRequiredViewAsType(source, R.id.productt_titlee, "field 'product_title'", TextView.class);
        target.product_code = Utils.findRequiredViewAsType(source, R.id.id_product_code, "field 'product_code'", TextView.class);
        target.txt_product_price = Utils.findRequiredViewAsType(source, R.id.id_product_price, "field 'txt_product_price'", TextView.class);
        target.txt_product_strike_price = Utils.findRequiredViewAsType(source, R.id.id_product_price_strikethrough_text, "field 'txt_product_strike_price'", TextView.class);
        target.btn_inquiry = Utils.findRequiredViewAsType(source, R.id.btn__inquiry, "field 'btn_inquiry'", Button.class);
    }
}
