/*
 * Robolectric tests for AdActivity's interstitial rules, driven through the AdMob and Facebook
 * interstitial stubs. These stubs load on the next main-looper turn, and on show() they go
 * unloaded and post their open and close callbacks. The open helper builds an activity and fakes
 * an ad that is not loaded by using it up with a do-nothing listener. The shown helper works out
 * which ad a rule showed from which one went from loaded to unloaded. The tests cover each ad type
 * with each load combination, then the interval, clock and ad_mode OFF rules.
 */
package org.teldenia.admodule;

import static com.cyleria.boysphotoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.facebook.ads.AbstractAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private int runs;
    /**
     * Counts runs of the action handed to the rules; shown() resets it before every rule.
     */
    private final Callable<Void> action = () -> {
        runs++;
        return null;
    };

    // The ad screen as built with ad_mode set to "OFF"
    public static class AdsOffActivity extends AdActivity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // Wraps the real resources so that only ad_mode reads "OFF" and every other string
            // comes from the original. Only getString(int) is overridden, so other lookups of
            // ad_mode are unchanged.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.ad_mode ? "OFF" : resources.getString(id);
                }
            };
        }
    }

    // An ad screen whose shared interstitials are loaded or not, as given
    private <T extends AdActivity> T open(Class<T> type, boolean admobLoaded, boolean facebookLoaded) {
        // The idle lets any loads the activity started complete, since the stubs post them to the
        // main looper.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        if (!admobLoaded) {
            // Showing the ad once with a listener that does nothing leaves the stub unloaded, and
            // the activity hears no open or close callback for it.
            activity.admobInterstitial.setAdListener(new AdListener() {
            });
            activity.admobInterstitial.show();
        }
        if (!facebookLoaded) {
            activity.facebookInterstitial.setAdListener(new AbstractAdListener() {
            });
            activity.facebookInterstitial.show();
        }
        // Runs the callbacks those show() calls posted now, so they can't mix with the rule under
        // test.
        idle();
        return activity;
    }

    // Runs a rule and tells which ad it showed; the action runs once, after the ad closes
    private String shown(AdActivity activity, boolean ifDue) {
        // The loaded state must be read before the rule, because a shown ad is unloaded at once.
        boolean admobLoaded = activity.admobInterstitial.isLoaded();
        boolean facebookLoaded = activity.facebookInterstitial.isAdLoaded();
        runs = 0;
        if (ifDue) {
            activity.showInterstitialIfDue(action);
        } else {
            activity.showInterstitial(action);
        }
        // An ad counts as shown when it was loaded before the rule and is not loaded now. AdMob is
        // checked first: admob loaded before and unloaded after gives "admob".
        String shown = admobLoaded && !activity.admobInterstitial.isLoaded() ? "admob"
                : facebookLoaded && !activity.facebookInterstitial.isAdLoaded() ? "facebook" : "none";
        // Until the looper runs, a shown ad's close callback is still pending. So the action must
        // not have run yet if an ad showed, and must already have run once if none did. After idle
        // it has run once either way.
        assertEquals(shown.equals("none") ? 1 : 0, runs);
        idle();
        assertEquals(1, runs);
        return shown;
    }

    @Test
    public void eachTypeShowsItsAdOrRunsTheActionAtOnce() {
        // The _preference types fall back to the other network when the preferred ad is not
        // loaded. A plain type shows nothing when its own ad is missing, and an unknown type never
        // shows one.
        String[][] cases = {
                // type, admob loaded, facebook loaded, the ad shown
                {"admob", "true", "true", "admob"}, {"admob", "false", "true", "none"},
                {"facebook", "true", "true", "facebook"}, {"facebook", "true", "false", "none"},
                {"admob_preference", "true", "true", "admob"}, {"admob_preference", "false", "true", "facebook"},
                {"admob_preference", "false", "false", "none"},
                {"facebook_preference", "true", "true", "facebook"}, {"facebook_preference", "true", "false", "admob"},
                {"facebook_preference", "false", "false", "none"},
                {"other", "true", "true", "none"}};
        for (boolean ifDue : new boolean[]{true, false}) {
            for (String[] c : cases) {
                AdPrefs.setType(application, c[0]);
                // A last time of 0 means the interval passed long ago, so in these cases
                // showInterstitialIfDue must act as showInterstitial does.
                AdPrefs.setLastTime(application, 0L);
                AdActivity activity = open(AdActivity.class, Boolean.parseBoolean(c[1]), Boolean.parseBoolean(c[2]));
                assertEquals(Arrays.toString(c) + (ifDue ? " if due" : ""), c[3], shown(activity, ifDue));
            }
        }
    }

    @Test
    public void intervalClockAndModeRules() {
        AdPrefs.setType(application, "admob");
        // One activity serves the first three steps, so their order matters: the two skipped steps
        // leave the AdMob ad loaded for the due step, which uses it up.
        AdActivity activity = open(AdActivity.class, true, true);
        long now = System.currentTimeMillis();
        // 5 s of the 15 s interval: no ad, and the interval goes on
        AdPrefs.setLastTime(application, now - 5000);
        assertEquals("none", shown(activity, true));
        assertEquals(now - 5000, (long) AdPrefs.getLastTime(application));
        // The clock went back: no ad, the stored time is reset
        AdPrefs.setLastTime(application, now + 3_600_000);
        assertEquals("none", shown(activity, true));
        assertTrue(AdPrefs.getLastTime(application) <= System.currentTimeMillis());
        // Due: the ad shows and the interval starts again
        AdPrefs.setLastTime(application, now - 15_000);
        assertEquals("admob", shown(activity, true));
        assertTrue(AdPrefs.getLastTime(application) >= now);
        // ad_mode OFF: no ad however long ago
        AdPrefs.setLastTime(application, 0L);
        // A fresh activity with both ads loaded, so "none" can only come from the ad_mode rule.
        assertEquals("none", shown(open(AdsOffActivity.class, true, true), true));
    }
}
