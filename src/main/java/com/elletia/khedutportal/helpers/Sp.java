/*
 * Wraps one private SharedPreferences file, named by mypreference, with typed getters and setters,
 * JSON list storage and key checks. Strings pass through Utils.encrypt before storage and
 * Utils.decrypt on reads, so values written by setStringPref must be read back with getStringPref.
 * Lists are stored as Gson JSON under a key the caller chooses. Writes use commit, which blocks
 * until saved; removePref is the only one that uses apply.
 */
package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elletia.khedutportal.pojo.PojoBookmarked;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sp {

    public static final String TAG = "SP";
    public static final String mypreference = "com.elletia.khedutportal";

    /**
     * When no preferences object is returned, the getters fall back to the default and the setters
     * return false.
     */
    public static int getIntegerPref(Context mContext, String id, int defaultValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(id, defaultValue);
        }
        return defaultValue;
    }

    public static boolean setIntegerPref(Context mContext, String id, int value) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(id, value);
            return edit.commit();
        }
        return false;
    }

    public static boolean getBoolPref(Context mContext, String id, boolean defaultValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(id, defaultValue);
        }
        return defaultValue;
    }

    public static boolean setBoolPref(Context mContext, String id, boolean value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(id, value);
            return edit.commit();
        }
        return false;
    }

    public static String getStringPref(Context mContext, String id, String defaultValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // The default is encrypted first so that the single decrypt call below handles both a
            // stored value and the fallback for a missing key.
            String newDefault = Utils.encrypt(defaultValue);
            String value = sharedPreferences.getString(id, newDefault);
            return Utils.decrypt(value);
        }
        return Utils.decrypt(null);
    }

    public static boolean setStringPref(Context mContext, String id, String value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A null or empty key is rejected with false, and nothing is written.
        if (sharedPreferences != null && !TextUtils.isEmpty(id)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(id, Utils.encrypt(value));
            return edit.commit();
        }
        return false;
    }

    public static <T> void setObjectList(Context mContext, List<T> objects, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // Unlike setStringPref, this stores the JSON without Utils.encrypt, and getObjectList
        // reads it back directly. The result of commit is discarded.
        editor.putString(value,gson.toJson(objects));
        editor.commit();
    }

    /**
     * isContainsKey and isPrefrenceExist give the same answer: whether the key is present,
     * whatever type its value has.
     */
    public static boolean isContainsKey(Context mContext,String myKey) {
        SharedPreferences sp = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sp.contains(myKey))
        {
            return true;
        }
        return false;
    }

    /**
     * Always reads back as a list of PojoBookmarked, whatever element type setObjectList stored.
     * An absent key reads as an empty list.
     */
    public static List<PojoBookmarked> getObjectList(Context mContext, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        List<PojoBookmarked> objectList = new ArrayList<>();
        String str = sp.getString(value,"[]");
        Type type = new TypeToken<List<PojoBookmarked>>() {
        }.getType();
        // Gson builds a new list from the stored JSON, replacing the placeholder list created
        // above.
        objectList= gson.fromJson(str,type);
        return objectList;
    }


    public static boolean isPrefrenceExist(Context mContext, String value)
    {
        SharedPreferences sp = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (sp.contains(value) == true)
        {
            return true;
        }
        return false;
    }

    public static void removePref(Context mContext, String name) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if(sharedPreferences != null){
            // apply writes in the background, so the method returns before the change reaches the
            // file.
            sharedPreferences.edit().remove(name).apply();
        }


    }

}
