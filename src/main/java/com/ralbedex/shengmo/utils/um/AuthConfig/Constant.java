package com.ralbedex.shengmo.utils.um.AuthConfig;

/**
 * The styles of the one-tap sign-in page that BaseUIConfig.init can build.
 */
public class Constant {
    public enum UI_TYPE {
        FULL_PORT
    }
}
