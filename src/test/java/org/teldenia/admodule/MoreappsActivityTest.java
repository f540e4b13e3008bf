package org.teldenia.admodule;

import static com.cyleria.boysphotoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.StartingActivity;
import com.cyleria.boysphotoeditor.TestSupport;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MoreappsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void startProviders() {
        // Picasso takes its application context from this provider, which Robolectric does not
        // create by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static MoreappsActivity open() {
        // No idle here: the photoset arrives from another thread, so the tests use waitFor, which
        // keeps running the looper until the result lands.
        return Robolectric.buildActivity(MoreappsActivity.class).setup().get();
    }

    @Test
    public void gridShowsThePhotosetAndATapOpensTheStore() throws Exception {
        server = TestSupport.startServer(Paths.get("stubs/server"));
        MoreappsActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 6);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        String[] colors = activity.getResources().getStringArray(R.array.item_colors);
        String[] titles = {"Chess", "Sudoku", "Weather", "Notes", "Compass", "Flashlight"};
        for (int i = 0; i < titles.length; i++) {
            View item = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.item_title)).getText().toString());
            // Colours repeat by position modulo the array length, so with four colours item 5
            // takes colors[1].
            assertEquals(Color.parseColor(colors[i % colors.length]), ((ColorDrawable) item.getBackground()).getColor());
        }
        grid.getChildAt(5).performClick();
        // The package id after the underscore in the tapped item's title becomes the store link.
        assertEquals("market://details?id=com.example.flashlight", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTitleWithoutAPackageIdIsSkipped() throws Exception {
        Path sets = Files.createDirectories(folder.getRoot().toPath().resolve("photosets"));
        // The file is named by photoset_id, as the server looks up photosets/<id>.json. "Untitled"
        // has no underscore and so no package id, so only Chess is shown.
        Files.writeString(sets.resolve(RuntimeEnvironment.getApplication().getString(R.string.photoset_id) + ".json"),
                "{\"photoset\":{\"photo\":[{\"id\":\"1\",\"secret\":\"a\",\"title\":\"Untitled\"},"
                        + "{\"id\":\"2\",\"secret\":\"b\",\"title\":\"Chess_com.example.chess\"}]},\"stat\":\"ok\"}");
        server = TestSupport.startServer(folder.getRoot().toPath());
        RecyclerView grid = open().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals("Chess", ((TextView) grid.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void unknownSetOrServerDownShowsTheEmptyView() throws Exception {
        // The folder is empty, so the first attempt asks for a set the server lacks; after
        // stopServer the second attempt finds no server.
        server = TestSupport.startServer(folder.getRoot().toPath());
        for (int attempt = 0; attempt < 2; attempt++) {
            MoreappsActivity activity = open();
            View emptyView = activity.findViewById(R.id.empty_view);
            waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
            stopServer();
        }
    }

    @Test
    public void cancelOpensTheNamedScreenAndExitCloses() {
        MoreappsActivity activity = open();
        activity.findViewById(R.id.cancel_button).performClick();
        // Cancel must both start the named screen and finish this one.
        assertEquals(StartingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = open();
        activity.findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
