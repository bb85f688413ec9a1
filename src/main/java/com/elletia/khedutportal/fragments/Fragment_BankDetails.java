/*
 * Shows the company's GST, PAN and bank details from one API call. onCreateView binds the views,
 * registers with EventBus, shows a progress dialog and starts the request. The success event fills
 * seven text views from the model's detail, and the failure event shows an error dialog; both
 * close the progress dialog. Unregistering and unbinding in onDestroyView ends the cycle.
 */
package com.elletia.khedutportal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.apiclass.ApiBankDetails;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.pojo.PojoBankDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_BankDetails extends Fragment {

    //*********************************************For View ********************************************
    public TextView txt_company_name;
    public TextView txt_b_gst;
    public TextView txt_b_pan;
    public TextView txt_b_bank;
    public TextView txt_b_bank_acc;
    public TextView txt_b_bank_ifsc;

    public TextView txt_bank_address;

    //*********************************************For View ********************************************

    public Unbinder unbinder;
    /**
     * Created in onCreateView before loadBankDetails, which shows it straight away.
     */
    public CustomProgress customProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment__bank_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before the request starts, so a response posted at once still finds this
        // subscriber.
        EventBus.getDefault().register(this);
        customProgress = new CustomProgress(getActivity());
        // The dialog shown in loadBankDetails is hidden by either the success event or the failure
        // event.
        loadBankDetails(view);
        return view;
    }

    public void loadBankDetails(View view) {
        // Shown before the request so the screen is covered until one of the two event handlers
        // closes it.
        customProgress.showDialog();
        ApiBankDetails.Api_Bank_List();
    }

    //*********************************************event call *****************************************************


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind nulls the text views, so a late success event cannot reach
        // them.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onMessageEvent(ApiBankDetails.Event_Bank event) {
        // Default POSTING mode: runs on the posting thread, so it needs a main-thread post because
        // it sets text on views.
        customProgress.hideDialog();

        // Every field shown below comes from this one detail object.
        PojoBankDetails.Detail model_detail = event.getModel().getDetail();


        txt_company_name.setText(model_detail.getCompanyName());
        txt_b_gst.setText(model_detail.getCompanyGstno());
        txt_b_pan.setText(model_detail.getCompanyPan());
        txt_b_bank.setText(model_detail.getCompanyBankname());
        txt_b_bank_acc.setText(model_detail.getCompanyBankacc());
        txt_b_bank_ifsc.setText(model_detail.getCompanyBankifsc());

        txt_bank_address.setText(model_detail.getCompanyBankAddress());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiBankDetails.Event_Bank_Fail event) {
        // MAIN mode, so the dialog work happens on the main thread whatever thread the failure was
        // posted from.
        customProgress.hideDialog();
        Api__General.showFailDialog(((Activity_Main)getActivity()),event.getMessage());
    }

    //*********************************************event call *****************************************************


}
