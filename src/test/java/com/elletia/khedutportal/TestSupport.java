package com.elletia.khedutportal;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.elletia.khedutportal.helpers.Constants;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the backend stand-in for the whole run, the app's start and screens, waiting, views. */
public final class TestSupport {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private TestSupport() {
    }

    /** Starts stubs/backend/server.py with the test data unless it listens; lets ButterKnife clicks in. */
    public static synchronized void startBackend() throws Exception {
        // ButterKnife's debounce is a static flag a main-looper post sets back; a test that ends
        // right after a click leaves it off, as Robolectric drops that post between tests.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        int port = Integer.parseInt(System.getProperty("backend.port", "18089"));
        if (listening(port)) {
            return;
        }
        ProcessBuilder builder = new ProcessBuilder("python3", System.getProperty("backend.server"),
                String.valueOf(port), System.getProperty("backend.data"), System.getProperty("backend.log"));
        builder.redirectErrorStream(true);
        builder.redirectOutput(new File(System.getProperty("backend.log") + ".out"));
        Process backend = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        long deadline = System.currentTimeMillis() + 60000;
        while (!listening(port)) {
            if (System.currentTimeMillis() > deadline || !backend.isAlive()) {
                throw new IllegalStateException("backend stand-in did not start");
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Until reconnect, the app's requests go to this port of this machine instead of the stand-in. */
    public static RequestQueue redirect(int port) {
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(),
                new HurlStack(url -> url.replace(Constants.baseurl, "http://127.0.0.1:" + port + "/")));
        MyApp.getInstance().mRequestQueue = queue;
        return queue;
    }

    /** Until reconnect, the app's requests meet a closed port of this machine: a network error. */
    public static RequestQueue cutOff() {
        return redirect(1);
    }

    /** The app's requests go to the stand-in again. */
    public static void reconnect(RequestQueue cut) {
        cut.stop();
        MyApp.getInstance().mRequestQueue = null;
    }

    /** What the stand-in recorded (inquiries, device info), one JSON line each. */
    public static String backendLog() {
        File log = new File(System.getProperty("backend.log"));
        try {
            return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** How many lines of this kind ("inquiry", "device_info") the stand-in recorded. */
    public static int logged(String kind) {
        return backendLog().split("\"kind\": \"" + kind + "\"", -1).length - 1;
    }

    /** A page of the stand-in, its HTML entities decoded. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("&quot;", "\"")
                    .replace("&#x27;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or 60 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** waitFor, drawing the window each round (the drawer slides only when drawn), then runs what it posted. */
    public static boolean waitDrawing(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        boolean held = waitFor(() -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** Builds and shows the activity with the intent; closeScreens() destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Opens what the given activity started last (of this type), the given one going to the back. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == from) {
                controller.pause().stop();
            }
        }
        return open(type, intent);
    }

    /** Destroys what open() built, the newest first (each test class's @After). */
    public static void closeScreens() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            STARTED.get(i).close();
        }
        STARTED.clear();
    }

    /** The app's start: the launcher activity, its 2 s, then Activity_Main from the intent it started. */
    public static Activity_Main startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Activity_SplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = open(Activity_SplashScreen.class, launch);
        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(splash.isFinishing());
        return openNext(splash, Activity_Main.class);
    }

    /** Opens the drawer with the toolbar button once it is closed and picks the item, as the user does. */
    public static void openDrawerItem(Activity_Main main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(waitDrawing(main, () -> !drawer.isDrawerVisible(GravityCompat.START)));
        main.findViewById(R.id.btn_nav_switch).performClick();
        assertTrue(waitDrawing(main, () -> drawer.isDrawerOpen(GravityCompat.START)));
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0));
    }

    /** Trimmed texts of the latest dialog showing over the activity, empty if none shows. */
    public static List<String> dialogTexts(Activity owner) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        List<String> texts = new ArrayList<>();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof ContextWrapper && context != owner) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == owner && shown.get(i).isShowing()) {
                for (String text : visibleTexts(shown.get(i).getWindow().getDecorView())) {
                    texts.add(text.trim());
                }
                break;
            }
        }
        return texts;
    }

    /** The texts of the TextViews (buttons included) that are shown in the view tree. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG under the build directory and returns the file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot.dir", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
