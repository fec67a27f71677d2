package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type,
 * which SDK 35's android-all lacks, so WallpaperManager could not load there without it.
 */
public final class WallpaperDescription {
}
