/*
 * Holds back a caller's follow-up action until an interstitial ad from AdMob or Facebook has been
 * shown, or runs it at once when no ad is ready. onCreate takes the shared ad objects from
 * AdApplication, and those getters start a load. So super.onCreate must run before either show
 * method, because both show methods read the fields it sets. showInterstitialIfDue checks the time
 * since the last ad against the interval stored in AdPrefs, stamps a new time and picks a network
 * from the stored type. showInterstitial uses only the type. When an ad is shown, the action runs
 * from its close or dismiss callback.
 */
package org.teldenia.admodule;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class AdActivity extends AppCompatActivity {

    /**
     * The application object, cast in onCreate. Its preload methods are called after an ad closes
     * on the interval path, or when no ad was ready.
     */
    AdApplication application;
    /**
     * The same instance that AdApplication holds. Every show sets a new listener on it, which
     * replaces the listener set before.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * The Facebook counterpart, shared with AdApplication in the same way.
     */
    public InterstitialAd facebookInterstitial;


    /**
     * When an admob ad is loaded, it is shown and the action runs from onAdClosed. Otherwise
     * the ad is preloaded and the action runs at once. Exceptions from the action are logged, not
     * rethrown.
     */
    private void showAdmobInterstitial(final Callable<Void> action) {
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Preloading before the action starts a fresh load as soon as this ad is gone,
                    // so the next call may find one ready.
                    application.preloadAdmob();
                    try {
                        // The Callable's result is ignored. Any exception is printed and
                        // swallowed, so the ad callback never throws.
                        action.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Only logs the numeric error code under the tag "ads"; the action is not run
                    // from here.
                    Log.d("ads", "" + i);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            // Returning straight after show leaves the action to onAdClosed, so it runs once,
            // after the user dismisses the ad.
            admobInterstitial.show();
            return;
        }
        // No ad is loaded: a load is requested so a later call may find one, and the action runs
        // without waiting.
        application.preloadAdmob();
        try {
            action.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFacebookInterstitial(final Callable<Void> action) {
        // A Facebook ad is unusable when it is not loaded or the SDK has invalidated it. Either
        // way a load is requested and the action runs at once.
        if (!facebookInterstitial.isAdLoaded() || facebookInterstitial.isAdInvalidated()) {
            application.preloadFacebook();
            try {
                action.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            facebookInterstitial.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The replacement load is requested before the action, the same order as on
                    // the AdMob path.
                    super.onInterstitialDismissed(ad);
                    application.preloadFacebook();
                    try {
                        action.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The action now waits for onInterstitialDismissed.
            facebookInterstitial.show();
        }
    }

    // Shows an interstitial only once the configured interval has passed, then runs the action
    public void showInterstitialIfDue(final Callable<Void> action) {
        // Time since the last stamp. AdApplication also stamps this when the config arrives. With
        // the default stored value of 0, the elapsed time is the whole epoch clock, so the first
        // check passes.
        long elapsed = System.currentTimeMillis() - AdPrefs.getLastTime(this);
        // Truncates, so 14,999 ms gives 14 s. With the default interval of 15, that is not yet
        // due, while 15,000 ms gives 15 and is due.
        long toSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
        // Setting ad_mode to OFF, compared ignoring case, turns off interval ads whatever type is
        // stored.
        String adMode = getString(R.string.ad_mode);
        if (toSeconds >= AdPrefs.getInterval(this) && !adMode.equalsIgnoreCase("OFF")) {
            // The time is stamped before any show, so the next interval counts from this attempt,
            // even when no ad was loaded and the action runs at once.
            AdPrefs.setLastTime(this, System.currentTimeMillis());
            // The type is matched ignoring case against admob, facebook, admob_preference and
            // facebook_preference. Any other value shows no ad.
            String type = AdPrefs.getType(this);
            if (type.equalsIgnoreCase("admob")) {
                showAdmobInterstitial(action);
            } else if (type.equalsIgnoreCase("facebook")) {
                showFacebookInterstitial(action);
            } else if (type.equalsIgnoreCase("admob_preference")) {
                // admob_preference: AdMob comes first, and Facebook is the fallback when AdMob has
                // nothing loaded.
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            application.preloadAdmob();
                            try {
                                action.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.d("ads", "" + i);
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    admobInterstitial.show();
                } else if (!facebookInterstitial.isAdLoaded() || facebookInterstitial.isAdInvalidated()) {
                    application.preloadAdmob();
                    application.preloadFacebook();
                    try {
                        action.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // AdMob had nothing loaded, so its load is requested before the Facebook ad is
                    // shown in its place.
                    application.preloadAdmob();
                    facebookInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            application.preloadFacebook();
                            try {
                                action.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    facebookInterstitial.show();
                }
            } else if (!type.equalsIgnoreCase("facebook_preference")) {
                try {
                    action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!facebookInterstitial.isAdLoaded() || facebookInterstitial.isAdInvalidated()) {
                if (admobInterstitial.isLoaded()) {
                    // A Facebook load is requested now because AdMob is being shown in its place.
                    application.preloadFacebook();
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            application.preloadAdmob();
                            try {
                                action.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.d("ads", "" + i);
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    admobInterstitial.show();
                } else {
                    // Neither network is ready: both loads are requested and the action runs
                    // without an ad.
                    application.preloadAdmob();
                    application.preloadFacebook();
                    try {
                        action.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // facebook_preference with a usable Facebook ad: it is shown, and the action waits
                // for dismissal.
                facebookInterstitial.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        application.preloadFacebook();
                        try {
                            action.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                facebookInterstitial.show();
            }
        } else {
            // Reset the stored time if the clock went backwards
            if (System.currentTimeMillis() < AdPrefs.getLastTime(this)) {
                AdPrefs.setLastTime(this, System.currentTimeMillis());
            }
            // Not yet due, or ads are off: no ad is shown, the stored time stays as it is (unless
            // reset above) and the action runs now.
            try {
                action.call();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    // Shows an interstitial regardless of the interval, then runs the action
    public void showInterstitial(final Callable<Void> action) {

        // There is no interval check and no time stamp here, so calling this does not delay the
        // next interval ad.
        String type = AdPrefs.getType(this);

        if (type.equalsIgnoreCase("admob")) {
            if (admobInterstitial.isLoaded()) {
                // On this path the close callbacks run only the action; no replacement load is
                // requested.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        try {
                            action.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.d("ads", "" + i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                admobInterstitial.show();
            } else {
                try {
                    action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equalsIgnoreCase("facebook")) {
            // The same usability test as elsewhere, written positively: loaded and not
            // invalidated.
            if (facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                facebookInterstitial.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        try {
                            action.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                facebookInterstitial.show();
            } else {
                try {
                    action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equalsIgnoreCase("admob_preference")) {
            // AdMob first, then Facebook, otherwise straight to the action.
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        try {
                            action.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.d("ads", "" + i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                admobInterstitial.show();
            } else if (facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                facebookInterstitial.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        try {
                            action.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                facebookInterstitial.show();
            } else {
                try {
                    action.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!type.equalsIgnoreCase("facebook_preference")) {
            try {
                action.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    try {
                        action.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            facebookInterstitial.show();
        } else if (admobInterstitial.isLoaded()) {
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    try {
                        action.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("ads", "" + i);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            admobInterstitial.show();
        } else {
            try {
                action.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast needs AdApplication to be the app's application class; otherwise it throws
        // ClassCastException.
        application = (AdApplication) getApplication();
        // Each getter creates its ad on first use and requests a load if needed, so loading may
        // already be under way before any show call.
        admobInterstitial = application.getAdmobInterstitial();
        facebookInterstitial = application.getFacebookInterstitial();
    }
}
