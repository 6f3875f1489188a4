/*
 * Checks that Robolectric starts MyApp as the application, with its static instance and request
 * queue set and the API host string resource already stored in preferences. It then checks that
 * MyApp.clearSharedPreference empties the user id in memory and in preferences, and leaves the
 * stored API host at the resource value even when another host was stored before.
 */
package com.ralbedex.shengmo.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts through its manifest with MyApp, which sets up the session and the servers. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startsWithServersSetAndSignOutKeepsThem() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getInstance());
        assertNotNull(MyApp.mQueue);
        String apiHost = app.getString(R.string.api_host);
        assertEquals(apiHost, SharedPreferencesUtils.geParam(app, SpKey.API_HOST, ""));

        SharedPreferencesUtils.setParam(app, "uid", "1001");
        // A different host is stored first, so the last assertion can only pass if clearing puts
        // the resource's host back.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:9");
        MyApp.uid = "1001";
        MyApp.clearSharedPreference();

        assertEquals("", MyApp.uid);
        assertEquals("", SharedPreferencesUtils.geParam(app, "uid", ""));
        assertEquals(apiHost, SharedPreferencesUtils.geParam(app, SpKey.API_HOST, ""));
    }
}
