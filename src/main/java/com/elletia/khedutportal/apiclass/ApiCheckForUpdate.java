/*
 * Asks the server for its current app version and shows an update dialog when the installed
 * version name differs from it. callApi sends a form POST with the API key through a Retrofit
 * client that is built once and shared, and whose callbacks run on the main thread. On a
 * successful response it reads the installed version from the package manager and, if needed,
 * builds the dialog in showCustomDialog from the parsed ResponseUpdate. It then starts the
 * device-info upload in ApiDeviceInfo. The dialog can be dismissed by the user only when the
 * server marks the update as optional.
 */
package com.elletia.khedutportal.apiclass;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AppCompatActivity;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.Constants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ApiCheckForUpdate {
    public static final String TAG = "ApiCheckForUpdate";
    /**
     * Stays null until the first getRetrofitInstance call and is then reused for every later
     * request, so the base URL is fixed when it is first built.
     */
    public static Retrofit retrofit = null;
    public static Gson gsonClient;

    static {
        // Lenient mode lets Gson accept JSON that strict parsing would reject, and every response
        // parsed through the shared Retrofit client uses it.
        gsonClient = new GsonBuilder().setLenient().create();
    }

    /**
     * Returns the cached client, building it on the first call from Constants.baseurl and the
     * shared lenient Gson.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(Constants.baseurl).addConverterFactory(GsonConverterFactory.create(gsonClient))
                    // Callbacks on the main thread, as Retrofit's Android platform does.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }

    /**
     * Takes the activity both as the context for the package lookup and as the owner of the
     * dialog.
     */
    public static void callApi(final AppCompatActivity thisCon) {
        final ApiCalls api = getRetrofitInstance().create(ApiCalls.class);
        Call<ResponseUpdate> call = api.checkForUpdate(Constants.api_key);
        call.enqueue(new Callback<ResponseUpdate>() {
            @Override
            public void onResponse(Call<ResponseUpdate> call, Response<ResponseUpdate> response) {
                // Stays null if the package lookup throws.
                String versionName = null;
                try {
                    versionName = thisCon.getPackageManager().getPackageInfo(thisCon.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // A non-2xx response is only logged, so it opens no dialog and makes no
                // device-info call.
                if (response.isSuccessful()) {
                    // Any difference in the strings opens the dialog, not only a newer server
                    // version. For example, an installed "1.2" against a server "1.3" or "1.1"
                    // shows it in both cases.
                    if (!versionName.equals(response.body().getVersion_name())) {
                        showCustomDialog(thisCon, response.body());
                    }
                    // Runs after every successful check, whether or not a dialog was shown.
                    ApiDeviceInfo.callApi(thisCon);
                } else {
                    Log.e(TAG, "Response Not Successful");
                }
            }

            @Override
            public void onFailure(Call<ResponseUpdate> call, Throwable t) {
                // Network and conversion errors are only logged, and no dialog or device-info call
                // follows.
                Log.e(TAG, "ApiCheckForUpdate onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Fills the dialog_update layout from the response and wires its close and store buttons.
     */
    public static void showCustomDialog(AppCompatActivity thisCon, ResponseUpdate responseUpdate) {
        final Dialog dialog = new Dialog(thisCon);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        // Starts from the dialog window's current attributes so that only the width and height
        // change. The result is applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView updateTitle = dialog.findViewById(R.id.update_title);
        TextView updateDescription = dialog.findViewById(R.id.update_description);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.layout_closee);
        // Concatenating with "" turns a null title into the text "null".
        updateTitle.setText("" + responseUpdate.getTitle());
        // The flags overload of Html.fromHtml needs API 24 (N), so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateDescription.setText(Html.fromHtml(responseUpdate.getVersion_message(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            updateDescription.setText(Html.fromHtml(responseUpdate.getVersion_message()));
        }

        // A required update hides the close layout and ignores the back button. An optional one
        // shows the close layout and allows back to dismiss.
        if (responseUpdate.getUpdateRequired()) {
            relativeLayout.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }

        // Touching outside never dismisses the dialog, whether or not the update is required.
        dialog.setCanceledOnTouchOutside(false);
        ImageButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatButton bt_follow = dialog.findViewById(R.id.bt_follow);
        bt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing through a market: URI built from the App_ID string
                // resource. The dialog stays open behind it.
                thisCon.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + thisCon.getResources().getString(R.string.App_ID))));
            }
        });
        dialog.show();
        // Set after show() so that the WRAP_CONTENT width and height apply to the displayed
        // window.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Retrofit maps this to a form-encoded POST of the apikey field to about_version.php, resolved
     * against the base URL.
     */
    public interface ApiCalls {
        @FormUrlEncoded
        @POST("about_version.php")
        Call<ResponseUpdate> checkForUpdate(@Field("apikey") String apikey);
    }

    public class ResponseUpdate {

        @Expose
        @SerializedName("version_name")
        public String version_name;
        @Expose
        @SerializedName("version_title")
        public String title;
        @Expose
        @SerializedName("version_message")
        public String version_message;
        @Expose
        @SerializedName("update_required")
        public Boolean isUpdateRequired;

        public String getTitle() {
            return title;
        }

        public Boolean getUpdateRequired() {
            return isUpdateRequired;
        }

        public String getVersion_message() {
            return version_message;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateRequired(Boolean updateRequired) {
            isUpdateRequired = updateRequired;
        }

        public void setVersion_message(String version_message) {
            this.version_message = version_message;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }
}
