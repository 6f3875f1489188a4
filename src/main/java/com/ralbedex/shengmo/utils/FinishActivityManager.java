package com.ralbedex.shengmo.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open screens in the order they were opened (BaseActivity adds and removes
 * itself), so that code without a screen of its own can reach the one on top.
 */
public class FinishActivityManager {

    private static final FinishActivityManager MANAGER = new FinishActivityManager();

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return MANAGER;
    }

    public void addActivity(Activity activity) {
        mActivities.add(new WeakReference<>(activity));
    }

    public void finishActivity(Activity activity) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a == null || a == activity) {
                mActivities.remove(i);
            }
        }
    }

    /** The screen opened last that is still open, or null. */
    public Activity currentActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
