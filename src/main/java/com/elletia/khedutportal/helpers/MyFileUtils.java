/*
 * Builds and creates on demand the app's folders: a folder named after the app under the shared
 * public Pictures directory, with Image and Video subfolders inside it, and a folder of the same
 * name inside the app cache. Both base paths are fixed when the class loads, so MyApp's context
 * must be ready before first use. Each getter creates missing folders with mkdir, ignores its
 * result and returns the absolute path.
 */
package com.elletia.khedutportal.helpers;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.elletia.khedutportal.MyApp;
import com.elletia.khedutportal.R;

import java.io.File;

public class MyFileUtils {
    public static final File App_Path = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + "/" + MyApp.getAppContext().getResources().getString(R.string.app_name));
    public static final File App_Cache_Path = new File(
            MyApp.getAppContext().getCacheDir().getAbsolutePath()
                    + "/" + MyApp.getAppContext().getResources().getString(R.string.app_name));

    /**
     * Broadcasts a media-scanner request for the file at the given path so that it can be indexed.
     */
    private void galleryAddPic(String mCurrentPhotoPath) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        MyApp.getAppContext().sendBroadcast(mediaScanIntent);
    }


    public static String getAppDirectory()
    {
        if(!App_Path.exists())
            App_Path.mkdir();
        return App_Path.getAbsolutePath();
    }

    public static String getCacheDirectory()
    {
        if(!App_Cache_Path.exists())
            App_Cache_Path.mkdir();
        return App_Cache_Path.getAbsolutePath();
    }

    public static String getImageDirectory()
    {
        if(!App_Path.exists())
            App_Path.mkdir();

        // The base folder is created first because mkdir makes only the last path segment.
        File directory = new File(App_Path.getAbsolutePath() + "/Image");
        if(!directory.exists())
            directory.mkdir();
        return directory.getAbsolutePath();
    }

    public static String getVideoDirectory()
    {
        if(!App_Path.exists())
            App_Path.mkdir();

        File directory = new File(App_Path.getAbsolutePath() + "/Video");
        if(!directory.exists())
            directory.mkdir();
        return directory.getAbsolutePath();
    }
}
