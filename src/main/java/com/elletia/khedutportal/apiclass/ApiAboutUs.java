/*
 * Requests the about-page details with a form-encoded POST and reports the outcome through
 * EventBus rather than a return value. Api_AboutUs_List queues the request; Volley then calls the
 * response or error lambda, which parses the reply and posts either Event_AboutUs with the
 * Gson-mapped PojoAboutUs or Event_AboutUs_Fail with a message. Callers must be registered on the
 * default EventBus to receive either event.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoAboutUs;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiAboutUs {

    public static final String TAG = "ApiAboutUs";


    /**
     * Carries the whole parsed reply to subscribers on success.
     */
    static public class Event_AboutUs {
        public PojoAboutUs model;

        public Event_AboutUs(PojoAboutUs model) {
            this.model = model;
        }

        public PojoAboutUs getModel() {
            return model;
        }

        public void setModel(PojoAboutUs model) {
            this.model = model;
        }
    }
    /**
     * Carries either the server's message for status "220" or the shared generic error text.
     */
    static public class Event_AboutUs_Fail {
        public String message;

        public Event_AboutUs_Fail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    } 

    /**
     * Status "221" posts Event_AboutUs after 200 ms, and "220" posts Event_AboutUs_Fail at once.
     * Malformed JSON or a network error posts Event_AboutUs_Fail too; any other status posts
     * nothing.
     */
    public static void Api_AboutUs_List() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_contact_us,
                response -> {
                    Log.e(TAG, "Api_AboutUs_List => response " + response);
                    // IDENTITY maps JSON keys to Java fields with exactly the same names.
                    Gson gson = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                            .create();
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        String status = jresponse.getString("status");
                        // This is read before the switch, so a reply without "message" throws
                        // here, and even a "221" reply then produces the failure event.
                        String message = jresponse.getString("message");
                        switch (status) {
                            // success
                            case "221": {
                                // Parses the whole reply, not a nested object, into PojoAboutUs.
                                PojoAboutUs model = gson.fromJson(jresponse.toString(), PojoAboutUs.class);

                                // new Handler() binds to the current thread's Looper, the main
                                // thread where Volley delivers responses, so the event is posted
                                // from there after the delay.
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(() -> {
                                    EventBus.getDefault().post(new Event_AboutUs(model));
                                }, 200);
                            }
                            break;

                            // failure
                            case "220": {
                                EventBus.getDefault().post(new Event_AboutUs_Fail(message));
                            }
                            break;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Api_AboutUs_List :- " + e.getMessage() + " \n response :- " + response);
                        // Parsing failures drop the server text and send the shared generic
                        // message instead.
                        EventBus.getDefault().post(new Event_AboutUs_Fail(Api__General.ERROR_MESSAGE));
                    }
                }, error -> {
            Log.e(TAG, "Api_AboutUs_List :- " + error.getMessage());
            EventBus.getDefault().post(new Event_AboutUs_Fail(Api__General.ERROR_MESSAGE));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Matches the form encoding Volley uses for the getParams body.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as the POST form body; api_detail_type is the only field that differs from
                // the bank-details request to the same URL.
                params.put("apikey", Constants.api_key);
                params.put("api_detail_type",
                        "about_detail");
                return params;
            }
        };
        // Only queues the request; the method returns before any reply, so results arrive, if at
        // all, only as events.
        MyApp.getInstance().addToRequestQueue(request);
    }

}
