/*
 * Robolectric tests of the wallpaper list as a MainActivity tile opens it. openList goes through
 * MainActivity, so the intent and its type extra are the ones the app builds. row() scrolls to a
 * position and polls until Glide has set the image, or the row is an ad row. Images are checked by
 * comparing pixels with the decoded drawable resources. TestAd and TestManager replace the
 * adapter's ad source to feed known content and record what an ad row registers. Native graphics
 * mode gives bitmaps real pixels.
 */
package com.mividex.latest_blackwallpaper;

import static com.mividex.latest_blackwallpaper.MainActivityTest.TILES;
import static com.mividex.latest_blackwallpaper.MainActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperListTest {
    /** An ad with content, that keeps what the row registers for clicks. */
    static class TestAd extends NativeAd {
        /**
         * The fields below are filled by registerViewForInteraction so tests can check with
         * assertSame which views the row handed over.
         */
        final String name;
        final boolean callToAction;
        View registered;
        MediaView media, icon;
        List<View> clickViews;

        TestAd(Context context, String name, boolean callToAction) {
            super(context, "test");
            this.name = name;
            this.callToAction = callToAction;
        }

        @Override
        public String getAdvertiserName() {
            return name;
        }

        @Override
        public String getAdBodyText() {
            return name + " body";
        }

        @Override
        public String getAdSocialContext() {
            return name + " social";
        }

        @Override
        public String getAdCallToAction() {
            return "Install " + name;
        }

        @Override
        public boolean hasCallToAction() {
            // Passing false lets a test check that the call-to-action button becomes INVISIBLE.
            return callToAction;
        }

        @Override
        public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickViews) {
            registered = view;
            this.media = media;
            this.icon = icon;
            this.clickViews = clickViews;
        }
    }

    /** A manager that hands out the ads it is given, in order, and counts the fetches. */
    static class TestManager extends NativeAdsManager {
        /**
         * poll() returns null once empty, so after its given ads the manager acts like one with
         * nothing loaded.
         */
        final ArrayDeque<NativeAd> ads;
        /**
         * Counts every call, including calls that return null, so a test can prove a rebind reused
         * a cached ad instead of fetching again.
         */
        int fetched;

        TestManager(Context context, NativeAd... ads) {
            super(context, "test", ads.length);
            this.ads = new ArrayDeque<>(Arrays.asList(ads));
        }

        @Override
        public NativeAd nextNativeAd() {
            fetched++;
            return ads.poll();
        }
    }

    @After
    public void tearDown() {
        // Resets the Glide singleton so each test builds Glide anew for its own Robolectric
        // application.
        Glide.tearDown();
    }

    /** The list that the tile opens, as MainActivity opens it. */
    static Adapter_activity openList(int tile) {
        MainActivity main = MainActivityTest.start();
        main.findViewById(tile).performClick();
        // Builds the list from the very intent MainActivity started, type extra included.
        return Robolectric.buildActivity(Adapter_activity.class, started(main, Adapter_activity.class)).setup().get();
    }

    /** Scrolls the row into view and waits until Glide has put its image in. */
    static RecyclerView.ViewHolder row(Adapter_activity list, int position) throws InterruptedException {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerview);
        // Only laid-out rows have a holder, so the row is scrolled into view first.
        recyclerView.scrollToPosition(position);
        RecyclerView.ViewHolder holder = null;
        // Glide decodes off the main thread and posts its result back. Each pass idles the main
        // looper to run that result, waiting up to 500 × 10 ms, about five seconds. On timeout the
        // holder may still lack an image, or be null.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            holder = recyclerView.findViewHolderForAdapterPosition(position);
            // && binds tighter than ||, so an ad row ends the wait at once. Any other non-null
            // holder is cast to myholder and must have a drawable.
            if (holder instanceof Fbholder || holder != null && ((myadapter.myholder) holder).imageView.getDrawable() != null) {
                break;
            }
            Thread.sleep(10);
        }
        return holder;
    }

    static int colourOf(Context context, int drawable) {
        // Reads the top-left pixel of the resource as decoded by BitmapFactory.
        return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(0, 0);
    }

    static void assertColour(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8, 16) and ignores alpha. Each byte
        // may differ by up to 4, which allows for JPEG loss: 0x10 against 0x14 passes, but 0x10
        // against 0x15 fails.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 4);
        }
    }

    @Test
    public void eachCategoryShowsItsOwnWallpapersWithAnAdRowAtNine() throws Exception {
        // For each category i, row 0 must show wallpapers[i][0], and position 9 must be an ad row.
        for (int category = 0; category < TILES.length; category++) {
            Adapter_activity list = openList(TILES[category]);
            myadapter.myholder first = (myadapter.myholder) row(list, 0);
            assertEquals(colourOf(list, Adapter_activity.wallpapers[category][0]),
                    ((BitmapDrawable) first.imageView.getDrawable()).getBitmap().getPixel(10, 10));
            assertTrue(row(list, 9) instanceof Fbholder);
        }
    }

    @Test
    public void anAdRowBindsTheManagersAdAndStaysEmptyWithoutOne() throws Exception {
        Adapter_activity list = openList(R.id.football1);
        // With the activity's own manager, which yields no ad, the ad row stays blank: empty title
        // and no AdOptionsView.
        Fbholder empty = (Fbholder) row(list, 9);
        assertEquals("", empty.tvaddtitle.getText().toString());
        assertEquals(0, empty.adchoicscontainer.getChildCount());

        RecyclerView recyclerView = list.findViewById(R.id.recyclerview);
        myadapter adapter = (myadapter) recyclerView.getAdapter();
        TestAd ad = new TestAd(list, "Maker", true);
        // Swaps in a manager with one ad and rebinds only position 9.
        adapter.nativeAdsManager = new TestManager(list, ad);
        adapter.notifyItemChanged(9);
        Fbholder holder = (Fbholder) row(list, 9);
        assertEquals("Maker", holder.tvaddtitle.getText().toString());
        assertEquals("Maker body", holder.tvadbody.getText().toString());
        assertEquals("Maker social", holder.tvadsocialcontext.getText().toString());
        // "Sponsored" comes from the adapter; TestAd supplies no such text.
        assertEquals("Sponsored", holder.tvadsponseredlabel.getText().toString());
        assertEquals("Install Maker", holder.btncalltoaction.getText().toString());
        assertEquals(View.VISIBLE, holder.btncalltoaction.getVisibility());
        assertEquals(1, holder.adchoicscontainer.getChildCount());
        assertTrue(holder.adchoicscontainer.getChildAt(0) instanceof AdOptionsView);
        assertSame(holder.nativeAdLayout, ad.registered);
        assertSame(holder.mvadmedia, ad.media);
        assertSame(holder.ivaddicon, ad.icon);
        // Clicks are registered on the icon, media and button, in that order.
        assertEquals(Arrays.asList(holder.ivaddicon, holder.mvadmedia, holder.btncalltoaction), ad.clickViews);
    }

    @Test
    public void aBoundAdRowKeepsItsOwnCachedAd() throws Exception {
        Adapter_activity list = openList(R.id.football2);
        RecyclerView recyclerView = list.findViewById(R.id.recyclerview);
        TestManager manager = new TestManager(list, new TestAd(list, "First", true), new TestAd(list, "Second", false));
        // A separate adapter over 20 zero entries, whose holder is bound by hand without
        // RecyclerView scrolling.
        myadapter adapter = new myadapter(list, new int[20], manager);
        Fbholder holder = (Fbholder) adapter.createViewHolder(recyclerView, myadapter.Ad_type);

        // Position 9 takes "First" and 18 takes "Second", which has no call to action. Binding 9
        // again shows "First" without a third fetch, so ads are kept per position.
        adapter.bindViewHolder(holder, 9);
        adapter.bindViewHolder(holder, 18);
        assertEquals("Second", holder.tvaddtitle.getText().toString());
        assertEquals(View.INVISIBLE, holder.btncalltoaction.getVisibility());
        adapter.bindViewHolder(holder, 9);
        assertEquals("First", holder.tvaddtitle.getText().toString());
        assertEquals(View.VISIBLE, holder.btncalltoaction.getVisibility());
        assertEquals(2, manager.fetched);
        // After three binds the container still holds one AdOptionsView, so it is emptied before
        // each add.
        assertEquals(1, holder.adchoicscontainer.getChildCount());
    }

    @Test
    public void shareSendsTheRowsWallpaperThroughTheFileProvider() throws Exception {
        Adapter_activity list = openList(R.id.football3);
        // Each share writes to this same file, so the second share below overwrites it with row
        // 1's image.
        File file = new File(list.getExternalCacheDir(), "filename.jpg");
        ((myadapter.myholder) row(list, 0)).shares.performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.mividex.latest_blackwallpaper.provider", uri.getAuthority());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertColour(colourOf(list, Adapter_activity.wallpapers[2][0]), BitmapFactory.decodeFile(file.getPath()).getPixel(5, 5));

        ((myadapter.myholder) row(list, 1)).shares.performClick();
        assertNotNull(shadowOf(list).getNextStartedActivity());
        assertColour(colourOf(list, Adapter_activity.wallpapers[2][1]), BitmapFactory.decodeFile(file.getPath()).getPixel(5, 5));
    }

    @Test
    public void saveAsksForStorageFirstThenWritesANewJpegEachTap() throws Exception {
        Adapter_activity list = openList(R.id.football4);
        File folder = new File(Environment.getExternalStorageDirectory(), "Black_wallpaper_4k");
        View save = ((myadapter.myholder) row(list, 0)).saves;
        save.performClick();
        PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        // The list asks for read then write, the reverse of MainActivity's order, and nothing is
        // written until a grant.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        assertFalse(folder.exists());

        // Granting read alone lets save proceed.
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        save.performClick();
        // Separates the two taps in time; two files must then exist, so each tap writes a new
        // file.
        SystemClock.sleep(5);
        save.performClick();
        File[] saved = folder.listFiles();
        // Sorting fixes which file is saved[1], the one the last toast must name.
        Arrays.sort(saved);
        assertEquals(2, saved.length);
        assertEquals("File Save At" + saved[1].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertColour(colourOf(list, Adapter_activity.wallpapers[3][0]), BitmapFactory.decodeFile(saved[1].getPath()).getPixel(5, 5));
    }

    @Test
    public void setMakesTheRowsWallpaperTheSystemWallpaper() throws Exception {
        Adapter_activity list = openList(R.id.football5);
        ((myadapter.myholder) row(list, 1)).status.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(list);
        // Only row 1's resource becomes the wallpaper, so the tapped position selects the
        // resource.
        assertTrue(manager.hasResourceWallpaper(Adapter_activity.wallpapers[4][1]));
        assertFalse(manager.hasResourceWallpaper(Adapter_activity.wallpapers[4][0]));
        assertEquals("Wallpaper Set SuccessFully...", ShadowToast.getTextOfLatestToast());
    }
}
