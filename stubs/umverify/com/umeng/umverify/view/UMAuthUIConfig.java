// Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify, not served here; it needs the
// carrier's network). The look of the sign-in page, kept by name; the page is never shown here.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores each builder setting in a map under its name, with two-value setters kept as an object
 * array, and create() copies that map; unlike the SDK's config, whose getters its sign-in page
 * reads to style itself, this stub has no getters, so nothing ever reads these settings.
 */
public class UMAuthUIConfig {
    private final Map<String, Object> settings;

    private UMAuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder set(String name, Object... values) {
            settings.put(name, values.length == 1 ? values[0] : values);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return set("appPrivacyOne", name, url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return set("appPrivacyTwo", name, url);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return set("appPrivacyColor", baseColor, linkColor);
        }

        public Builder setPrivacyBefore(String text) {
            return set("privacyBefore", text);
        }

        public Builder setPrivacyEnd(String text) {
            return set("privacyEnd", text);
        }

        public Builder setPrivacyState(boolean checked) {
            return set("privacyState", checked);
        }

        public Builder setVendorPrivacyPrefix(String text) {
            return set("vendorPrivacyPrefix", text);
        }

        public Builder setVendorPrivacySuffix(String text) {
            return set("vendorPrivacySuffix", text);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return set("switchAccHidden", hidden);
        }

        public Builder setSwitchAccText(String text) {
            return set("switchAccText", text);
        }

        public Builder setSwitchAccTextSizeDp(int size) {
            return set("switchAccTextSizeDp", size);
        }

        public Builder setNavText(String text) {
            return set("navText", text);
        }

        public Builder setNavHidden(boolean hidden) {
            return set("navHidden", hidden);
        }

        public Builder setNavColor(int color) {
            return set("navColor", color);
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            return set("navReturnImg", drawable);
        }

        public Builder setWebNavTextSizeDp(int size) {
            return set("webNavTextSizeDp", size);
        }

        public Builder setNumberSize(int size) {
            return set("numberSize", size);
        }

        public Builder setLogBtnText(String text) {
            return set("logBtnText", text);
        }

        public Builder setLogBtnTextSizeDp(int size) {
            return set("logBtnTextSizeDp", size);
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return set("logBtnToastHidden", hidden);
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            return set("logBtnBackground", drawable);
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            return set("logoImg", drawable);
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            return set("checkedImg", drawable);
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            return set("uncheckedImg", drawable);
        }

        public Builder setStatusBarColor(int color) {
            return set("statusBarColor", color);
        }

        public Builder setStatusBarUIFlag(int flag) {
            return set("statusBarUIFlag", flag);
        }

        public Builder setLightColor(boolean dark) {
            return set("lightColor", dark);
        }

        /** Activity animations by resource name. */
        public Builder setAuthPageActIn(String enter, String exit) {
            return set("authPageActIn", enter, exit);
        }

        public Builder setAuthPageActOut(String enter, String exit) {
            return set("authPageActOut", enter, exit);
        }

        public Builder setScreenOrientation(int orientation) {
            return set("screenOrientation", orientation);
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(settings));
        }
    }
}
