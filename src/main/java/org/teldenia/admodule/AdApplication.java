/*
 * Keeps one AdMob and one Facebook interstitial for the whole process, created lazily and handed
 * to every AdActivity. onCreate starts a background task. That task posts the package name to the
 * configured URL and stores the returned type and interval through AdPrefs. Every getter and
 * preload method runs init, then load. Init creates and configures an ad only while its field is
 * null, and load requests an ad only when the current one is not usable.
 */
package org.teldenia.admodule;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import java.io.IOException;

public class AdApplication extends Application {
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    private InterstitialAd facebookInterstitial;
    /**
     * One client for the process; OkHttp clients are designed to be shared.
     */
    OkHttpClient httpClient = new OkHttpClient();

    // Fetches the ad type and interval from the remote config and stores them
    private class FetchConfigTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                Log.d("application", "called");
                // A blocking network call, run on the AsyncTask's background thread. A network
                // failure, bad JSON or a missing key lands in the catch and leaves the stored
                // preferences unchanged.
                JSONObject jsonObject = new JSONObject(fetchRemoteConfig(getString(R.string.config_url)));
                String type = jsonObject.getString("type");
                int interval = jsonObject.getInt("interval");
                // Both values are read before anything is stored, so a response missing either key
                // stores nothing.
                AdPrefs.setInterval(AdApplication.this, interval);
                // Stamping now makes the first interval ad due only after interval seconds from
                // the fetch.
                AdPrefs.setLastTime(AdApplication.this, System.currentTimeMillis());
                AdPrefs.setType(AdApplication.this, type);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }
    }

    private void initFacebookAd() {
        if (facebookInterstitial == null) {
            // Test mode prefixes the placement id with a fixed tag and returns before the logging
            // listener is attached.
            if (getString(R.string.ad_mode).equalsIgnoreCase("test")) {
                facebookInterstitial = new InterstitialAd(this, "VID_HD_16_9_46S_APP_INSTALL#" + getString(R.string.facebook_placement_id));
                return;
            }
            facebookInterstitial = new InterstitialAd(this, getString(R.string.facebook_placement_id));
            // This listener only logs error messages; AdActivity replaces it with its own before
            // showing.
            facebookInterstitial.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.d("error", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    super.onLoggingImpression(ad);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                }
            });
        }
    }

    private void initAdmobAd() {
        // Created once; ad_mode chooses between the test and the live unit id resources.
        if (admobInterstitial == null) {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            if (getString(R.string.ad_mode).equalsIgnoreCase("test")) {
                admobInterstitial.setAdUnitId(getString(R.string.admob_test_interstitial_id));
            } else {
                admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
            }
        }
    }

    private void loadFacebookAd() {
        // A load is requested only when the ad is not usable, the same test AdActivity applies
        // before showing.
        if (!facebookInterstitial.isAdLoaded() || facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.loadAd();
        }
    }

    private void loadAdmobAd() {
        // Requests a new ad only when none is loaded or loading.
        if (!admobInterstitial.isLoaded() && !admobInterstitial.isLoading()) {
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    public InterstitialAd getFacebookInterstitial() {
        // Init must come before load, because load dereferences the field that init makes
        // non-null.
        initFacebookAd();
        loadFacebookAd();
        return facebookInterstitial;
    }

    public com.google.android.gms.ads.InterstitialAd getAdmobInterstitial() {
        initAdmobAd();
        loadAdmobAd();
        return admobInterstitial;
    }

    public void preloadAdmob() {
        initAdmobAd();
        loadAdmobAd();
    }

    public void preloadFacebook() {
        initFacebookAd();
        loadFacebookAd();
    }

    /**
     * Posts a form with the single field packagename and returns the response body as text.
     * execute blocks, so this must run off the main thread, as FetchConfigTask does.
     */
    String fetchRemoteConfig(String url) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("packagename", getString(R.string.package_name));
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        return httpClient.newCall(builder.build()).execute().body().string();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once for each process start; until the fetch ends, readers get earlier stored
        // values or the AdPrefs defaults.
        new FetchConfigTask().execute();
    }
}
