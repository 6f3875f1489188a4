/*
 * Opens DailySignRecordActivity with Robolectric and checks its title text and that its list and
 * loading holder exist after setup. It then checks that clicking the back view finishes it. No
 * server is started, so only the screen's own setup and back handling are exercised.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralbedex.shengmo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list screen (NormalListActivity) opens with its title and its list, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class DailySignRecordActivityTest {

    @Test
    public void opensWithTitleAndListAndBackCloses() {
        DailySignRecordActivity activity = Robolectric.buildActivity(DailySignRecordActivity.class).setup().get();
        assertEquals("签到记录", ((TextView) activity.findViewById(R.id.tv_normal_title_title)).getText().toString());
        assertNotNull(activity.getRvList());
        assertNotNull(activity.loadingHolder);
        // Finishing is read from isFinishing, since the activity stays in memory until its
        // controller is destroyed.
        activity.ivNormalTitleBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
