// Stand-in for SpinKit's Sprite: a Drawable base keeping the alpha and colour filter its subclasses draw with.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Unlike SpinKit's Sprite, which is animatable, this one has nothing to start or run.
 */
public abstract class Sprite extends Drawable {

    private int alpha = 255;
    private ColorFilter colorFilter;

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Nullable
    protected ColorFilter getSpriteColorFilter() {
        return colorFilter;
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
