/*
 * Fetches contact details with a Volley form POST sent through the application-wide request queue,
 * and reports the outcome only through the default EventBus. The response listener parses the body
 * as JSON and switches on its status. It maps a success into PojoContactUs with Gson and posts
 * that after a short delay, while failures are posted at once. The two event classes are the
 * payloads that subscribers register for.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoContactUs;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiContactUs {
    public final static String TAG = "ApiContactUs";

    /**
     * Posts the contact-detail request. Results reach callers only as events: Event_ContactUs on
     * status "221" and Event_ContactUs_Fail on "220", bad JSON or a network error. Any other
     * status is only logged.
     */
    public static void Api_ContactUs_List() {
        // The target URL comes from Constants.api_contact_us, and the anonymous subclass below
        // supplies the headers and form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_contact_us,
                response -> {
                    Log.e(TAG, "Api_ContactUs_List => response " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // getString throws if "status" or "message" is missing. Such a response is
                        // logged as a JSON error and posts the failure event.
                        String status = obj.getString("status");
                        String message = obj.getString("message");

                        switch (status) {
                            case "221":
                                // Gson parses the whole response object again to build the typed
                                // PojoContactUs.
                                PojoContactUs data_class = new Gson().fromJson(obj.toString(), PojoContactUs.class);
                                // A Handler built with no argument binds to the looper of the
                                // thread running this listener. The success event is posted there
                                // 200 ms later, while failure events go out at once.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    EventBus.getDefault().post(new Event_ContactUs(data_class));
                                }, 200);
                                break;
                            case "220":
                                EventBus.getDefault().post(new Event_ContactUs_Fail(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_ContactUs_List :- " + jsonException.getMessage() + " \n response :- " + response);
                        // Posts the generic Api__General.ERROR_MESSAGE, since no server message
                        // could be read.
                        EventBus.getDefault().post(new Event_ContactUs_Fail(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_ContactUs_List :- " + error.getMessage());
                    EventBus.getDefault().post(new Event_ContactUs_Fail(Api__General.ERROR_MESSAGE));
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Declares form encoding to match the key-value body that getParams supplies.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apikey", Constants.api_key);
                // The fixed value "contact_detail" is sent with every request as api_detail_type.
                params.put("api_detail_type", "contact_detail");

                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Success payload carrying the parsed contact model.
     */
    public static class Event_ContactUs {
        public PojoContactUs model;

        public Event_ContactUs(PojoContactUs model) {
            this.model = model;
        }

        public PojoContactUs getModel() {
            return model;
        }

        public void setModel(PojoContactUs model) {
            this.model = model;
        }
    }

    /**
     * Failure payload carrying either the server's message for status "220" or the generic error
     * text.
     */
    public static class Event_ContactUs_Fail {
        public String message;

        public Event_ContactUs_Fail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
