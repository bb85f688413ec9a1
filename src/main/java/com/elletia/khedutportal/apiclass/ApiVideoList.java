/*
 * Fetches one page of the video list. It sends current_page and a fixed data_perpage of 10 with
 * the apikey, and on status "111" parses the whole reply with Gson into PojoVideoList. The page's
 * Maindatum list, total_page and current_page travel in Event_VideoList, posted 200 ms after the
 * reply. Status "110", a parse error and a network error post Event_VideoList_Fail at once. A
 * paging screen can compare currentPage with totalPages from the event to know when to stop asking
 * for more.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoVideoList;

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

/**
 * Requests one page of videos, 10 per page, and posts Event_VideoList or Event_VideoList_Fail.
 */
public class ApiVideoList {
    public static final String TAG = "ApiVideoList";

    public static void Api_Video_List(final String Curr_Page) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_video_list,
                response -> {
                    Log.e(TAG, "Api_Video_List => response " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        // message is required even on success; if it is missing, the reply goes to
                        // the catch block and posts a Fail event.
                        String message = obj.getString("message");

                        // Any status other than 111 or 110 matches no case and posts nothing.
                        switch (status) {
                            case "111":
                                // Both page numbers come from the top level of the reply. Example:
                                // current_page 2 with total_page 5 leaves three more pages to
                                // load.
                                Integer currentPage = obj.getInt("current_page");
                                Integer totalPages = obj.getInt("total_page");
                                // Gson reads the same JSON again; getMaindata returns this page's
                                // videos.
                                PojoVideoList data_class = new Gson().fromJson(obj.toString(), PojoVideoList.class);
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    EventBus.getDefault().post(new Event_VideoList(data_class.getMaindata(), totalPages, currentPage));
                                }, 200);
                                break;
                            case "110":
                                EventBus.getDefault().post(new Event_VideoList_Fail(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_Video_List :- " + jsonException.getMessage() + " \n response :- " + response);
                        EventBus.getDefault().post(new Event_VideoList_Fail(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_Video_List :- " + error.getMessage());
                    // Network errors carry no server text, so the generic message is posted.
                    EventBus.getDefault().post(new Event_VideoList_Fail(Api__General.ERROR_MESSAGE));
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data_perpage", "10");
                // Curr_Page is sent unchanged, as the caller's string.
                params.put("current_page", Curr_Page);
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * One page of videos: the list, then totalPages, then currentPage.
     */
    public static class Event_VideoList {

        public int currentPage;
        public int totalPages;
        public List<PojoVideoList.Maindatum> mList = new ArrayList<>();

        /**
         * Arguments come in the order list, totalPages, currentPage. Both are ints, so swapped
         * arguments still compile.
         */
        public Event_VideoList(List<PojoVideoList.Maindatum> mList, int totalPages, int currentPage) {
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

        public List<PojoVideoList.Maindatum> getmList() {
            return mList;
        }
    }

    public static class Event_VideoList_Fail {
        /**
         * The server's message on status 110, or Api__General.ERROR_MESSAGE after a parse or
         * network error.
         */
        public String message;

        public Event_VideoList_Fail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
