/*
 * Fetches the subcategory list for a fixed category id with a form-encoded POST and reports
 * through EventBus. Api_Category queues the request; the response lambda rejects a null body, then
 * switches on status: "111" copies the subcategories into a new list posted in E_CategoryList
 * after 200 ms, "70" posts Api__General.E_UnAuthorized, "2" or "3" post Api__General.E_Suspend,
 * and "110" posts E_CategoryList_Failed. Parse and network errors also post E_CategoryList_Failed;
 * any other status posts nothing.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.ModelCategory;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCategories {

    public static final String TAG = "ApiCategories";

    public static class E_CategoryList {
        /**
         * Starts empty, but the constructor replaces it with the list it is given.
         */
        public ArrayList<ModelCategory.Subcategory> mcategoryList = new ArrayList<>();

        public E_CategoryList(ArrayList<ModelCategory.Subcategory> mcategoryList) {
            this.mcategoryList = mcategoryList;
        }

        public ArrayList<ModelCategory.Subcategory> getCategoryList() {
            return mcategoryList;
        }

        public void setCategoryList(ArrayList<ModelCategory.Subcategory> mcategoryList) {
            this.mcategoryList = mcategoryList;
        }
    }

    /**
     * Carries the server's message, a fixed null-response text, or the shared generic error text.
     */
    public static class E_CategoryList_Failed {
        public String message;

        public E_CategoryList_Failed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


    public static void Api_Category() {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_category,
                response -> {
                    Log.e(TAG, "Api_Category :- response " + response);
                    // A null body fails with its own message before any parsing is attempted.
                    if (response == null) {
                        EventBus.getDefault().post(new E_CategoryList_Failed("Response Null."));
                        return;
                    }
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        String status = jresponse.getString("status");
                        // Read for every status before the switch, so a reply missing message
                        // fails through the catch even when the status is "111".
                        String message = jresponse.getString("message");
                        switch (status) {
                            // success
                            case "111": {
                                ModelCategory model = gson.fromJson(jresponse.toString(), ModelCategory.class);
                                // A fresh ArrayList holds the subcategories, matching the
                                // ArrayList type E_CategoryList requires.
                                ArrayList<ModelCategory.Subcategory> mList = new ArrayList<>();
                                mList.addAll(model.getSubcategory());

                                Log.e(TAG, "Api_Category :- List Size :- " + mList.size());

                                Handler mHandler = new Handler();
                                // The Handler uses this callback thread's Looper, the main thread
                                // for Volley replies, and posts after 200 ms, while the other
                                // statuses post at once.
                                mHandler.postDelayed(() -> EventBus.getDefault().post(new E_CategoryList(mList)), 200);
                            }
                            break;
                            // unauthorized
                            case "70": {
                                EventBus.getDefault().post(new Api__General.E_UnAuthorized(message));
                            }
                            break;

                            // account suspended
                            case "2":
                            // Statuses "2" and "3" share one branch through fall-through, and both
                            // post the suspension event.
                            case "3": {
                                EventBus.getDefault().post(new Api__General.E_Suspend(message));
                            }
                            break;

                            // failure
                            case "110": {
                                EventBus.getDefault().post(new E_CategoryList_Failed(message));
                            }
                            break;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Api_Product :- " + e.getMessage() + " \n response :- " + response);
                        // JSON errors, including a missing status or message, post the generic
                        // failure.
                        EventBus.getDefault().post(new E_CategoryList_Failed(Api__General.ERROR_MESSAGE));
                    }
                }, error -> {
                    Log.e(TAG, "Api_Product :- " + error.getMessage());
                    // Network errors post the same generic failure.
                    EventBus.getDefault().post(new E_CategoryList_Failed(Api__General.ERROR_MESSAGE));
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
                // The category id is fixed, so every call fetches the same list.
                params.put("categoryid", "5");
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        // Returns before the reply; outcomes arrive only as events.
        MyApp.getInstance().addToRequestQueue(request);
    }

}
