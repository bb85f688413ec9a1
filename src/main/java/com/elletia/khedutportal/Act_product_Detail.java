/*
 * Shows one product's details: the name and id come from the starting intent, and the rest arrives
 * as an event after onCreate calls ApiProduct.Api_Product_Detail. The activity is on the default
 * EventBus only between onStart and onStop. A detail event fills the texts, loads the description
 * URL and sets up the slider and inquiry button, and a failure event shows an error toast. Tapping
 * a slide opens a full image viewer, and the inquiry button opens an inquiry form, both filled
 * from the loaded model.
 */
package com.elletia.khedutportal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elletia.khedutportal.ImageViewer.Act_Slider_ImageViewer;
import com.elletia.khedutportal.apiclass.ApiProduct;
import com.elletia.khedutportal.helpers.slider.MainSliderAdapter;
import com.elletia.khedutportal.helpers.slider.SliderImageLoadingService;
import com.elletia.khedutportal.pojo.PojoProductDetail;
import com.elletia.khedutportal.web.WebViewSettings;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ss.com.bannerslider.event.OnSlideClickListener;

import ss.com.bannerslider.Slider;

public class Act_product_Detail extends AppCompatActivity {

    public WebView wv;
    public Slider banner_slider;
    public NestedScrollView nestedScrollView;
    public TextView product_title, product_code, txt_product_price, txt_product_strike_price;
    public String Product_Id;
    /**
     * Null until the detail event arrives, and the slide and inquiry listeners that read it are
     * only set once it is filled.
     */
    public PojoProductDetail.ProductDetails model;
    public Button btn_inquiry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_act_product__detail);
        // Fills all eight view fields, and wv and banner_slider are used just below, so this must
        // follow setContentView.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_detail);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title_detail);
        // The font must exist in the assets, or createFromAsset throws.
        Typeface myTypeface = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "Lato-Bold.ttf");
        mTitle.setTypeface(myTypeface);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_color_accent_24dp);
        mTitle.setText(getIntent().getStringExtra("Intent_Product_Name"));
        Product_Id = getIntent().getStringExtra("Intent_Product_Id");

        WebViewSettings.applyWebViewSettings(this, wv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turning this off leaves scrolling to the enclosing NestedScrollView, and the method
            // only exists from Lollipop on, hence the check.
            wv.setNestedScrollingEnabled(false);
        }
        initSlider();
        ApiProduct.Api_Product_Detail(Product_Id);

    }

    public void initSlider() {
        // Sets the slider library's image loader here, before onMessageEvent sets any adapter.
        Slider.init(new SliderImageLoadingService(getApplicationContext()));
        banner_slider.setIndicatorStyle(3);
        banner_slider.setAnimateIndicators(true);

    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so views are changed directly even when the
     * event is posted from a network thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiProduct.E_ProductDetailList event) {

        model = event.getmProductDetail().getItem();
        product_title.setText(model.getItemName());
        product_code.setText(model.getItemProductcode());
        // The selling price gets a rupee sign and a space, while the MRP gets no space and is
        // struck through, so a selling price of 450 and an MRP of 500 show as ₹ 450 and a
        // crossed-out ₹500.
        txt_product_price.setText("₹ " + model.getItemSelingprice());
        txt_product_strike_price.setText("₹" + model.getItemMrp());
        // OR-ing keeps the existing paint flags and only adds strike-through.
        txt_product_strike_price.setPaintFlags(txt_product_strike_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Log.d("Kiran", "onMessageEvent: "+model.getItemDesUrl());

        // Concatenating with an empty string turns a null URL into the text null instead of
        // passing null.
        wv.loadUrl("" + model.getItemDesUrl());
        banner_slider.setAdapter(new MainSliderAdapter(model.getItemImage()));
        banner_slider.setInterval(2000);
        banner_slider.setOnSlideClickListener(new OnSlideClickListener() {
            @Override
            public void onSlideClick(int position) {
                Gson gson = new Gson();
                // The viewer gets the whole image list as a JSON string under mylist and the
                // tapped index under clickedPosition.
                String json = gson.toJson(model.getItemImage());

                Intent intent = new Intent(Act_product_Detail.this, Act_Slider_ImageViewer.class);
                intent.putExtra("mylist", json);
                intent.putExtra("clickedPosition", position);
                startActivity(intent);

            }
        });

        btn_inquiry.setOnClickListener(view -> {

            Intent intent = new Intent(getApplicationContext(), Act_Inquiry.class);
            intent.putExtra("Intent_Product_Id", Product_Id);
            intent.putExtra("ProductName", model.getItemName());
            // Only the first image is passed, so this path expects the list to hold at least one
            // entry.
            intent.putExtra("ProductImage", model.getItemImage().get(0));
            intent.putExtra("ProductPrice", "₹" + model.getItemSelingprice());
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiProduct.E_ProductList_Failed event) {
        // Concatenating with an empty string shows the text null when the event has no message.
        Toasty.error(this, "" + event.getMessage(), Toast.LENGTH_SHORT, true).show();
    }

    // Subscribe to the slot when the activity is visible.
    @Override
    public void onStart() {
        super.onStart();
        // A result posted while the activity is stopped reaches no handler here, since it
        // registers only in this window.
        EventBus.getDefault().register(this);
    }

    // Unsubscribe to the slot when the activity is not visible.
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow closes the screen, and returning true marks the item as handled.
            case android.R.id.home:
                finish();

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
