package com.elletia.khedutportal.apiclass;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import b.b.k.m_2;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.Constants;

import d.g.c.a0;
import d.g.c.c0.o;
import d.g.c.c_2;
import d.g.c.j_2;
import d.g.c.x;

import i.u;
import i.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import l.b_2;
import l.d_2;
import l.l_2;
import l.n;
import l.q;

/**
 * Checks the server's version name against the installed one and shows an update dialog on a
 * mismatch. Device info is sent after every successful check.
 */
public class ApiCheckForUpdate {
    public static final String TAG = "ApiCheckForUpdate";
    /**
     * Built on the first getRetrofitInstance call and reused by every later call.
     */
    public static l.o retrofit = null;
    public static j_2 gsonClient;

    static {
        // gsonClient is built once, when the class loads, from empty factory lists.
        o excluder = o.h;
        x longSerializationPolicy = x.DEFAULT;
        c_2 fieldNamingPolicy = c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<a0> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        int factoryCount = factories.size();
        // Both lists are empty here, so capacity is 0 + 0 + 3 = 3.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        List allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Reversal puts later-added factories first. With empty lists it changes nothing.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        gsonClient = new j_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
    }

    /**
     * Only the first call builds the instance. Later calls return it even if Constants.baseurl has
     * changed since.
     */
    public static l.o getRetrofitInstance() {
        if (retrofit == null) {
            l_2 platform = l_2.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String baseurl = Constants.baseurl;
            q.a(baseurl, "baseUrl == null");
            u baseUrl = u.c(baseurl);
            // A null result means Constants.baseurl could not be parsed, so this fails before any
            // instance is built.
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseurl);
            }
            q.a(baseUrl, "baseUrl == null");
            // The last segment is "" only when the URL ends in "/". For example, ".../api/" gives
            // [..., "api", ""]. Without the slash, relative paths such as "about_version.php"
            // would replace the last segment under standard URL resolution.
            List<String> pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            j_2 gson = ApiCheckForUpdate.gsonClient;
            // gsonClient is set in the static block, so this throws only if the field was later
            // set to null.
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            l.r.a.a_2 converterFactory = new l.r.a.a_2(gson);
            q.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            y client = new y();
            Executor callbackExecutor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.add(platform.a(callbackExecutor));
            List allConverterFactories = new ArrayList<>(converterFactories.size() + 1);
            // List order is kept: l.a_2 stays ahead of the converter built from gsonClient.
            allConverterFactories.add(new l.a_2());
            allConverterFactories.addAll(converterFactories);
            // Both factory lists are handed over as unmodifiable views.
            retrofit = new l.o(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        }
        return retrofit;
    }

    /**
     * The check runs asynchronously. thisCon must stay usable until the callback runs, because it
     * supplies the package manager, hosts the dialog and starts the next API call.
     */
    public static void callApi(final m_2 thisCon) {
        final ApiCalls api = getRetrofitInstance().a(ApiCalls.class);
        b_2<ResponseUpdate> call = api.checkForUpdate(Constants.api_key);
        call.a(new d_2<ResponseUpdate>() {
            @Override
            public void onResponse(b_2<ResponseUpdate> call, n<ResponseUpdate> response) {
                String versionName = null;
                try {
                    // The installed version name is compared as an exact string with the server's
                    // version_name.
                    versionName = thisCon.getPackageManager().getPackageInfo(thisCon.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Device info is sent only after a successful check, whether or not the dialog is
                // shown. Unsuccessful responses and onFailure only log.
                if (response.a.a()) {
                    if (!versionName.equals(response.b.getVersion_name())) {
                        showCustomDialog(thisCon, response.b);
                    }
                    ApiDeviceInfo.callApi(thisCon);
                } else {
                    Log.e(TAG, "Response Not Successful");
                }
            }

            @Override
            public void onFailure(b_2<ResponseUpdate> call, Throwable t) {
                Log.e(TAG, "ApiCheckForUpdate onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Builds and shows the update dialog. When update_required is true, the close layout is hidden
     * and back cannot cancel, which leaves only the store button.
     */
    public static void showCustomDialog(m_2 thisCon, ResponseUpdate responseUpdate) {
        final Dialog dialog = new Dialog(thisCon);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_update);
        // lp copies the attributes from before show(), and it is applied only at the end, after
        // dialog.show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView updateTitle = (TextView) dialog.findViewById(R.id.update_title);
        TextView updateDescription = (TextView) dialog.findViewById(R.id.update_description);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.layout_closee);
        // String concatenation turns a null title into the text "null".
        updateTitle.setText("" + responseUpdate.getTitle());
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateDescription.setText(Html.fromHtml(responseUpdate.getVersion_message(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            updateDescription.setText(Html.fromHtml(responseUpdate.getVersion_message()));
        }

        if (responseUpdate.getUpdateRequired()) {
            relativeLayout.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }

        // Touching outside never dismisses, even for an optional update. That case closes through
        // bt_close or back.
        dialog.setCanceledOnTouchOutside(false);
        ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatButton bt_follow = (AppCompatButton) dialog.findViewById(R.id.bt_follow);
        bt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisCon.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + thisCon.getResources().getString(R.string.App_ID))));
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public interface ApiCalls {
        @l.s.d_2
        @l.s.l_2("about_version.php")
        b_2<ResponseUpdate> checkForUpdate(@l.s.b_2("apikey") String apikey);
    }

    public class ResponseUpdate {

        @d.g.c.b0.a_2
        @d.g.c.b0.c_2("version_name")
        public String version_name;
        @d.g.c.b0.a_2
        @d.g.c.b0.c_2("version_title")
        public String title;
        @d.g.c.b0.a_2
        @d.g.c.b0.c_2("version_message")
        public String version_message;
        @d.g.c.b0.a_2
        @d.g.c.b0.c_2("update_required")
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
