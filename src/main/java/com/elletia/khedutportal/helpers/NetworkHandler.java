/*
 * Sends two paged POST requests through the app's Volley queue and turns each reply into EventBus
 * events: one request lists the photos in a group, the other lists the gallery. Both send
 * form-encoded parameters with the API key and parse the JSON reply. Each then posts either a
 * success event carrying the parsed model and page numbers or a failure event carrying a message.
 * Callers subscribe to the Evvents types instead of getting a return value. Network errors, parse
 * errors and server-reported failures all arrive as the same failure event type.
 */
package com.elletia.khedutportal.helpers;

import android.os.Handler;
import android.util.Log;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.pojo.gallerypojo.ModelPhotoGallery;
import com.elletia.khedutportal.pojo.gallerypojo.ModelPhotoGrid;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHandler {
    public static final String TAG = "NetworkHandler";

    /**
     * The arguments go straight into the form fields as strings, so the caller formats the page
     * number and page size. The request is queued and the method returns at once.
     */
    public static void Api_Get_Photo_List(final String GroupId,final String Curr_Page, final String PerPage) {

        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_get_photo_by_group,
                response -> {
                    Log.e(TAG, "Api_Get_Photo_List => response " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // All four fields are read before the status switch. A response missing
                        // any of them is logged as a JSONException and posts the failure event,
                        // whatever its status.
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        Integer Curr_page = jsonObject.getInt("current_page");
                        Integer Total_page = jsonObject.getInt("total_page");

                        // Only the two listed status values post an event; any other status leaves
                        // subscribers with no event at all.
                        switch (status) {
                            case "110":
                                EventBus.getDefault().post(new Evvents.Event_Photo_Grid_Fail(message));
                                 break;
                            case "111":
                                // Gson reads the whole reply again into ModelPhotoGrid. Only its
                                // url list and the two page numbers go into the success event.
                                ModelPhotoGrid modelPhotoGrid = new Gson().fromJson(jsonObject.toString(), ModelPhotoGrid.class);
                                Log.e(TAG, "Api_Get_Photo_List Size :- " + modelPhotoGrid.getUrl().size());
                                // The success event is posted 200 ms later through a Handler bound
                                // to the thread running this callback, so subscribers get it after
                                // the callback returns. Failure events are posted immediately.
                                new Handler().postDelayed(() -> EventBus.getDefault().post(new Evvents.Event_Photo_Grid(modelPhotoGrid.getUrl(),Total_page,Curr_page)), 200);
                                break;
                        }

                    } catch (JSONException e) {

                        Log.e(TAG, "Api_Get_Photo_List :- " + e.getMessage() + " \n response :- " + response);
                        EventBus.getDefault().post(new Evvents.Event_Photo_Grid_Fail(Api__General.ERROR_MESSAGE));
                    }

                }, error -> {
                    // Volley errors such as timeouts or HTTP failures post the generic error
                    // message, because no server message is available here.
                    Log.e(TAG, "Api_Get_Photo_List :- " + error.getMessage());
                    EventBus.getDefault().post(new Evvents.Event_Photo_Grid_Fail(Api__General.ERROR_MESSAGE));
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                // Volley calls this while building the body, reading the values from the arguments
                // the lambda captured.
                Map<String, String> params = new HashMap<>();
                params.put("data_perpage",PerPage);
                params.put("current_page",Curr_Page);
                params.put("id_image_group",GroupId);
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);
    }

    /**
     * Follows the same flow as Api_Get_Photo_List but for the gallery list. The page size is fixed
     * at 10, and the caller supplies only the page number.
     */
    public static void Api_PhotoGallery_List(final String Curr_Page) {

        StringRequest request = new StringRequest(Request.Method.POST, Constants.api_photo_gallery,
                response -> {
                    Log.e(TAG, "Api_PhotoGallery_List => response " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        Integer Curr_page = jsonObject.getInt("current_page");
                        Integer Total_page = jsonObject.getInt("total_page");

                        switch (status) {
                            case "110":
                                EventBus.getDefault().post(new Evvents.Event_PhotoGallery_Fail(message));
                                break;
                            case "111":
                                ModelPhotoGallery modelPage = new Gson().fromJson(jsonObject.toString(), ModelPhotoGallery.class);
                                // The success event carries both the parsed model and its maindata
                                // list, taken here as a raw List.
                                List mainData = modelPage.getMaindata();
                                Log.e(TAG, "Api_PhotoGallery_List_Size :- " + mainData.size());
                                new Handler().postDelayed(() -> EventBus.getDefault().post(new Evvents.Event_PhotoGallery(modelPage,mainData, Total_page,Curr_page)), 200);
                                break;
                        }

                    } catch (JSONException e) {

                        Log.e(TAG, "Api_PhotoGallery_List :- " + e.getMessage() + " \n response :- " + response);
                        EventBus.getDefault().post(new Evvents.Event_PhotoGallery_Fail(Api__General.ERROR_MESSAGE));
                    }

                }, error -> {
                    Log.e(TAG, "Api_PhotoGallery_List :- " + error.getMessage());
                    EventBus.getDefault().post(new Evvents.Event_PhotoGallery_Fail(Api__General.ERROR_MESSAGE));
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("data_perpage","10");
                params.put("current_page",Curr_Page);
                params.put("apikey", Constants.api_key);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);
    }
}
