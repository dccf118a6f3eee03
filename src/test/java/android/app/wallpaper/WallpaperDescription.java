package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type in its methods; on SDK 35 it
 * is missing and WallpaperManager cannot load. The empty class lets it load; nothing uses it.
 */
public final class WallpaperDescription {
}
