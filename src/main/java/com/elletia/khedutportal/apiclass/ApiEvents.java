/*
 * Loads one page of events, ten per page, with a Volley form POST and reports the outcome only
 * through the default EventBus. On status "111" the listener reads the page counters, has Gson
 * parse the whole response into PojoAayojano, and posts Event_Aayojano with the list and counters
 * after 200 ms. On "110" it posts Event_Aayojano_Fail with the server's message. Bad JSON or a
 * network error posts the failure event with the generic Api__General.ERROR_MESSAGE. Any other
 * status posts nothing, so a subscriber gets no event for that request.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoAayojano;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiEvents {
    public static final String TAG = "ApiEvents";

    /**
     * Curr_Page is sent unchanged as the current_page form field. The server's current_page and
     * total_page come back in the event, so a caller holding page 2 of 3 still has one page to
     * request.
     */
    public static void Api_Aayojano_List(final String Curr_Page) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_events,
                response -> {
                    Log.e(TAG, "Api_Aayojano_List => response " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A missing "status" or "message" throws here. The response is then
                        // logged and the failure event is posted.
                        String status = obj.getString("status");
                        String message = obj.getString("message");

                        switch (status) {
                            // On "111", a missing or non-integer current_page or total_page throws
                            // JSONException, and the failure event is posted.
                            case "111":
                                Integer currentPage = obj.getInt("current_page");
                                Integer totalPages = obj.getInt("total_page");
                                PojoAayojano data_class = new Gson().fromJson(obj.toString(), PojoAayojano.class);
                                // The Handler binds to the looper of the thread running this
                                // listener and delays the success event by 200 ms. The failure
                                // events are not delayed.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    // The constructor takes totalPages before currentPage, which
                                    // is the reverse of the order they were read in.
                                    EventBus.getDefault().post(new Event_Aayojano(data_class.getEventdata(), totalPages,currentPage));
                                }, 200);
                                break;
                            case "110":
                                EventBus.getDefault().post(new Event_Aayojano_Fail(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_Aayojano_List :- " + jsonException.getMessage() + " \n response :- " + response);
                        // The generic error text replaces the server message, which could not be
                        // read.
                        EventBus.getDefault().post(new Event_Aayojano_Fail(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_Aayojano_List :- " + error.getMessage());
                    EventBus.getDefault().post(new Event_Aayojano_Fail(Api__General.ERROR_MESSAGE));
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
                // The page size is fixed at ten items per request.
                params.put("data_perpage", "10");
                params.put("current_page", Curr_Page);
                params.put("apikey", Constants.api_key);

                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Success payload holding one page of events plus the server's page counters.
     */
    public static class Event_Aayojano {

        public int currentPage;
        public int totalPages;
        /**
         * The empty-list initializer is always replaced by the constructor argument.
         */
        public List<PojoAayojano.EventData> mList = new ArrayList<>();

        /**
         * The argument order is list, totalPages, currentPage, and swapping the two ints compiles
         * without error.
         */
        public Event_Aayojano(List<PojoAayojano.EventData> mList,int totalPages, int currentPage) {
            this.mList = mList;
            this.totalPages = totalPages;
            this.currentPage = currentPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<PojoAayojano.EventData> getmList() {
            return mList;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setmList(List<PojoAayojano.EventData> mList) {
            this.mList = mList;
        }
    }

    /**
     * Failure payload carrying either the server's message for "110" or the generic error text.
     */
    public static class Event_Aayojano_Fail {
        public String message;

        public Event_Aayojano_Fail(String message) {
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
