/*
 * Holds the single Application instance for static access, a Volley request queue built on first
 * use and shared by the app's network calls, and a configuration-based context wrapper. On start
 * it stores itself, builds the wrapper, enables vector drawables from resources and starts
 * Firebase, then fetches the Firebase instance-id token in the background and saves it to
 * preferences.
 */
package com.elletia.khedutportal;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elletia.khedutportal.helpers.Sp;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;

public class MyApp extends Application {
    public static final String TAG = MyApp.class.getSimpleName();
    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    public static MyApp mInstance;
    public static Context mContext;
    public RequestQueue mRequestQueue;

    /**
     * Builds a context from the current configuration, unchanged, and wraps it in a
     * ContextWrapper.
     */
    public static ContextWrapper createContextWrapperForLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();

        Context configurationContext = context.createConfigurationContext(configuration);
        return new ContextWrapper(configurationContext);
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static synchronized MyApp getInstance() {
        return mInstance;
    }

    /**
     * Every request gets the shared TAG, so cancelPendingRequests(TAG) cancels all requests queued
     * this way.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * The queue is created on the first call and reused after that, so the first request pays the
     * setup cost.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // mContext holds this wrapper, so getAppContext returns the wrapper rather than
        // the Application.
        mContext = createContextWrapperForLocale(getApplicationContext());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Firebase is initialized before the token fetch, which needs the default FirebaseApp.
        FirebaseApp.initializeApp(this);
        saveFirebaseTockenId();
    }


    /**
     * Returns at once; the listener runs later with the token or an error.
     */
    public void saveFirebaseTockenId() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                //now this line will return token
                String token = task.getResult().getToken();
                Log.i(TAG, "getInstanceId failed", task.getException());

                // Fragment_Home reads this key; on failure the listener returns before this line,
                // so the stored value stays as it was.
                Sp.setStringPref(getApplicationContext(), "FirebaseTockenId", token);
            }
        });
    }
}
