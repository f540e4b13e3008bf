/*
 * Serves as the home screen: the gallery button checks the storage permission and opens the image
 * picker, the picked image goes to the UCrop cropper, and the cropped file is handed to
 * MainActivity by path. The creation button hands its permission check and launch of
 * MyCreationActivity to showInterstitialIfDue as a callable. Back hands a callable to
 * showInterstitial that opens MoreappsActivity. The storagePermissionGranted flag is shared
 * between requestStoragePermission and both button handlers. The permissionPrefs preferences
 * remember whether a storage request was made before. A native ad is loaded into its own container
 * when the screen is created.
 */
package com.cyleria.boysphotoeditor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.teldenia.admodule.AdActivity;
import org.teldenia.admodule.MoreappsActivity;
import com.cyleria.boysphotoeditor.adapter.AppAdapter;
import com.cyleria.boysphotoeditor.model.AppInfo;

public class StartingActivity extends AdActivity {
    /**
     * Becomes true only inside requestStoragePermission, when the storage permission is already
     * held; both button handlers read it right after that call.
     */
    private boolean storagePermissionGranted = false;
    /**
     * Set when a picked image is sent to the cropper; it points at the fixed crop destination file
     * in the external storage root.
     */
    private File tempFile;


    private ImageView galleryButton, creationButton,moreAppsButton;

    /**
     * Stores, keyed by the permission's name, whether a storage request has been made before;
     * requestStoragePermission uses it to tell a first request from a later one.
     */
    private SharedPreferences permissionPrefs;
    /**
     * Set to true when the Grant button sends the user to this app's system settings page.
     */
    private boolean returnedFromSettings;
    private AppInfo menuItem;
    /**
     * Filled in onCreate with one AppInfo per entry of menuTitles, in the same order, and shown
     * through the list adapter.
     */
    private ArrayList<AppInfo> menuItems = new ArrayList<>();
    private String[] menuTitles = new String[]
            {
                    "Gallery",
                    "Gallery"
            };
    private LinearLayout adContainer;
    private NativeAd nativeAd;


