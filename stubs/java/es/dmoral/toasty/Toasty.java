/*
 * Stand-in for the Toasty library (es.dmoral.toasty), written for this project from the app's
 * calls; it is not the library's code. It gives back a plain Toast with the message, which the
 * caller shows.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    /**
     * An error toast: a plain Toast with the message; withIcon is accepted and not drawn.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
