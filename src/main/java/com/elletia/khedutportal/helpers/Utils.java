package com.elletia.khedutportal.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.elletia.khedutportal.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers: connectivity checks, the encryption of stored preference strings, and intents for
 * sharing, mail and dialing.
 */
public class Utils {
    public static final String TAG = "Utils";

    /**
     * Returns true when a network is connected. Otherwise shows the no-internet dialog of
     * CustomInternetDialog (Back or a tap outside closes it) and returns false.
     */
    public static boolean showInternetDialog(Activity activity) {
        if (isInternet(activity)) {
            return true;
        }
        CustomInternetDialog internetDialog = new CustomInternetDialog(activity);
        internetDialog.showDialog();
        internetDialog.dialog.setCancelable(true);
        internetDialog.dialog.setCanceledOnTouchOutside(true);
        return false;
    }

    public static boolean isInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * AES/CBC with Constants.Aes_Key; a fresh IV is put in front of the cipher text and the whole
     * is Base64 encoded. A null value stays null.
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "encrypt :- " + e.getMessage());
            return "";
        }
    }

    /**
     * Inverse of encrypt. null, "" and values that do not decrypt give "".
     */
    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(in, 0, 16));
            byte[] plain = cipher.doFinal(in, 16, in.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "decrypt :- " + e.getMessage());
            return "";
        }
    }

    private static SecretKeySpec getKey() {
        return new SecretKeySpec(Constants.Aes_Key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    /**
     * Text put after shared content: the app name and its Play Store link.
     */
    public static String getSharingFooter(Context context) {
        return context.getResources().getString(R.string.app_name) + "\n"
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void intentEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "intentEmail :- " + e.getMessage());
        }
    }

    public static void intentDialer(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "intentDialer :- " + e.getMessage());
        }
    }
}
