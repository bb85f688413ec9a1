/*
 * Turns incoming push messages into system notifications and records each refreshed push token. A
 * message with data goes to handleData, which reads its action value and calls one builder per
 * kind. Each kind has its own channel and tap target: a URL opener, an image viewer, a list screen
 * or the main activity. The image-based builders download their picture synchronously before
 * posting. The builders share a pattern: make a PendingIntent with a random request code, build,
 * create the channel on Android O and later, then notify with a random id. A message with no data
 * falls back to a plain text notification.
 */
package com.elletia.khedutportal.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elletia.khedutportal.Act_Full_Screen_Single_Image_Viewer;
import com.elletia.khedutportal.Act__ArjiList;
import com.elletia.khedutportal.Act__Notification;
import com.elletia.khedutportal.ActivityOpenSharingUrl;
import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.Sp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * TITLE, MESSAGE and ACTION are the keys handleData reads from the data map for the title, the
     * body and the routing action.
     */
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String EMPTY = "";
    public static final String ACTION = "action";
    public static final String IMAGE = "image";
    public static final String DATA = "data";
    public static final String ACTION_DESTINATION = "action_destination";
    /**
     * Channel name and id used by showSimpleNotification and showNotificationWithUrl. On Android O
     * and later a channel's importance, lights and vibration are fixed once it exists on a device,
     * so changing them here affects only devices that have not created it yet.
     */
    public static final String Channel_Name = "Kimlop Notifications";
    public static final String Channel_Id = "Kimlop";
    public static final String TAG = "FirebaseService";


    /**
     * The data map is checked first, so a message with any data goes to handleData even if it also
     * has a notification block. A message with neither is only logged. Firebase runs this off the
     * main thread, which is what lets the builders below download images synchronously.
     */
    @Override
    @SuppressLint("LogNotTimber")
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived ");
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> notificationData = remoteMessage.getData();
            // The map is wrapped in a JSONObject only so it can be logged as one JSON string.
            JSONObject parameters = new JSONObject(notificationData);
            Log.d(TAG, "Notification With Data :- "+parameters.toString());
            handleData(notificationData);
        } else if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification With Message, Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "Refreshed token");
        // Saved through Sp under the key "FirebaseTockenId"; any code reading the token back must
        // use that exact spelling.
        Sp.setStringPref(getApplicationContext(), "FirebaseTockenId", token);
    }

    /**
     * The random id lets several of these notifications stay side by side.
     */
    private void handleNotification(RemoteMessage.Notification notification) {
        String notificationBody = notification.getBody();
        String notificationTitle = notification.getTitle();

        // Title or body may be null when the payload lacks them; they are passed on unchanged.
        showSimpleNotification(getApplicationContext(), notificationTitle, notificationBody, true);
    }

    /**
     * Blog kind: the tap opens ActivityOpenSharingUrl with targetUrl as the "url" extra and the
     * action "convertUrl". The notification posts on its own blog channel, with the downloaded
     * picture in the expanded view.
     */
    public void showBlogNotification(Context context, String title, String message, String bigPicture, String targetUrl) {

        Intent intent = new Intent(context, ActivityOpenSharingUrl.class);
        intent.putExtra("url", targetUrl);
        intent.setAction("convertUrl");

        // nextInt(99 - 10) is nextInt(89), giving 0..88, so the request code falls in 10..98.
        // Intent matching ignores extras, so if two such notifications draw the same code,
        // FLAG_UPDATE_CURRENT makes them share one PendingIntent, and the later "url" replaces the
        // earlier.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(99 - 10) + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"KIMLOP_BLOGS");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // Downloaded before the notification is built, so the notify waits for the full image; a
        // failed download yields null.
        Bitmap bigPictureBitmap = getBitmapFromURL(bigPicture);
        bigPictureStyle.bigPicture(bigPictureBitmap);
        notificationBuilder.setSmallIcon(R.drawable.ic_app_logo_small);
        notificationBuilder.setTicker(title);
        // Sets the notification's "when" field to 0 instead of the current time.
        notificationBuilder.setWhen(0);

        // "" + title turns a null title into the text "null"; the message gets the same treatment
        // below.
        notificationBuilder.setContentTitle("" + title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setStyle(bigPictureStyle);
        // The payload's HTML is rendered to styled text for the collapsed view.
        notificationBuilder.setContentText(Html.fromHtml("" + message));


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; recreating an existing id keeps the user's settings.
        // It just has to exist before notify, since the builder stores only the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("KIMLOP_BLOGS", "Kimlop Blogs Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // nextInt(300 - 20) + 20 gives 20..299. Reusing an id that is still shown replaces that
        // notification instead of adding one.
        notificationManager.notify(new Random().nextInt(300 - 20) + 20, notification);
    }

    /**
     * News kind: the same flow and tap target as showBlogNotification, differing only in channel
     * id and name.
     */
    public void showNewsNotification(Context context, String title, String message, String bigPicture, String targetUrl) {

        Intent intent = new Intent(context, ActivityOpenSharingUrl.class);
        intent.putExtra("url", targetUrl);
        intent.setAction("convertUrl");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(99 - 10) + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"KIMLOP_NEWS");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        Bitmap bigPictureBitmap = getBitmapFromURL(bigPicture);
        bigPictureStyle.bigPicture(bigPictureBitmap);
        notificationBuilder.setSmallIcon(R.drawable.ic_app_logo_small);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(0);

        notificationBuilder.setContentTitle("" + title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setContentText(Html.fromHtml("" + message));


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("KIMLOP_NEWS", "Kimlop News Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(new Random().nextInt(300 - 20) + 20, notification);
    }

    /**
     * Arji kind: the tap opens Act__ArjiList with no extras; the downloaded picture appears only
     * in the expanded view.
     */
    public void showArjiNotification(Context context, String title, String message, String bigPicture) {

        Intent intent = new Intent(context, Act__ArjiList.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(99 - 10) + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"KIMLOP_ARJI");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        Bitmap bitmapFromURL = getBitmapFromURL(bigPicture);
        bigPictureStyle.bigPicture(bitmapFromURL);
        notificationBuilder.setSmallIcon(R.drawable.ic_app_logo_small);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(0);

        notificationBuilder.setContentTitle("" + title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setContentText(Html.fromHtml("" + message));


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("KIMLOP_ARJI", "Kimlop Arji Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(new Random().nextInt(300 - 20) + 20, notification);
    }

    public void showOfferNotification(Context context, String title, String message, String bigPicture) {

        Intent intent = new Intent(context, Act_Full_Screen_Single_Image_Viewer.class);
        // The viewer gets the image URL as "ImageUrl" with action "openUrl", not the bitmap
        // downloaded below.
        intent.putExtra("ImageUrl", bigPicture);
        intent.setAction("openUrl");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(99 - 10) + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"KIMLOP_OFFERS");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        Bitmap bigPictureBitmap = getBitmapFromURL(bigPicture);
        bigPictureStyle.bigPicture(bigPictureBitmap);
        notificationBuilder.setSmallIcon(R.drawable.ic_app_logo_small);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(0);

        notificationBuilder.setContentTitle("" + title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setContentText(Html.fromHtml("" + message));


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("KIMLOP_OFFERS", "Kimlop Offers Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(new Random().nextInt(300 - 20) + 20, notification);
    }

    /**
     * Event kind: same flow and tap target as the blog and news builders, on its own events
     * channel.
     */
    public void showEventNotification(Context context, String title, String message, String bigPicture, String targetUrl) {

        Intent intent = new Intent(context, ActivityOpenSharingUrl.class);
        intent.putExtra("url", targetUrl);
        intent.setAction("convertUrl");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(99 - 10) + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"KIMLOP_EVENTS");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        Bitmap bigPictureBitmap = getBitmapFromURL(bigPicture);
        bigPictureStyle.bigPicture(bigPictureBitmap);
        notificationBuilder.setSmallIcon(R.drawable.ic_app_logo_small);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(0);

        notificationBuilder.setContentTitle("" + title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setContentText(Html.fromHtml("" + message));


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("KIMLOP_EVENTS", "Kimlop Events Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(new Random().nextInt(300 - 20) + 20, notification);
    }

    /**
     * Text-only kind: no picture and no ticker, so it makes no network call; the tap opens
     * Act__Notification.
     */
    public void showRegularNotification(Context context, String title, String message) {

        Intent intent = new Intent(context, Act__Notification.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(99 - 10) + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"KIMLOP_NOTIFICATIONS");
        notificationBuilder.setSmallIcon(R.drawable.ic_app_logo_small);
        notificationBuilder.setWhen(0);

        notificationBuilder.setContentTitle("" + title);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentText(Html.fromHtml("" + message));


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("KIMLOP_NOTIFICATIONS", "Kimlop Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(new Random().nextInt(300 - 20) + 20, notification);
    }

    /**
     * Posts on the shared high-importance channel. The text is held in BigTextStyle, so long
     * bodies can expand. useRandom is unboxed, so callers must pass true or false.
     */
    public void showSimpleNotification( final Context context, String title, String message, final Boolean useRandom) {

        Log.d(TAG, "showSimpleNotification: "+message);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH, lights and vibration apply on O and later; the priority set below
            // covers older versions.
            NotificationChannel notificationChannel = new NotificationChannel(Channel_Id, Channel_Name, NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription("Notifications from Job Service");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(getApplicationContext(), Activity_Main.class);
        // If Activity_Main is already in the task, activities above it are closed and the existing
        // instance receives the intent instead of a new one starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationCompat.Builder mBuilder_MAIN = new NotificationCompat.Builder(context, Channel_Id);

        mBuilder_MAIN.setContentTitle(title);
        NotificationCompat.BigTextStyle bigTextStyle_MAIN = new NotificationCompat.BigTextStyle();
        bigTextStyle_MAIN.bigText(message);
        mBuilder_MAIN.setStyle(bigTextStyle_MAIN);

        mBuilder_MAIN.setSmallIcon(R.drawable.ic_app_logo_small);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels the PendingIntent of any earlier
        // notification built here with a matching intent. Only the newest notification's tap stays
        // live.
        mBuilder_MAIN.setContentIntent(PendingIntent.getActivity(context, 0/*request code*/,
                intent, PendingIntent.FLAG_CANCEL_CURRENT));
        mBuilder_MAIN.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder_MAIN.setColor(Color.WHITE);
        // The notification is removed when tapped.
        mBuilder_MAIN.setAutoCancel(true);
        // With true, the id falls in 20..299 so notifications pile up; with false every call
        // reuses id 0 and replaces the previous one.
        if (useRandom) {

            notificationManager.notify(new Random().nextInt(300 - 20) + 20/*notification Id*/, mBuilder_MAIN.build());
        } else {
            notificationManager.notify(0, mBuilder_MAIN.build());
        }


    }



    /**
     * Returns the decoded bitmap at the given URL, or null when the connection or read fails.
     */
    private Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 1000x800 image decodes to 500x400, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap myBitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the return and the failure path, releasing the connection either way.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Synchronized on this service, so two calls on the same instance never interleave. The action
     * value must be present, since it is compared without a null check. Matching ignores case, so
     * "News" and "NEWS" both choose the news builder.
     */
    private synchronized void handleData(Map<String, String> notificationData) {
        String notificationImage;
        String notificationTitle = notificationData.get(TITLE);
        String notificationBody = notificationData.get(MESSAGE);
        String notificationAction = notificationData.get(ACTION);
        if (notificationAction.equalsIgnoreCase("news")) {
            // The news, event and blog kinds take the picture from "image_url" and the tap target
            // from "post_url".
            notificationImage = notificationData.get("image_url");
            String postUrl = notificationData.get("post_url");
            showNewsNotification(getApplicationContext(), notificationTitle, notificationBody, notificationImage, postUrl);

        } else if (notificationAction.equalsIgnoreCase("event")) {
            notificationImage = notificationData.get("image_url");
            String postUrl = notificationData.get("post_url");
            showEventNotification(getApplicationContext(), notificationTitle, notificationBody, notificationImage, postUrl);
        } else if (notificationAction.equalsIgnoreCase("blog")) {
            notificationImage = notificationData.get("image_url");
            String postUrl = notificationData.get("post_url");
            showBlogNotification(getApplicationContext(), notificationTitle, notificationBody, notificationImage, postUrl);
        } else if (notificationAction.equalsIgnoreCase("banner")) {
            // A "banner" action becomes an offer notification whose tap shows the same image full
            // screen.
            notificationImage = notificationData.get("image_url");
            showOfferNotification(getApplicationContext(), notificationTitle, notificationBody, notificationImage);
        } else if (notificationAction.equalsIgnoreCase("notification")) {
            showRegularNotification(getApplicationContext(), notificationTitle, notificationBody);
        }  else if (notificationAction.equalsIgnoreCase("itemarji")) {
            notificationImage = notificationData.get("image_url");
            showArjiNotification(getApplicationContext(), notificationTitle, notificationBody, notificationImage);
        } else if (notificationAction.equalsIgnoreCase("home")) {
            // "home" reuses the plain text path, with a random id and a tap that opens the main
            // activity.
            showSimpleNotification(getApplicationContext(), notificationTitle, notificationBody, true);
        }

        // Runs for every action, including one matching no branch, which posts nothing but is
        // still logged.
        Log.d(TAG, "handleData: " +
                "\n" +
                " title:" + notificationTitle +
                "\n" +
                "-message:" + notificationBody +
                "\n" +
                "-action:" + notificationData.get(ACTION));
    }

    /**
     * Shares the high-importance channel with showSimpleNotification but uses
     * ic_notification_icon. The tap opens Act__Notification with the extra "OPEN" set to "YES". No
     * URL is read or attached.
     */
    public void showNotificationWithUrl(Context context, String title, String message) {


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(Channel_Id, Channel_Name, NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription("Notifications from Job Service");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(getApplicationContext(), Act__Notification.class);
        intent.putExtra("OPEN","YES");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationCompat.Builder mBuilder_MAIN = new NotificationCompat.Builder(context, Channel_Id);

        mBuilder_MAIN.setContentTitle(title);
        NotificationCompat.BigTextStyle bigTextStyle_MAIN = new NotificationCompat.BigTextStyle();
        bigTextStyle_MAIN.bigText(message);
        mBuilder_MAIN.setStyle(bigTextStyle_MAIN);

        mBuilder_MAIN.setSmallIcon(R.drawable.ic_notification_icon);
        mBuilder_MAIN.setContentIntent(PendingIntent.getActivity(context, 0/*request code*/,
                intent, PendingIntent.FLAG_CANCEL_CURRENT));
        mBuilder_MAIN.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder_MAIN.setColor(Color.WHITE);
        mBuilder_MAIN.setAutoCancel(true);


        // Fixed id 0 is the one showSimpleNotification uses when useRandom is false, so either
        // call replaces the other's notification.
        notificationManager.notify(0/*notification Id*/, mBuilder_MAIN.build());


    }
}
