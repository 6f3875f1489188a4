/*
 * Tests the Kotlin helper functions of NormalUtilKt from Java through their generated static
 * methods and Unit-returning lambdas. Click debouncing is tested through two views that share the
 * ViewClickDelay singleton's last-click time, which the test rewinds by hand. The settings tests
 * save and read values where the type of the default picks how the stored value is returned. The
 * popup test shows a simple tip and checks that only its confirm view runs the action and that
 * either button closes it.
 */
package com.ralbedex.shengmo.kt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.ralbedex.shengmo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kotlin.Unit;

/** The helper file's rules that screens rest on: click debouncing, settings, confirmations. */
@RunWith(RobolectricTestRunner.class)
public class NormalUtilTest {

    /**
     * Counts how many times the click or confirm actions ran. JUnit builds a new test instance for
     * each test, so it starts at 0 every time.
     */
    private int clicks;

    @Test
    public void clickDelayIgnoresASecondClickOfTheSameViewWithinTheDelay() {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        NormalUtilKt.clickDelay(a, () -> {
            clicks++;
            return Unit.INSTANCE;
        });
        NormalUtilKt.clickDelay(b, () -> {
            clicks++;
            return Unit.INSTANCE;
        });
        a.performClick();
        // The second click comes within SPACE_TIME of the first, so it is dropped and the count
        // stays at 1.
        a.performClick();
        assertEquals(1, clicks);
        b.performClick();
        assertEquals("another view is not held back", 2, clicks);
        // b's own repeat click inside the window is dropped, so the count stays at 2.
        b.performClick();
        assertEquals(2, clicks);
        // Moves the shared last-click time back by one full SPACE_TIME, so the next click counts
        // as outside the window without the test having to wait.
        ViewClickDelay.INSTANCE.setLastClickTime(System.currentTimeMillis() - ViewClickDelay.INSTANCE.getSPACE_TIME());
        b.performClick();
        assertEquals(3, clicks);
    }

    @Test
    public void settingsAreReadBackByTheTypeOfTheDefault() {
        // A key that was never set returns the default as given.
        assertEquals("unset", NormalUtilKt.getSpValue("translateLanguage", "unset"));
        NormalUtilKt.saveSpValue("chatSize", 18);
        assertEquals(Integer.valueOf(18), NormalUtilKt.getSpValue("chatSize", 15));
        // The same stored 18 comes back as the string "18" when the default is a string.
        assertEquals("18", NormalUtilKt.getSpValue("chatSize", ""));
        NormalUtilKt.saveSpValue("liveIndex", "1");
        // The stored "1" is returned as the int 1 because the default is an int.
        assertEquals(Integer.valueOf(1), NormalUtilKt.getSpValue("liveIndex", 0));
        NormalUtilKt.saveSpValue("liveIndex", "x");
        // "x" cannot be read as an int, so the default 0 is returned instead.
        assertEquals(Integer.valueOf(0), NormalUtilKt.getSpValue("liveIndex", 0));

        // The list is read back in the order it was saved.
        NormalUtilKt.addSpList("receive_red_bag_1", Arrays.asList("o2", "o1"));
        assertEquals(Arrays.asList("o2", "o1"), NormalUtilKt.getSpList("receive_red_bag_1"));
        // An unknown list key gives an empty list.
        assertTrue(NormalUtilKt.getSpList("receive_red_bag_2").isEmpty());
    }

    @Test
    public void countsShowOnlyWhenSetAndNotZero() {
        // Null, empty and "0" all count as nothing to show. Only a nonzero value such as "12"
        // passes.
        assertFalse(NormalUtilKt.isNotEmptyNum(null));
        assertFalse(NormalUtilKt.isNotEmptyNum(""));
        assertFalse(NormalUtilKt.isNotEmptyNum("0"));
        assertTrue(NormalUtilKt.isNotEmptyNum("12"));
    }

    @Test
    public void aTipPopupRunsItsActionOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NormalUtilKt.showSimpleTipPopup(activity, "删除?", null, () -> {
            clicks++;
            return Unit.INSTANCE;
        });
        // Idling the main looper runs any posted show, so the popup is up before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        // Cancel closes the popup without running the action.
        shown.getContentView().findViewById(R.id.tv_pop_normal_tips_cancel).performClick();
        assertEquals(0, clicks);
        assertFalse(shown.isShowing());

        NormalUtilKt.showSimpleTipPopup(activity, "删除?", null, () -> {
            clicks++;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second popup is fetched again because it is a new window. Confirm runs the action
        // once and closes it.
        shown.getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        assertEquals(1, clicks);
        assertFalse(shown.isShowing());
    }
}
