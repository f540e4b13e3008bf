/*
 * Runs the editor under Robolectric on a test photo whose middle is red, then checks what user
 * actions leave on screen and on disk. Effect taps are judged by the colour of the rendered
 * frame's centre pixel, the sticker and text paths by photoFrame's child count, and saving by the
 * file written and the creations screens that list and open it. Each test starts from a new editor
 * built in openEditor.
 */
package com.cyleria.boysphotoeditor;

import static com.cyleria.boysphotoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics make draw() paint real pixels, which middlePixel and the saved JPEG depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity editor;
    private FrameLayout photoFrame;

    @Before
    public void openEditor() throws Exception {
        Intent intent = new Intent().putExtra("Image Path", TestSupport.photo(folder.getRoot()).getPath());
        editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        photoFrame = editor.findViewById(R.id.photo_frame);
        idle();
    }

    // The colour at the middle of the photo as shown
    private int middlePixel() {
        // Renders the frame the way saveCreation does, so the effect filter and any overlays
        // count.
        Bitmap shown = Bitmap.createBitmap(photoFrame.getWidth(), photoFrame.getHeight(), Bitmap.Config.ARGB_8888);
        photoFrame.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Treats the child index as the adapter position, which holds while all four rows are on
     * screen and none has scrolled.
     */
    private void tapEffect(int row) {
        ((RecyclerView) editor.findViewById(R.id.effects_list)).getChildAt(row).performClick();
    }

    @Test
    public void effectChangesThePhotoAndARepeatTapIsIgnored() throws Exception {
        // Baseline: high red and low green at the centre before any effect.
        assertTrue(Color.red(middlePixel()) > 200 && Color.green(middlePixel()) < 60);
        tapEffect(1);
        // Gray then invert: since each tap replaces the filter, only invert applies. Had they
        // stacked, gray would bring the red centre to about 76 in every channel (0.299 × 255), and
        // invert would make that about 179, failing the green check.
        tapEffect(3);
        int inverted = middlePixel();
        assertTrue(Color.red(inverted) < 60 && Color.green(inverted) > 200);
        ((ImageView) editor.findViewById(R.id.photo)).clearColorFilter();
        tapEffect(3);
        // Red still high shows that the repeat tap set no filter.
        assertTrue(Color.red(middlePixel()) > 200);

        // A new editor's first tap on the row chosen in the last one still applies it
        openEditor();
        tapEffect(3);
        assertTrue(Color.green(middlePixel()) > 200);
    }

    @Test
    public void pickedStickerLandsOnThePhotoAndACancelledPickAddsNone() {
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.sticker_button).performClick();
        // The picker's recorded intent is reused to deliver both results below.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(TabActivity.class.getName(), picker.getComponent().getClassName());
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Still the one child the frame started with.
        assertEquals(1, photoFrame.getChildCount());

        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ID", R.drawable.cap_2));
        assertEquals(2, photoFrame.getChildCount());
        ImageView sticker = (ImageView) photoFrame.getChildAt(1);
        // Proves the added view was built from the returned drawable id.
        assertEquals(R.drawable.cap_2, shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textInAChosenFontLandsOnThePhotoButAnEmptyOneDoesNot() {
        editor.findViewById(R.id.text_button).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText input = find(dialog, EditText.class);
        GridView fonts = find(dialog, GridView.class);
        assertEquals(3, fonts.getAdapter().getCount());

        // A null view is enough because the listener reads only the position; with empty input
        // this should produce only the toast.
        fonts.performItemClick(null, 1, 1);
        assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());
        assertEquals(1, photoFrame.getChildCount());

        input.setText("Hello");
        fonts.performItemClick(null, 1, 1);
        TextView label = (TextView) photoFrame.getChildAt(1);
        assertEquals("Hello", label.getText().toString());
        assertNotNull(label.getTypeface());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches depth first, checking the view before its children, and returns the first match or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedCreationIsListedInMyCreationsAndOpens() {
        editor.findViewById(R.id.save_button).performClick();
        assertEquals("Saved to My Creations", ShadowToast.getTextOfLatestToast());
        File[] saved = MyCreationActivity.getCreationsFolder().listFiles();
        // Expects exactly one file, so the creations folder must start empty in each test.
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // MyCreationActivity sets the grid itself as its content, so it is the content frame's
        // first child.
        RecyclerView grid = (RecyclerView) ((ViewGroup) creations.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(creations).getNextStartedActivity();
        assertEquals(saved[0].getPath(), detail.getStringExtra("PATH"));
        MyCreationDetailActivity shown = Robolectric.buildActivity(MyCreationDetailActivity.class, detail).setup().get();
        View image = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((ImageView) image).getDrawable());
    }
}
