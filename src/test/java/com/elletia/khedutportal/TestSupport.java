package com.elletia.khedutportal;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the backend stand-in for the whole test run, waiting on the main looper, views. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts stubs/backend/server.py with the test data file unless it already listens. */
    public static synchronized void startBackend() throws Exception {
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
        long deadline = System.currentTimeMillis() + 15000;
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

    /** What the stand-in recorded (inquiries, device info), one JSON line each. */
    public static String backendLog() throws IOException {
        File log = new File(System.getProperty("backend.log"));
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Runs the main looper (and its clock) until the condition holds or 15 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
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
