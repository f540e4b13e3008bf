package com.cyleria.boysphotoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** What several tests share: running the main looper, the stand-in server, a photo file. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the main looper run until the condition holds, for work that other threads hand back
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    // The stand-in server on the port that config_url names, answering from the given data folder
    public static HttpServer startServer(Path dataFolder) throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.config_url);
        return StandInServer.start(Uri.parse(url).getPort(), dataFolder);
    }

    // A small red JPEG, as a photo picked from the gallery
    public static Uri photo(File folder) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(folder, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
