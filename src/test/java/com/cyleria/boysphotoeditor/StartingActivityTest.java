/*
 * Drives the home screen under Robolectric and checks, through activity shadows, which screens it
 * starts and with what. Started intents are taken from the shadow's queue in order, and results
 * for the pick, crop and permission requests are fed back with receiveResult, so each step stands
 * in for the real screen. The setup makes the interstitial due, and the My Creations and Back
 * paths are checked both before and after idle(). The tests also cover the native ad and app rows,
 * the gallery pick through crop to the editor, each storage permission branch and the More apps
 * link.
 */
package com.cyleria.boysphotoeditor;

import static com.cyleria.boysphotoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.teldenia.admodule.AdPrefs;
import org.teldenia.admodule.MoreappsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartingActivityTest {
    /**
     * The permission every test here grants, asks about or sets a rationale for.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StartingActivity activity;

    @Before
    public void startHome() {
        activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // Due, with the admob interstitial, whatever the settings fetch at start did
        AdPrefs.setType(activity, "admob");
        AdPrefs.setLastTime(activity, 0L);
        idle();
    }

    private void grantStorage() {
        // Granted on the application shadow, so the activity's checks pass and taps go straight on
        // to their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void homeScreenShowsNativeAdAndAppRows() {
        LinearLayout adContainer = activity.findViewById(R.id.native_ad_container);
        // The native ad view goes in as the container's only child.
        assertEquals(1, adContainer.getChildCount());
        ListView rows = activity.findViewById(R.id.lv_apps);
        assertEquals(2, rows.getAdapter().getCount());
        // Builds row 1's view directly from the adapter, without needing the list laid out on
        // screen.
        TextView name = rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_app_name);
        assertEquals("Gallery", name.getText().toString());
    }

    @Test
    public void galleryPickIsCroppedAndOpensTheEditor() throws Exception {
        // Without the grant the tap asks for the permission instead, as storagePermissionFlow
        // shows.
        grantStorage();
        activity.findViewById(R.id.ivSelectGallery).performClick();
        ShadowActivity home = shadowOf(activity);
        ShadowActivity.IntentForResult pick = home.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // Stands in for the picker returning the test photo.
        home.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestSupport.photo(folder.getRoot())));
        ShadowActivity.IntentForResult crop = home.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Only create() runs; whatever result UCropActivity has set by then is handed back as the
        // crop's outcome.
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        home.receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());

        Intent editor = home.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("Image Path");
        // The editor gets the cropped copy, not the picked file, and decodedType checks that it
        // decodes as a JPEG.
        assertTrue(path.endsWith("/temporary_holder.JPEG"));
        assertEquals("image/jpeg", decodedType(path));
    }

    @Test
    public void backingOutOfThePickerOpensNothing() {
        grantStorage();
        activity.findViewById(R.id.ivSelectGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());
        // Nothing further was started after the cancel, so no crop.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Reads only the file header; outMimeType stays null when the file does not decode.
     */
    private static String decodedType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    @Test
    public void storagePermissionFlow() {
        // First tap: asked directly, and nothing opens
        activity.findViewById(R.id.ivSelectGallery).performClick();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertPermissionRequested();

        // Refused once: the rationale dialog asks again (a new screen: one request at a time)
        activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // With the rationale due, the dialog's positive button requests the permission again with
        // the same code.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.findViewById(R.id.ivSelectGallery).performClick();
        clickGrant();
        assertPermissionRequested();

        // Blocked: the dialog sends the user to the app's settings
        activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // When no rationale is due after a refusal, the same button opens the app's details
        // settings under code 101.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.findViewById(R.id.ivSelectGallery).performClick();
        clickGrant();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(101, settings.requestCode);
    }

    // The permission was asked for with request code 100, and the picker did not open
    private void assertPermissionRequested() {
        // requestPermissions is itself a startActivityForResult with this action, so the shadow
        // queues it like any other start.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        assertEquals(100, request.requestCode);
    }

    private static void clickGrant() {
        // The latest dialog must be the rationale dialog and still showing; idle() then runs what
        // the click posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void myCreationsOpensAfterTheInterstitial() {
        grantStorage();
        activity.findViewById(R.id.ivMycreation).performClick();
        // The ad is showing: the screen opens once it closes
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();
        // The My Creations screen itself, not a permission request, since storage was granted.
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsButtonOpensTheDeveloperPage() {
        activity.findViewById(R.id.ivMoreapps).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Checks only the developer-page prefix of the store link.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void backShowsTheInterstitialThenMoreApps() {
        activity.onBackPressed();
        // Back does not finish at once, because the interstitial comes first.
        assertFalse(activity.isFinishing());
        idle();
        assertEquals(MoreappsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing comes with the start of the more-apps screen, after the ad.
        assertTrue(activity.isFinishing());
    }
}
