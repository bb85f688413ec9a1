/*
 * Loads one page of news, ten items per request, with a Volley form POST and reports the outcome
 * only through the default EventBus. On status "111" the listener reads current_page and
 * total_page, has Gson parse the full response into PojoNews, and logs the item count. It then
 * posts Event_News with the list and counters 200 ms later. "110" posts Event_News_Fail with the
 * server's message, and bad JSON or a network error posts it with Api__General.ERROR_MESSAGE. Any
 * other status produces no event at all.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoNews;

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

public class ApiNews {
    public static final String TAG = "ApiNews";

    /**
     * Curr_Page is sent as given in the current_page field. The event echoes the server's
     * current_page and total_page, so a caller on page 1 of 4 knows three pages remain.
     */
    public static void Api_News_List(final String Curr_Page) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_news,
                response -> {
                    Log.e(TAG, "Api_News_List => response " + response);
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
                                // Gson parses the whole response object again to build the typed
                                // PojoNews with its news list.
                                PojoNews data_class = new Gson().fromJson(obj.toString(), PojoNews.class);
                                // Logs how many news items this page holds.
                                Log.e(TAG, "Api_News_List_Size :- " + data_class.getNewsdata().size());
                                // The Handler binds to the looper of the thread running this
                                // listener and posts the success event 200 ms later, while failure
                                // events go out at once.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    // The constructor takes totalPages before currentPage, the
                                    // reverse of the order they were read in.
                                    EventBus.getDefault().post(new Event_News(data_class.getNewsdata(), totalPages, currentPage));
                                }, 200);
                                break;
                            case "110":
                                EventBus.getDefault().post(new Event_News_Fail(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_News_List :- " + jsonException.getMessage() + " \n response :- " + response);
                        // Uses the generic error text because no server message was readable.
                        EventBus.getDefault().post(new Event_News_Fail(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_News_List :- " + error.getMessage());
                    EventBus.getDefault().post(new Event_News_Fail(Api__General.ERROR_MESSAGE));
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
                // The page size is fixed at ten, so total_page counts pages of ten items.
                params.put("data_perpage", "10");
                params.put("current_page", Curr_Page);
                params.put("apikey", Constants.api_key);

                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Success payload holding one page of news items and the server's page counters.
     */
    public static class Event_News {

        public int currentPage;
        public int totalPages;
        /**
         * The empty-list initializer is always replaced by the constructor argument.
         */
        public List<PojoNews.Newsdaata> mList = new ArrayList<>();

        /**
         * The argument order is list, totalPages, currentPage, and swapping the two ints would
         * compile without error.
         */
        public Event_News(List<PojoNews.Newsdaata> mList, int totalPages, int currentPage) {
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

        public List<PojoNews.Newsdaata> getmList() {
            return mList;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setmList(List<PojoNews.Newsdaata> mList) {
            this.mList = mList;
        }
    }

    /**
     * Failure payload carrying either the server's message for "110" or the generic error text.
     */
    public static class Event_News_Fail {
        public String message;

        public Event_News_Fail(String message) {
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
