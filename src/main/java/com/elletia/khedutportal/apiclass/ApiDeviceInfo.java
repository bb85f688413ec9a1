/*
 * Collects device identifiers and sends them to the server once as a single JSON string. callApi
 * packs a unique device id, the wlan0 and eth0 MAC addresses, an IP address and the stored
 * Firebase token into one object. It posts that object as the "detail" form field through the
 * shared Volley queue. The IS_CALL_API preference gates the upload. It reads true when unset, a
 * response that parses as JSON sets it false so later calls skip the request, and a parse or
 * network error sets it back to true so the next call sends again. ApiCheckForUpdate calls this
 * after each successful version check.
 */
package com.elletia.khedutportal.apiclass;

import android.content.Context;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.DeviceInfoUtils;
import com.elletia.khedutportal.helpers.Sp;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiDeviceInfo {
    public final static String TAG = "ApiDeviceInfo";

    public static void callApi(final Context context) {
        String deviceId = DeviceInfoUtils.getUniqueDeviceId(context);
        String result_wifi_mac = DeviceInfoUtils.getMACAddressByInterface("wlan0");
        String result_wired_mac = DeviceInfoUtils.getMACAddressByInterface("eth0");
        String result_ip_add = DeviceInfoUtils.getIPAddress(false);
        // Falls back to an empty string when no token has been stored under FirebaseTockenId.
        String firebaseTockenId = Sp.getStringPref(context, "FirebaseTockenId", "");

        Log.d(TAG, "callApi: firebaseTocken: " + firebaseTockenId);

        // Stays null if building the JSON object throws, and that null then becomes the detail
        // value.
        String finalJson = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("mokup_device", deviceId);
            obj.put("mokup_token", firebaseTockenId);
            obj.put("mokup_mac_lan", result_wifi_mac);
            obj.put("mokup_mac_eth", result_wired_mac);
            obj.put("mokup_ip", result_ip_add);
            finalJson = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, finalJson);

        // Defaults to true, so the very first call always sends.
        if (Sp.getBoolPref(context, "IS_CALL_API", true)) {
            // Copied into a final local so that the anonymous getParams override can capture it.
            final String finalJson1 = finalJson;

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.api_device_info,
                    response -> {
                        Log.e(TAG, "ApiDeviceInfo => response " + response);
                        try {
                            // Any body that parses as a JSON object counts as success, and its
                            // status is never read.
                            JSONObject obj = new JSONObject(response);
                            Sp.setBoolPref(context, "IS_CALL_API", false);
                        } catch (JSONException jsonException) {
                            // A reply that is not JSON keeps the flag true so that the next
                            // callApi retries.
                            Sp.setBoolPref(context, "IS_CALL_API", true);
                            Log.e(TAG, "ApiDeviceInfo JSONException:- " + jsonException.getMessage() + " \n response :- " + response);
                        }
                    },
                    error -> {
                        // Network errors also leave the flag true for a retry.
                        Sp.setBoolPref(context, "IS_CALL_API", true);
                        Log.e(TAG, "ApiDeviceInfo :- " + error.getMessage());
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
                    params.put("apikey", Constants.api_key);
                    params.put("detail", finalJson1);

                    return params;
                }
            };
            MyApp.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Reached only when the flag already reads false, so it stays false and nothing is
            // sent.
            Sp.setBoolPref(context, "IS_CALL_API", false);
        }
    }

    /**
     * Retrofit mapping for a form POST of apikey and detail to user_mokup.php. callApi sends
     * through Volley and Constants.api_device_info instead.
     */
    public interface ApiCalls {
        @FormUrlEncoded
        @POST("user_mokup.php")
        Call<PojoDeviceInfoResponse> sendDeviceInfo(@Field("apikey") String apikey, @Field("detail") String detail);
    }

    /**
     * Gson model for a response carrying a single status string.
     */
    public class PojoDeviceInfoResponse {

        @Expose
        @SerializedName("status")
        public String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
