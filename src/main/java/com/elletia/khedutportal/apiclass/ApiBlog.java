/*
 * Loads one page of blog posts with a form-encoded POST that asks for ten posts per page and names
 * the page to fetch. Api_Blogg_List queues the request; Volley's response lambda reads status and
 * message, and for status "111" reads the paging numbers and maps the reply onto PojoBlogg. It
 * posts only the blog list plus the page counts in Event_Blogg, and failures as Event_Blogg_Fail,
 * both on the default EventBus.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoBlogg;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiBlog {

    public static final String TAG = "ApiEvents";


    /**
     * Carries one page of posts with its paging numbers; for example currentPage 3 with totalPages
     * 3 marks the last page.
     */
    static public class Event_Blogg {
        public int currentPage;
        public int totalPages;
        /**
         * Starts empty, but the constructor replaces it with the list it is given.
         */
        public List<PojoBlogg.Blogdatum> mList = new ArrayList<>();

        /**
         * Takes the list, then total pages, then current page, an order unlike the field order;
         * swapping the two ints would pass total as current.
         */
        public Event_Blogg( List<PojoBlogg.Blogdatum> mList,int totalPages, int currentPage) {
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

        public List<PojoBlogg.Blogdatum> getmList() {
            return mList;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setmList(List<PojoBlogg.Blogdatum> mList) {
            this.mList = mList;
        }
    }

    /**
     * Holds the server's message for status "110" or the shared generic error text.
     */
    static public class Event_Blogg_Fail {
        public String message;
        public Event_Blogg_Fail(String message) {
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
     * Curr_Page is sent as is in the form body as current_page; the reply's own current_page and
     * total_page, not this argument, fill the event.
     */
    public static void Api_Blogg_List(String Curr_Page) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_blog,
                response -> {
                    Log.e(TAG, "Api_Blogg_List => response " + response);
                    Gson gson = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                            .create();
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        String status = jresponse.getString("status");
                        String message = jresponse.getString("message");
                        // Status "111" posts Event_Blogg after 200 ms, and "110" posts
                        // Event_Blogg_Fail at once, as do malformed JSON and network errors. Other
                        // statuses post nothing.
                        switch (status) {
                            // success
                            case "111": {
                                // getInt throws JSONException if either paging field is absent or
                                // not numeric, so that page gets the failure event.
                                Integer current_page = jresponse.getInt("current_page");
                                Integer total_page = jresponse.getInt("total_page");
                                // Gson maps the whole reply, but only getBlogdata() is passed on;
                                // the paging fields come from the getInt calls above.
                                PojoBlogg model = gson.fromJson(jresponse.toString(), PojoBlogg.class);

                                // The Handler takes the Looper of this callback's thread, the main
                                // thread for Volley delivery, and posts the event 200 ms later;
                                // the lambda captures model and both page numbers.
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(() -> {
                                    EventBus.getDefault().post(new Event_Blogg(model.getBlogdata(),total_page,current_page));
                                }, 200);
                            }
                            break;

                            // failure
                            case "110": {
                                EventBus.getDefault().post(new Event_Blogg_Fail(message));
                            }
                            break;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Api_Blogg_List :- " + e.getMessage() + " \n response :- " + response);
                        // Covers bad JSON and a missing status, message or paging field, replacing
                        // any server text with the generic message.
                        EventBus.getDefault().post(new Event_Blogg_Fail(Api__General.ERROR_MESSAGE));
                    }
                }, error -> {
            Log.e(TAG, "Api_Blogg_List :- " + error.getMessage());
            // Network failures post the same generic failure event.
            EventBus.getDefault().post(new Event_Blogg_Fail(Api__General.ERROR_MESSAGE));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Fixed page size of ten posts per request, sent as a string because form params
                // are strings.
                params.put("data_perpage", "10");
                params.put("current_page", Curr_Page);
                    params.put("apikey", Constants.api_key);
                return params;
            }
        };
        // Queues the request and returns; each call fetches exactly one page.
        MyApp.getInstance().addToRequestQueue(request);
    }

}
