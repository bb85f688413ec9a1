package com.elletia.khedutportal;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import b.b.k.o;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elletia.khedutportal.helpers.Sp;

import d.b.b.m_2;
import d.b.b.n;
import d.b.b.v.j_2;
import d.g.a.c.k.h_2;
import d.g.b.c_2;
import d.g.b.m.a_2;
import d.g.b.m.d_2;

/**
 * Holds the static instance and the single request queue for the app. getInstance returns null
 * until onCreate has run.
 */
public class MyApp extends Application {
    public static final String TAG = MyApp.class.getSimpleName();
    public static MyApp mInstance;
    public static Context mContext;
    public n mRequestQueue;

    /**
     * Builds a context from the current configuration unchanged, so no locale is forced here.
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

    public <T> void addToRequestQueue(m_2<T> req) {
        req.setTag(TAG);
        getRequestQueue().a(req);
    }

    /**
     * A null or empty tag falls back to TAG.
     */
    public <T> void addToRequestQueue(m_2<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.a(tag);
        }
    }

    /**
     * The queue is created on first use from the application context and then reused for every
     * later request.
     */
    public n getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = j_2.a(getApplicationContext());
        return mRequestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = this;

        // mContext is replaced by this wrapper, so getAppContext returns the wrapper rather than
        // the Application.
        mContext = createContextWrapperForLocale(getApplicationContext());

        o.a(true);

        c_2.a(this);
        saveFirebaseTockenId();
    }


    public void saveFirebaseTockenId() {
        // Runs asynchronously. On failure it logs and keeps any previously stored token. On
        // success it overwrites "FirebaseTockenId", which Fragment_Home reads.
        FirebaseInstanceId.o().b().a(new d.g.a.c.k.c_2<a_2>() {
            @Override
            public void onComplete(h_2<a_2> task) {
                if (!task.d()) {
                    Log.w(TAG, "getInstanceId failed", task.a());
                    return;
                }
                //now this line will return token
                String token = ((d_2) task.b()).b;
                Log.i(TAG, "getInstanceId failed", task.a());

                Sp.setStringPref(getApplicationContext(), "FirebaseTockenId", token);
            }
        });
    }
}
