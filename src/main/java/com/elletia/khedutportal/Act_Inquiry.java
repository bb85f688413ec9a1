/*
 * Collects an inquiry about one product and submits it through ApiSubmitInquiry. The product's id,
 * image, name and price arrive as intent extras. The submit button is wired in
 * Act_Inquiry_ViewBinding and calls submitInquiry, which validates the fields and then either
 * shows an error dialog or starts the request behind the progress dialog. The result comes back as
 * an EventBus event, handled by the two onMessageEvent methods: they hide the progress dialog,
 * show the message and, on success, empty the form. Events only reach the activity while it is
 * registered, between onStart and onStop.
 */
package com.elletia.khedutportal;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.elletia.khedutportal.apiclass.ApiSubmitInquiry;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Act_Inquiry extends AppCompatActivity {
    public RelativeLayout mainLayout;
    public TextInputEditText edt_name;
    public TextInputEditText edt_subject;
    public TextInputEditText edt_mobile;
    public TextInputEditText edt_mail;
    public TextInputEditText edt_detaills;

    /**
     * Holds the error lines of the latest validation pass. The delayed error dialog reads this
     * field when it finally runs.
     */
    public StringBuilder stringBuilder;

    /**
     * Set from the Intent_Product_Id extra in onCreate and sent with the inquiry. It is null when
     * the extra is absent.
     */
    public String Product_Id;

    public CustomProgress customProgress;


    /**
     * Walks the view tree depth-first from group and empties every TextInputEditText at any depth.
     * Nested ViewGroups with no children are not descended into.
     */
    private void clearForm(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setText("");
            }
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearForm((ViewGroup) view);
        }
    }

    /**
     * Every failing check sets focusView, so the last failure wins focus. For example, an empty
     * name plus a 5-digit mobile focuses edt_mobile, not edt_name. The email field is read but
     * never checked, so it may be empty.
     */
    private void validateAllThings() {

        stringBuilder = new StringBuilder();
        boolean cancel = false;
        View focusView = null;

        String name = edt_name.getText().toString();
        String subject = edt_subject.getText().toString();
        String mail = edt_mail.getText().toString();
        String mobile_no = edt_mobile.getText().toString();
        String details = edt_detaills.getText().toString();

        if (TextUtils.isEmpty(name)){
            edt_name.setError("તમારું નામ લખવું જરૂરી છે.");
            stringBuilder.append("- તમારું નામ લખવું જરૂરી છે.\n");
            focusView = edt_name;
            cancel = true;
        }

        if (TextUtils.isEmpty(subject)){
            edt_subject.setError("વિષય લખવો જરૂરી છે.");
            stringBuilder.append("- વિષય લખવો જરૂરી છે.\n");
            focusView = edt_subject;
            cancel = true;
        }

        if (TextUtils.isEmpty(mobile_no)){
            edt_mobile.setError("મોબાઈલ નંબર લખવો જરૂરી છે.");
            focusView = edt_mobile;
            cancel = true;
        }

        if (TextUtils.isEmpty(details)){
            edt_detaills.setError("પુછપરછ ની વિગતો લખવી જરૂરી છે.");
            stringBuilder.append("- પુછપરછ ની વિગતો લખવી જરૂરી છે.\n");
            focusView = edt_detaills;
            cancel = true;
        }

        // The length checks also run on an empty number, so an empty mobile gets its field error
        // and also the invalid-number line (0 < 10). "98765" (5 characters) fails here and an
        // 11-character entry fails below. Only exactly 10 characters pass, and their content is
        // not checked.
        if (mobile_no.length() < 10) {
            stringBuilder.append("- આ મોબાઈલ નંબર માન્ય નથી\n");
            focusView = edt_mobile;
            cancel = true;
        }

        if (mobile_no.length() > 10) {
            stringBuilder.append("- આ મોબાઈલ નંબર માન્ય નથી.\n");
            focusView = edt_mobile;
            cancel = true;
        }

        if (cancel) {
            // The dialog appears 100 ms later, while focus moves to the failing field immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String message = "\n" + stringBuilder.toString() + "\n";
                    new AlertDialog.Builder(Act_Inquiry.this).setTitle("Oops").setMessage(message).setPositiveButton("Ok", null).create().show();
                }
            }, 100);
            focusView.requestFocus();
        } else {
            // The progress dialog stays up until one of the result handlers below hides it.
            customProgress.showDialog();
            ApiSubmitInquiry.Api_SubmitInquiry_Details(Product_Id, name, subject, mail, mobile_no, details);
        }
    }

    /**
     * Called by the submit button click that Act_Inquiry_ViewBinding installs.
     */
    public void submitInquiry() {
        validateAllThings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_act__inquiry);

        // Fills the view fields and the submit listener through Act_Inquiry_ViewBinding. The edit
        // fields are null before this line.
        ButterKnife.bind(this);


        customProgress = new CustomProgress(Act_Inquiry.this);

        setSupportActionBar(findViewById(R.id.toolbar_inquiry_form));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_color_primary_24dp);
        getSupportActionBar().setTitle("પૂછપરછ કરો");

        Product_Id = getIntent().getStringExtra("Intent_Product_Id");

        setProductDetaails();
    }

    /**
     * Fills the product header from the ProductImage, ProductName and ProductPrice extras. Glide
     * loads the image into the view asynchronously.
     */
    public void setProductDetaails() {

        Glide.with(getApplicationContext())
                .load(getIntent().getStringExtra("ProductImage"))
                .into((ImageView) findViewById(R.id.txt_inq_p_image));

        TextView productName = findViewById(R.id.txt_inq_p_name);
        productName.setText(getIntent().getStringExtra("ProductName"));

        TextView productPrice = findViewById(R.id.txt_inq_p_price);
        productPrice.setText(getIntent().getStringExtra("ProductPrice"));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSubmitInquiry.Event_SubmitInquiry event) {
        customProgress.hideDialog();
        Api__General.showSuccessDialog(Act_Inquiry.this, event.getMessage());

        //Clear all the forms
        try {
            // With ThreadMode.MAIN this sleep runs on the main thread, so the form is emptied half
            // a second after the success dialog is requested.
            Thread.sleep(500);
            ViewGroup group = findViewById(R.id.submit_inquiry_main_layout);
            clearForm(group);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the typed fields are left in place, so the user can press submit again without
     * retyping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSubmitInquiry.Event_SubmitInquiry_Fail event) {
        customProgress.hideDialog();
        Api__General.showFailDialog(Act_Inquiry.this, event.getMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, keeping the pair balanced. A result posted
        // while the activity is stopped is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
