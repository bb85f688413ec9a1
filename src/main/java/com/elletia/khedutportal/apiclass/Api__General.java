/*
 * Shows modal alert dialogs for request outcomes, and defines small holder types that each carry
 * one mutable value: a message string or a drawable resource id. The four dialog methods build
 * their dialogs the same way. Each takes a title from string resources and renders the caller's
 * HTML message to text between blank lines. Each adds an Ok button that just dismisses, then
 * enlarges the message font once the dialog is on screen.
 */
package com.elletia.khedutportal.apiclass;

import android.content.DialogInterface;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elletia.khedutportal.R;

public class Api__General {

    /** The failure message of a request that got no usable reply (network error, bad JSON). */
    public static final String ERROR_MESSAGE = "Something went wrong. Please try again.";

    /**
     * Holds one message string; the field is public and also has a getter and setter, so callers
     * can read or replace it either way.
     */
    public static class E_Suspend {
        public String message;

        public E_Suspend(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Same shape as E_Suspend, a single public message string with accessors, but a distinct
     * class, so a receiver can tell the two apart by type.
     */
    public static class E_UnAuthorized {
        public String message;

        public E_UnAuthorized(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Another single-message holder with public field and accessors, distinct by type from the
     * other message holders here.
     */
    public static class E_Already_Found {
        public String message;

        public E_Already_Found(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Carries one int meant as a drawable resource id; it is stored as given, with no check that
     * it names a real resource.
     */
    public static class E_MainActivityChanges {

        public int drawableId;

        public E_MainActivityChanges(int drawableId) {
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }
    }


    /**
     * Html.fromHtml removes tags and decodes entities, and prefixing "\n" converts the result back
     * to a plain String, so the dialog shows plain text after a blank first line. The title comes
     * from the Dialog_Title_111 string.
     */
    public static void showFailDialog(AppCompatActivity activity, String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.Dialog_Title_111));
        builder.setMessage(
                "\n" + Html.fromHtml(message + "\n"));
        builder.setPositiveButton("Ok", (dialogInterface, which) -> dialogInterface.dismiss());

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        // show() has to come first: the message TextView exists only after the dialog's layout is
        // inflated, and after it the message text size is set to 18 scaled pixels.
        dialog.show();

        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(18);

    }

    /**
     * Built like showFailDialog, but titled with the app_name string.
     */
    public static void showSuccessDialog(AppCompatActivity activity, String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.app_name));

        builder.setMessage(
                "\n" + Html.fromHtml(message + "\n"));
        builder.setPositiveButton("Ok", (dialogInterface, which) -> dialogInterface.dismiss());

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(18);
    }

    /**
     * Titled with the Dialog_Title_Suspend string; the message goes through the same
     * HTML-to-plain-text path as the other dialogs.
     */
    public static void showSuspendDialog(AppCompatActivity activity, String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.Dialog_Title_Suspend));

        builder.setMessage(
                "\n" + Html.fromHtml(message + "\n"));

        builder.setPositiveButton("Ok", (dialogInterface, which) -> dialogInterface.dismiss());

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(18);
    }

    /**
     * Uses the same title string as showSuspendDialog; its Ok button has an anonymous listener
     * instead of a lambda, but it likewise just dismisses.
     */
    public static void showUnAuthorizedDialog(AppCompatActivity activity, String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.Dialog_Title_Suspend));

        builder.setMessage(
                "\n" + Html.fromHtml(message + "\n"));

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        };
        builder.setPositiveButton("Ok", dialogClickListener);

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(18);
    }

}
