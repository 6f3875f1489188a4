/*
 * Lifecycle contract for an authorization page: configure it, resume it, release it.
 */
package com.ralbedex.shengmo.utils.um.AuthConfig;

public interface AuthPageConfig {
    void configAuthPage();

    void onResume();

    void release();
}
