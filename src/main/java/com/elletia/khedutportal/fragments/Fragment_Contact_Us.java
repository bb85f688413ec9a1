/*
 * Shows the company's contact details from one API request. onCreateView inflates the layout,
 * binds the views through ButterKnife, registers on EventBus and calls loadContactDetails, which
 * shows a progress dialog and starts the request. The success event fills the text fields and the
 * logo, hides the social buttons that have no link, and wires each button to open its link. The
 * failure event hides the dialog and shows an error dialog. The call and mail rows are wired by
 * the binding class to doCall and doMail, which read back the text the success handler wrote.
 */
package com.elletia.khedutportal.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.apiclass.ApiContactUs;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.Utils;
import com.elletia.khedutportal.pojo.PojoContactUs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Contact_Us extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; unbind() in onDestroyView sets the bound view
     * fields back to null.
     */
    public Unbinder unbinder;
    /**
     * Made anew by each loadContactDetails call; both event handlers hide it.
     */
    public CustomProgress customProgress;

    public ImageView img_logo;

    public TextView txt_company_name;
    public TextView txt_mobile;
    public TextView txt_email;
    public TextView txt_address;
    public LinearLayout btn_facebook;
    public LinearLayout btn_insta;
    public LinearLayout btn_youtube;
    public LinearLayout btn_whatsapp;
    public LinearLayout btn_twitter;
    public LinearLayout btn_call;
    public LinearLayout btn_mail;

    /**
     * Bound to the call row by the binding class. It dials whatever txt_mobile shows, so before a
     * response arrives that is the layout's own text.
     */
    public void doCall() {
        Utils.intentDialer(getActivity(), txt_mobile.getText().toString());

    }

    /**
     * Bound to the mail row; like doCall, it reads the address from the displayed text rather than
     * from the response model.
     */
    public void doMail() {
        Utils.intentEmail(getActivity(), txt_email.getText().toString());
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Fragment_Contact_Us() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment__contact__us, container, false);
        // Binding must come before loadContactDetails so the view fields are set by the time the
        // response handler writes to them.
        unbinder = ButterKnife.bind(this, rootview);
        EventBus.getDefault().register(this);
        loadContactDetails();
        return rootview;
    }

    /**
     * The result comes back as an event, not a return value: one of the two onMessageEvent
     * handlers receives it and hides the dialog.
     */
    public void loadContactDetails() {
        customProgress = new CustomProgress(getActivity());
        customProgress.showDialog();
        ApiContactUs.Api_ContactUs_List();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind(), which nulls the view fields that onMessageEvent writes to. It
        // pairs with EventBus.getDefault().register(this) in onCreateView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onMessageEvent(ApiContactUs.Event_ContactUs event) {
        customProgress.hideDialog();

        // Final so the click listeners below can capture it; each listener reads its link from
        // this model at click time.
        final PojoContactUs.Detail model = event.getModel().getDetail();
        txt_company_name.setText(model.getCompanyName());
        txt_mobile.setText(model.getCompanyContactno());
        txt_email.setText(model.getCompanyEmail());
        txt_address.setText(model.getCompanyAddress());


        // DiskCacheStrategy.RESOURCE keeps the decoded image on disk rather than the downloaded
        // data.
        Glide.with(getActivity()).load(model.getCompanyLogoimage())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(img_logo);


        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing link
        // hides the button. VISIBLE is set in the other branch, so a later response that has a
        // link brings a hidden button back.
        if (TextUtils.isEmpty(model.getCompanyFacebookurl())) {
            btn_facebook.setVisibility(View.GONE);
        } else {
            btn_facebook.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(model.getCompanyInstagram())) {
            btn_insta.setVisibility(View.GONE);
        } else {
            btn_insta.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(model.getCompanyYoutube())) {
            btn_youtube.setVisibility(View.GONE);
        } else {
            btn_youtube.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(model.getCompanyTwitter())) {
            btn_twitter.setVisibility(View.GONE);
        } else {
            btn_twitter.setVisibility(View.VISIBLE);
        }


        // Listeners are set even on hidden buttons; a GONE view takes no clicks, so an empty link
        // is not opened from here.
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(model.getCompanyFacebookurl()));
                startActivity(browserIntent);

            }
        });

        btn_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(model.getCompanyInstagram()));
                startActivity(browserIntent);
            }
        });

        btn_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(model.getCompanyYoutube()));
                startActivity(browserIntent);
            }
        });

        btn_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(model.getCompanyTwitter()));
                startActivity(browserIntent);
            }
        });

        // No emptiness check hides this button. The contact number is appended after +91 in the
        // phone parameter: number 12345 gives phone=+9112345.
        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+91" + model.getCompanyContactno()));
                startActivity(sendIntent);

            }
        });
    }

    /**
     * Runs on the main thread. The cast needs the host activity to be Activity_Main, or it throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiContactUs.Event_ContactUs_Fail event) {
        customProgress.hideDialog();
        Api__General.showFailDialog((Activity_Main) getActivity(), event.getMessage());
    }
}