    /**
     * Builds the crop settings: JPEG at quality 90, free-style cropping so any aspect ratio can be
     * chosen, and toolbar and control colors taken from the app's color resources.
     */
    private UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setFreeStyleCropEnabled(true);
        options.setToolbarTitle("photo crop");
        return options;
    }

    /**
     * When the permission is missing, one of three paths is taken. If a rationale is due, a
     * dialog's Grant asks again with code 100. If the preferences show no earlier request, it asks
     * directly. If an earlier request was made and no rationale is due, a dialog's Grant opens the
     * app settings page with code 101. When the permission is held it only sets
     * storagePermissionGranted, so a tap that starts a request does not go on to the picker; a
     * later tap after granting does.
     */
    private void requestStoragePermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Need Storage Permission");
                alertDialog.setMessage("This app needs storage permission.");
                alertDialog.setPositiveButton("Grant", (dialog, which) -> {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(StartingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        });
                alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                alertDialog.show();


            } else if (!permissionPrefs.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
                // Directly request for required permission, without a explanation.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Need Storage Permission");
                alertDialog.setMessage("This app needs storage permission.");
                alertDialog.setPositiveButton("Grant", (dialog, which) -> {
                    dialog.cancel();

                    returnedFromSettings = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 101);


                    Toast.makeText(getBaseContext(), "Go to Permissions to Grant Storage" , Toast.LENGTH_SHORT).show();
                });
                alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                alertDialog.show();
            }


            // Runs after every one of the three branches, so the next call with the permission
            // still missing and no rationale due takes the settings path; commit writes
            // synchronously.
            SharedPreferences.Editor editor = permissionPrefs.edit();
            editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            editor.commit();
        } else {

            storagePermissionGranted = true;
        }
    }

    /**
     * Request code 2 brings the chosen image back to onActivityResult.
     */
    private void pickImageFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Must run after setContentView, since it looks up the container in the layout. On success the
     * ad is rendered at the fixed 300 height type inside the bordered container; on failure the
     * container is hidden so no empty space remains.
     */
    public void loadNativeAd() {
        //initializing view
        adContainer = findViewById(R.id.native_ad_container);

        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, getString(R.string.fb_native_ad_screen));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                adContainer.setVisibility(View.GONE);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

               View adView = NativeAdView.render(StartingActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                // setBackground needs API 16; older devices fall back to setBackgroundDrawable
                // with the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adContainer.setBackground(ContextCompat.getDrawable(StartingActivity.this, R.drawable.broder));
                }
                else
                {
                    adContainer.setBackgroundDrawable(ContextCompat.getDrawable(StartingActivity.this, R.drawable.broder));
                }
                adContainer.addView(adView);


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed crop shows its error. Any other non-OK result, such as backing out of the
        // picker or the crop, only shows a toast.
        if (resultCode == RESULT_OK) {
            // Code 2 is the gallery picker, and with no data nothing happens; code 69 is the
            // request code UCrop uses when started with start(this).
            if (requestCode == 2) {
                if (data != null) {
                    // The cropper writes its result to one fixed file in the external storage
                    // root, so each crop overwrites the previous one.
                    UCrop cropImage = UCrop.of(data.getData(), Uri.fromFile(tempFile = new File(Environment.getExternalStorageDirectory(), "/temporary_holder.JPEG")));
                    cropImage.withOptions(createCropOptions());
                    cropImage.start(this);
                }
            } else if (requestCode == 69) {
                UCrop.getOutput(data);
                // Rebuilt from the same fixed name used as the crop destination, so the two
                // strings must stay identical for MainActivity to find the cropped image under the
                // Image Path extra.
                String path = Environment.getExternalStorageDirectory() + "/temporary_holder.JPEG";
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("Image Path", path);
                startActivity(intent);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Crop failed: " + UCrop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }
    // Load Interstitial Ad from Base Activity when Back Button is Pressed

    @Override
    public void onBackPressed() {
               // Passes showInterstitial a callable that, when called, opens MoreappsActivity and
               // finishes this activity.
               showInterstitial(new Callable<Void>() {
                   @Override
                   public Void call() throws Exception {
                       Intent i = new Intent(StartingActivity.this, MoreappsActivity.class);
                       startActivity(i);
                       StartingActivity.this.finish();
                       return null;
                   }
               });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_starting);

        ImageView banner = findViewById(R.id.iv_app_banner);
        moreAppsButton = findViewById(R.id.ivMoreapps);

        // Called after setContentView because loadNativeAd looks up its container in this layout.
        loadNativeAd();

        // Assigned before the click listeners are set, since requestStoragePermission reads it on
        // every tap.
        permissionPrefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        galleryButton = findViewById(R.id.ivSelectGallery);
        creationButton = findViewById(R.id.ivMycreation);

        // Adds one AppInfo per title in array order; the menuItem field is reassigned on each
        // pass, so it ends up holding the last item.
        for (String title : menuTitles) {
            menuItem = new AppInfo();
            menuItem.setTitle(title);

            menuItems.add(menuItem);
        }

        AppAdapter adapter = new AppAdapter(this, menuItems);
        ((ListView) findViewById(R.id.lv_apps)).setAdapter(adapter);

        // Vibrates for 100 ms, runs the permission check, and opens the picker only if
        // storagePermissionGranted is already true at that point.
        galleryButton.setOnClickListener(v -> {
            Vibrator vibs = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibs.vibrate(100);
            requestStoragePermission();

            if (storagePermissionGranted) {
                pickImageFromGallery();
            }
        });

        creationButton.setOnClickListener(v -> {


            // The vibration, permission check and launch of MyCreationActivity all live in this
            // callable, so none of them happen unless showInterstitialIfDue calls it.
            Callable callable = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Vibrator vibs = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibs.vibrate(100);
                    requestStoragePermission();
                    if (storagePermissionGranted) {
                        Intent intent = new Intent(StartingActivity.this, MyCreationActivity.class);
                        startActivity(intent);
                    }
                    return null;
                }
            };

            showInterstitialIfDue(callable);

        });



        moreAppsButton.setOnClickListener(v -> {
            try {
                // If no installed app can handle the view intent, the exception is caught and a
                // toast is shown instead of the activity crashing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            } catch (ActivityNotFoundException ignored) {
                Toast.makeText(this, "No app can open the store page", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
