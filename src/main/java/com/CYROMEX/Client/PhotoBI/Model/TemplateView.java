/*
 * A FrameLayout that stores a NativeTemplateStyle and a UnifiedNativeAd passed in through its
 * setters. Its three constructors pass straight to FrameLayout, so it can be built in code or
 * inflated from layout XML.
 */
package com.CYROMEX.Client.PhotoBI.Model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** The slot a native ad is shown in; it keeps the ad and its style. */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    /**
     * Replaces any earlier ad reference; passing null drops the reference.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
