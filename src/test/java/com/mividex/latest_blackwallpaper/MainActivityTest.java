/*
 * Robolectric tests of MainActivity. They click its six category tiles and its rate view, then
 * read back what was started, requested or shown through Robolectric shadows. started() drains the
 * activity's queue of started intents. LoadedInterstitial is put into the activity's
 * interstitialAd field to drive the ad path and capture the listener the tile installs. TILES and
 * TYPES are index-aligned and also shared with WallpaperListTest.
 */
package com.mividex.latest_blackwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * TILES[i] is expected to open its category with TYPES[i] as the "type" extra.
     * WallpaperListTest also uses index i to pick Adapter_activity.wallpapers[i].
     */
    static final int[] TILES = {R.id.football1, R.id.football2, R.id.football3, R.id.football4, R.id.football5, R.id.football6};
    static final String[] TYPES = {"one", "two", "three", "four", "five", "six"};

    static MainActivity start() {
        // setup() runs create, start, post-create, resume and makes the activity visible, so views
        // report isShown() and permission requests from start-up are recorded.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next activity started from here of the given class, passing over the others. */
    static Intent started(Activity activity, Class<?> type) {
        // getNextStartedActivity pops from a queue, so this loop consumes every intent up to and
        // including the match. It returns null once the queue is empty, and later calls see only
        // newer intents.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Implicit intents, such as a view intent for a URI, have no component, so they are
            // skipped instead of dereferenced.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** An interstitial that has loaded, and keeps the listener that the tile sets. */
    static class LoadedInterstitial extends InterstitialAd {
        boolean shown;
        InterstitialAdExtendedListener listener;

        LoadedInterstitial(Context context) {
            super(context, "test");
        }

        @Override
        public boolean isAdLoaded() {
            // Reports a loaded ad, so the tile is expected to show this ad instead of opening the
            // list at once.
            return true;
        }

        @Override
        public boolean show() {
            shown = true;
            return true;
        }

        @Override
        public void setAdListener(InterstitialAdExtendedListener listener) {
            // Keeps the listener so the test can fire dismissal, error and click callbacks itself.
            this.listener = listener;
        }
    }

    @Test
    public void startShowsTilesRateAndBannerAndAsksForStorageOnce() {
        MainActivity activity = start();
        for (int tile : TILES) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        assertTrue(activity.findViewById(R.id.rate).isShown());
        LinearLayout banner = activity.findViewById(R.id.ads_unit_days);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Start-up asks once, with request code 101, for write then read storage permission.
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);

        // After only WRITE_EXTERNAL_STORAGE is granted, a fresh start must request nothing, so the
        // start-up check depends on that permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void eachTileOpensItsCategoryAtOnceWithoutALoadedInterstitial() {
        MainActivity activity = start();
        for (int i = 0; i < TILES.length; i++) {
            activity.findViewById(TILES[i]).performClick();
            // No interstitial is loaded here, so the list must be the very next started activity.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Adapter_activity.class.getName(), next.getComponent().getClassName());
            assertEquals(TYPES[i], next.getStringExtra("type"));
            // Opening a category leaves MainActivity running underneath.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aLoadedInterstitialIsShownAndItsEndNotAClickOpensTheCategory() {
        MainActivity activity = start();
        for (int i = 0; i < TILES.length; i++) {
            LoadedInterstitial ad = new LoadedInterstitial(activity);
            activity.interstitialAd = ad;
            activity.findViewById(TILES[i]).performClick();
            assertTrue(ad.shown);
            // While the ad is shown, the category is not opened yet.
            assertNull(started(activity, Adapter_activity.class));

            // Both dismissal and an error open the category. A click on the ad opens nothing, and
            // each started() call consumes the intent it found.
            ad.listener.onInterstitialDismissed(ad);
            assertEquals(TYPES[i], started(activity, Adapter_activity.class).getStringExtra("type"));
            ad.listener.onError(ad, null);
            assertEquals(TYPES[i], started(activity, Adapter_activity.class).getStringExtra("type"));
            ad.listener.onAdClicked(ad);
            assertNull(started(activity, Adapter_activity.class));
        }
    }

    @Test
    public void offlineTileShowsANoticeWhoseOkClosesTheScreen() {
        MainActivity activity = start();
        // A null active network makes the device look offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.football3).performClick();
        // Idling the main looper runs posted work so the dialog is actually shown.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Alert", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No Active Internet Connection Found !",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The notice is not cancelable, so only its button closes it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The OK button finishes MainActivity, and no list is opened.
        assertTrue(activity.isFinishing());
        assertNull(started(activity, Adapter_activity.class));
    }

    @Test
    public void rateOpensTheStoreOrElseTheStorePage() {
        MainActivity activity = start();
        activity.findViewById(R.id.rate).performClick();
        // Robolectric records any started intent by default, so the market URI is what gets
        // started first.
        assertEquals(Uri.parse("market://details?id=com.mividex.latest_blackwallpaper"),
                shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mividex.latest_blackwallpaper"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the web page only. With checkActivities(true), starting the
        // unresolvable market intent throws, and the rate handler must then start this web intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
