// Stand-in for SpinKit's FadingCircle: a still ring of twelve dots whose opacity steps up around the ring.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {

    private static final int DOTS = 12;
    private static final int COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FadingCircle() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        float dotRadius = size / 2f * 0.12f;
        float ringRadius = size / 2f - dotRadius;
        paint.setColorFilter(getSpriteColorFilter());
        // Opacity is fixed here, rising from 21 to 255 clockwise, whereas SpinKit's FadingCircle
        // fades its dots in turn.
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            float x = centerX + (float) (ringRadius * Math.cos(angle));
            float y = centerY + (float) (ringRadius * Math.sin(angle));
            int stepAlpha = 255 * (i + 1) / DOTS;
            paint.setAlpha(stepAlpha * getAlpha() / 255);
            canvas.drawCircle(x, y, dotRadius, paint);
        }
    }
}
