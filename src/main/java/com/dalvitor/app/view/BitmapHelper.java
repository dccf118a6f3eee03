package com.dalvitor.app.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Blank canvases and centring one picture on another.
 */
public class BitmapHelper {

    public static Bitmap createNewBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws overlay centred on background and returns background.
     */
    public static Bitmap overlayIntoCentre(Bitmap background, Bitmap overlay) {
        Canvas canvas = new Canvas(background);
        canvas.drawBitmap(overlay, (background.getWidth() - overlay.getWidth()) / 2f,
                (background.getHeight() - overlay.getHeight()) / 2f, null);
        return background;
    }
}
