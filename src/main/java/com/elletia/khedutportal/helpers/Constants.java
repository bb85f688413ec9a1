/*
 * Holds intent extra keys, preference keys and endpoint URLs. Most URLs are built when the class
 * loads by joining the native BaseUrl() with a native or literal path. The native library must
 * therefore be loaded before any of those field initialisers run, which the static block placed
 * above them does. Plain string and int constants are compile-time constants that get inlined, so
 * reading them loads neither the class nor the library.
 */
package com.elletia.khedutportal.helpers;

import com.elletia.khedutportal.MyApp;

public class Constants {

    public static final int Duration_Long = 3000;
    public static final int Duration_Short = 400;

    public static final int Login_Code = 485;

    public static final String In_Category_Id = "Intent_Category_Id";
    public static final String In_Category_Name = "Intent_Category_Name";
    public static final String In_Product_Id = "Intent_Product_Id";
    public static final String In_Product_Name = "Intent_Product_Name";
    public static final String in_preview_image = "preview_image_image";
    public static final String in_preview_title = "preview_image_title";


    public static final String PerPage = "20";

    public static final String pref_bookmarked_list = "pref_book_marked_list_list";

    public static final String pref_temp_otp_mail = "forgot_temp_otp_mail";
    public static final String pref_is_user_logged_in = "is_user_logged_in";
    public static final String pref_fingerprint = "is_ask_fingerprint";
    public static final String pref_id = "login_user_id";
    public static final String pref_username = "login_username";

    public static final String pref_last_total_notifications = "last_total_notifications";


    public static final String pref_firebase_tocken = "FirebaseTockenId";
    public static final String pref_terms_dialog = "is_terms_dialog";


    public static final String in_group_id = "group_id";

    public static final String pref_counting_int_list = "pref_counting_int_list";


    /**
     * Both accessors call Sp with the application context from MyApp and pass the full
     * api_get_sharing_text URL as the second argument. They can only run after the class has been
     * initialised, so that field is already set.
     */
    public static  String getSharingText() {
        return Sp.getStringPref(MyApp.getAppContext(), api_get_sharing_text,"");
    }

    public static void setSharingText(String text) {
        Sp.setStringPref(MyApp.getAppContext(), api_get_sharing_text, text);
    }


    static {
        System.loadLibrary("native-lib");
    }

    public native static String AESKEY();

    /**
     * Each of these fields calls into native code once, when the class is initialised, and keeps
     * the returned string.
     */
    public static final String Aes_Key = AESKEY();
    public static final String true_bool = TRUEBoolVal();
    public static final String false_bool = FalseBoolVal();

    public static final String api_key = APIKEY();
    public  static final String baseurl = BaseUrl();

    /**
     * Each endpoint calls BaseUrl() again and appends its path, so a change to the base affects
     * all of them.
     */
    public static final String api_category = BaseUrl() + CategoryUrl();
    public static final String api_products = BaseUrl() + ProductUrl();
    public static final String api_products_detail = BaseUrl() + ProductDetailUrl();

    public static final String api_home_slider = BaseUrl() + HomeSlider();

    public static final String api_offers_list = BaseUrl() + OffersList();

    public static final String api_submit_inquiry = BaseUrl() + SubmitInquiryUrl();

    public static final String api_notifications = BaseUrl() + NotificationsUrl();

    public static final String api_events = BaseUrl() + EventsUrl();

    public static final String api_news = BaseUrl() + NewsUrl();

    public static final String api_blog = BaseUrl() + BlogUrl();

    public static final String api_photo_gallery = BaseUrl() + PhotoGalleryUrl();

    public static final String api_get_photo_by_group = BaseUrl() + GetPhotoByGroupUrl();

    public static final String api_terms = BaseUrl() + TermsUrl();

    public static final String api_contact_us = BaseUrl() + ContactUsUrl();

    /**
     * A few endpoints append a literal file name instead of a native path.
     */
    public static final String api_get_sharing_text = BaseUrl() + "sharing_text.php";

    public static final String api_device_info = BaseUrl() + DeviceInfoUrl();

    public static final String api_video_list = BaseUrl() + VideoList();

    public static final String url_aboutus_webview = BaseUrl() + "about_us.php";
    public static final String url_arji_webview = BaseUrl() + ARJI();
    public static final String url_franchise_webview = BaseUrl() + "franchise_request.php";
    public static final String url_notification_webview = BaseUrl() + AllNotifications();
    public static final String url_our_stores_webview = BaseUrl() + "store.php";

    public static final String url_convert_share_url = BaseUrl() + ConvertShareUrl();

    /**
     * These are implemented in native-lib. Each needs a matching exported native symbol, or the
     * first call throws UnsatisfiedLinkError.
     */
    public native static String BaseUrl();
    public native static String TRUEBoolVal();
    public native static String FalseBoolVal();
    public native static String APIKEY();
    public native static String CategoryUrl();
    public native static String ProductUrl();
    public native static String ProductDetailUrl();
    public native static String HomeSlider();
    public native static String OffersList();
    public native static String SubmitInquiryUrl();
    public native static String NotificationsUrl();
    public native static String EventsUrl();
    public native static String NewsUrl();
    public native static String BlogUrl();
    public native static String PhotoGalleryUrl();
    public native static String GetPhotoByGroupUrl();
    public native static String TermsUrl();
    public native static String ContactUsUrl();
    public native static String DeviceInfoUrl();
    public native static String VideoList();
    public native static String ConvertShareUrl();

    public native static String ARJI();
    public native static String AllNotifications();

}
