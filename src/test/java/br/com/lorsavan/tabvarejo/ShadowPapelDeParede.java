package br.com.lorsavan.tabvarejo;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's wallpaper service for the tests that reach Utils.setImageBackground (the licence
 * step): Robolectric's own shadow of WallpaperManager names a class of a later SDK than the tests'
 * (android.app.wallpaper.WallpaperDescription), so WallpaperManager can't even load with it. This one
 * keeps the bitmap set.
 */
@Implements(WallpaperManager.class)
public class ShadowPapelDeParede {

    public static Bitmap papelDeParede;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        papelDeParede = fullImage;
        return 1;
    }
}
