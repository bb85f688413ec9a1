/*
 * Sends one form-encoded POST through the app's Volley queue and turns the JSON reply into an
 * event. On status "111" it reads totaldata and posts Event_Total_Countng on EventBus 200 ms
 * later. On "110", a parse error or a network error it only logs, so subscribers receive nothing
 * in those cases. It always asks for page 1 with 10 per page, and only the count is read from the
 * reply.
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
 * Asks the backend for the notification list and posts its total count ("totaldata") for the badge
 * of the main screen.
 */
public class ApiNotifications {
    public static final String TAG = "ApiNotifications";

    public static void getTotalNotifications() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_notifications,
                response -> {
                    Log.e(TAG, "getTotalNotifications => response " + response);
                    try {
                        // Both status and message must be present. A reply that lacks either goes
                        // to the JSONException branch, even on a successful call.
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        String message = obj.getString("message");

                        // Any status other than 111 or 110 matches no case and is neither logged
                        // nor posted.
                        switch (status) {
                            case "111":
                                int totalData = obj.getInt("totaldata");
                                // Handler() binds to the looper of the thread Volley delivers the
                                // response on, so the event is posted from that thread 200 ms
                                // later.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    EventBus.getDefault().post(new Event_Total_Countng(totalData));
                                }, 200);
                                break;
                            case "110":
                                Log.e(TAG, "getTotalNotifications :- " + message);
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "getTotalNotifications :- " + jsonException.getMessage() + " \n response :- " + response);
                    }
                },
                error -> Log.e(TAG, "getTotalNotifications :- " + error.getMessage())) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The page fields are fixed because only totaldata is used, not the listed items.
                params.put("data_perpage", "10");
                params.put("current_page", "1");
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The total number of notifications the backend holds.
     */
    public static class Event_Total_Countng {
        /**
         * Exactly the totaldata integer of the reply.
         */
        public int value;

        public Event_Total_Countng(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
