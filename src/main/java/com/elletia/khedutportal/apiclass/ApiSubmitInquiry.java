/*
 * Builds a form POST with the product id, name, subject, email, mobile, details and apikey, queues
 * it on MyApp's Volley queue and maps the JSON reply to an event. Status "111" posts the success
 * event with the server's message after a 200 ms Handler delay. Status "110" posts the Fail event
 * with the server's message at once. Parse and network errors post the Fail event with
 * Api__General.ERROR_MESSAGE.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the inquiry form of a product. The result arrives as Event_SubmitInquiry or
 * Event_SubmitInquiry_Fail; network and JSON errors post the Fail event too, so the screen's
 * progress dialog always closes on a reply.
 */
public class ApiSubmitInquiry {
    public static final String TAG = "ApiSubmitInquiry";

    public static void Api_SubmitInquiry_Details(final String Product_Id, final String Name, final String Subject,
                                                 final String Email, final String Mobile, final String Details) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_submit_inquiry,
                response -> {
                    Log.e(TAG, "Api_SubmitInquiry_Details => response " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        // Read before the switch, so a reply without message fails as JSON even
                        // when the status is 111.
                        String message = obj.getString("message");

                        switch (status) {
                            case "111":
                                // The success event reaches subscribers 200 ms after the reply,
                                // while failure events arrive without delay.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    EventBus.getDefault().post(new Event_SubmitInquiry(message));
                                }, 200);
                                break;
                            case "110":
                                EventBus.getDefault().post(new Event_SubmitInquiry_Fail(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_SubmitInquiry_Details :- " + jsonException.getMessage() + " \n response :- " + response);
                        EventBus.getDefault().post(new Event_SubmitInquiry_Fail(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_SubmitInquiry_Details :- " + error.getMessage());
                    EventBus.getDefault().post(new Event_SubmitInquiry_Fail(Api__General.ERROR_MESSAGE));
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
            @Override
            public Map<String, String> getParams() {
                // All six values go into the form as given. The method checks none of them, so any
                // check on the email or mobile has to happen before the call.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_item", Product_Id);
                params.put("name", Name);
                params.put("subject", Subject);
                params.put("email", Email);
                params.put("mobile", Mobile);
                params.put("details", Details);
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    public static class Event_SubmitInquiry {
        /**
         * The server's text for a successful submission, as found in the reply.
         */
        public String message;

        public Event_SubmitInquiry(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Event_SubmitInquiry_Fail {
        /**
         * The server's text on status 110, or Api__General.ERROR_MESSAGE after a network or parse
         * error.
         */
        public String message;

        public Event_SubmitInquiry_Fail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
