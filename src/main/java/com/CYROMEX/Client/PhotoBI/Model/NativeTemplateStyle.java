package com.CYROMEX.Client.PhotoBI.Model;

/** Styling for a {@link TemplateView}; the app uses the defaults only. */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
