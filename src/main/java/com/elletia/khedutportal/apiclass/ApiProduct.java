/*
 * Wraps two POST endpoints that follow the same pattern: a form body with apikey, a Volley
 * StringRequest queued on MyApp, and a JSON reply whose status picks the event. Api_Product sends
 * id_subcategory and current_page with 10 per page. On "111" it parses the whole reply with Gson
 * into PojoProduct and posts E_ProductList with the items and page numbers. Api_Product_Detail
 * sends id_item and posts E_ProductDetailList with the parsed PojoProductDetail. Success events go
 * out 200 ms later through a Handler, while failure events are posted at once. A screen that makes
 * both calls gets the same failure event from either one.
 */
package com.elletia.khedutportal.apiclass;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.pojo.PojoProduct;
import com.elletia.khedutportal.pojo.PojoProductDetail;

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
 * Products of a subcategory, 10 per page, and the detail of one product. Results arrive only as
 * events; both calls report failure with E_ProductList_Failed.
 */
public class ApiProduct {
    public static final String TAG = "ApiProduct";

    public static void Api_Product(final String Subcategory_Id, final String Curr_Page) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_products,
                response -> {
                    Log.e(TAG, "Api_Product => response " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        // message is read before the switch, so a reply without it counts as a
                        // parse failure and posts ERROR_MESSAGE.
                        String message = obj.getString("message");

                        switch (status) {
                            case "111":
                                // getInt throws on a missing or non-numeric field, so such a reply
                                // ends in the JSONException branch before any event is posted.
                                Integer currentPage = obj.getInt("current_page");
                                Integer totalPages = obj.getInt("total_page");
                                // The reply object is serialized again and handed to Gson, which
                                // maps the same fields into PojoProduct; getItem then gives this
                                // page's products.
                                PojoProduct data_class = new Gson().fromJson(obj.toString(), PojoProduct.class);
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    EventBus.getDefault().post(new E_ProductList(data_class.getItem(), totalPages, currentPage));
                                }, 200);
                                // Any status other than 111 or 110 matches no case and posts no
                                // event.
                                break;
                            case "110":
                                // Posted without delay, carrying the server's own message text.
                                EventBus.getDefault().post(new E_ProductList_Failed(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_Product :- " + jsonException.getMessage() + " \n response :- " + response);
                        EventBus.getDefault().post(new E_ProductList_Failed(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_Product :- " + error.getMessage());
                    // Network errors carry no server text, so the generic message is used.
                    EventBus.getDefault().post(new E_ProductList_Failed(Api__General.ERROR_MESSAGE));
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
                params.put("id_subcategory", Subcategory_Id);
                // The page size is fixed at 10 here, while the caller picks the page number.
                params.put("data_perpage", "10");
                params.put("current_page", Curr_Page);
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    public static void Api_Product_Detail(final String Product_Id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_products_detail,
                response -> {
                    Log.e(TAG, "Api_Product_Detail => response " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        String message = obj.getString("message");

                        switch (status) {
                            case "111":
                                // The detail screen receives the whole parsed reply, not a
                                // sub-list.
                                PojoProductDetail data_class = new Gson().fromJson(obj.toString(), PojoProductDetail.class);
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    EventBus.getDefault().post(new E_ProductDetailList(data_class));
                                }, 200);
                                break;
                            case "110":
                                // Detail failures reuse the product list's failure event.
                                EventBus.getDefault().post(new E_ProductList_Failed(message));
                                break;
                        }
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "Api_Product_Detail :- " + jsonException.getMessage() + " \n response :- " + response);
                        EventBus.getDefault().post(new E_ProductList_Failed(Api__General.ERROR_MESSAGE));
                    }
                },
                error -> {
                    Log.e(TAG, "Api_Product_Detail :- " + error.getMessage());
                    EventBus.getDefault().post(new E_ProductList_Failed(Api__General.ERROR_MESSAGE));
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
                params.put("id_item", Product_Id);
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * One page of products: the list, then total_pages, then current_page.
     */
    public static class E_ProductList {

        public int current_page;
        public int total_pages;
        /**
         * The constructor keeps the reference from PojoProduct.getItem, so this initial empty list
         * is replaced.
         */
        public List<PojoProduct.ItemProducts> mProductList = new ArrayList<>();

        /**
         * Arguments come in the order list, total, current, while the reply is read current first.
         * Both are ints, so a swapped call still compiles.
         */
        public E_ProductList(List<PojoProduct.ItemProducts> mProductList, int total_pages, int current_page) {
            this.mProductList = mProductList;
            this.total_pages = total_pages;
            this.current_page = current_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public List<PojoProduct.ItemProducts> getmProductList() {
            return mProductList;
        }
    }

    /**
     * Carries the whole PojoProductDetail parsed from a detail reply with status "111".
     */
    public static class E_ProductDetailList {
        public PojoProductDetail mProductDetail;

        public E_ProductDetailList(PojoProductDetail mProductDetail) {
            this.mProductDetail = mProductDetail;
        }

        public PojoProductDetail getmProductDetail() {
            return mProductDetail;
        }
    }

    /**
     * Failure of either call, with the server's message, or Api__General.ERROR_MESSAGE without a
     * usable reply.
     */
    public static class E_ProductList_Failed {
        public String message;

        public E_ProductList_Failed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
