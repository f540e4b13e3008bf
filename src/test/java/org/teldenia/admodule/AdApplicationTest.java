package org.teldenia.admodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.cyleria.boysphotoeditor.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdApplicationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The cast holds only if the test manifest names AdApplication as the application class.
     */
    private final AdApplication application = (AdApplication) RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // A process start: onCreate fetches the settings in the background; this waits until it is done
    private void start() throws InterruptedException {
        application.onCreate();
        // The serial executor runs its tasks one at a time in order, so once this marker runs, any
        // task onCreate queued there before it has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    private void storeEarlierSettings() {
        AdPrefs.setType(application, "facebook");
        AdPrefs.setInterval(application, 99);
        AdPrefs.setLastTime(application, 1234L);
    }

    @Test
    public void fetchedSettingsAreStoredAndTheTimeReset() throws Exception {
        // The path is resolved against the working directory; the asserts below expect its data to
        // give type admob and interval 30.
        server = TestSupport.startServer(Paths.get("stubs/server"));
        storeEarlierSettings();
        long before = System.currentTimeMillis();
        start();
        assertEquals("admob", AdPrefs.getType(application));
        assertEquals(30, AdPrefs.getInterval(application));
        // The reset stores the current time, so it is at least the time read before start.
        assertTrue(AdPrefs.getLastTime(application) >= before);
    }

    @Test
    public void failedFetchKeepsTheEarlierSettings() throws Exception {
        // server down, an answer that is not JSON, an answer without "type"
        for (String answer : new String[]{null, "<html>", "{\"interval\":5}"}) {
            // With null no server is started, so the fetch can't connect. Otherwise the answer is
            // written where the server looks for this app's config, under the package_name file
            // name.
            if (answer != null) {
                Path config = Files.createDirectories(folder.getRoot().toPath().resolve("config"));
                Files.writeString(config.resolve(application.getString(R.string.package_name) + ".json"), answer);
                server = TestSupport.startServer(folder.getRoot().toPath());
            }
            storeEarlierSettings();
            start();
            assertEquals("facebook", AdPrefs.getType(application));
            assertEquals(99, AdPrefs.getInterval(application));
            assertEquals(1234L, (long) AdPrefs.getLastTime(application));
            // Stopping each round's server frees the port for the next round's server.
            stopServer();
        }
    }
}
