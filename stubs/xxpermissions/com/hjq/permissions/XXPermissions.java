// Stand-in for XXPermissions 10+ (com.hjq.permissions; not served here): checks runtime
// permissions with the platform's check, asks for the missing ones through the Activity's own
// permission request (a headless fragment receives the answer) and reports it to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A builder collects permission names without duplicates, and request then either reports at once
 * through the callback or adds a PermissionFragment that asks the user, reports the answer through
 * report and removes itself.
 */
public final class XXPermissions {
    /** The request code of the app's permission settings page; callers check it in onActivityResult. */
    public static final int REQUEST_CODE_SETTINGS = 1025;
    static final int REQUEST_CODE = 1024;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... names) {
        return permission(Arrays.asList(names));
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permission(Arrays.asList(group));
        return this;
    }

    public XXPermissions permission(List<String> names) {
        for (String name : names) {
            if (!permissions.contains(name)) permissions.add(name);
        }
        return this;
    }

    /** Grants at once what is already granted; asks the user for the rest. */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) return;
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            report(null, permissions, denied, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... names) {
        return context != null && denied(context, Arrays.asList(names)).isEmpty();
    }

    /** Opens the app's permission settings page; the caller sees request code 1025 on return. */
    public static void startPermissionActivity(Activity activity, String... names) {
        // The names are ignored in this stub, and the overloads below do the same, so each one
        // always opens the general app details page; XXPermissions uses the names to choose the
        // settings page it opens.
        activity.startActivityForResult(settingsIntent(activity), REQUEST_CODE_SETTINGS);
    }

    public static void startPermissionActivity(Activity activity, List<String> names) {
        activity.startActivityForResult(settingsIntent(activity), REQUEST_CODE_SETTINGS);
    }

    public static void startPermissionActivity(Fragment fragment, String... names) {
        fragment.startActivityForResult(settingsIntent(fragment.getContext()), REQUEST_CODE_SETTINGS);
    }

    public static void startPermissionActivity(Fragment fragment, List<String> names) {
        fragment.startActivityForResult(settingsIntent(fragment.getContext()), REQUEST_CODE_SETTINGS);
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    static List<String> denied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            boolean granted = Permission.NOTIFICATION_SERVICE.equals(name)
                    ? NotificationManagerCompat.from(context).areNotificationsEnabled()
                    : ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) denied.add(name);
        }
        return denied;
    }

    /** onGranted for the granted part (all = nothing refused), onDenied for the refused part. */
    static void report(Activity activity, List<String> asked, List<String> denied, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String name : denied) {
                if (activity != null && !activity.shouldShowRequestPermissionRationale(name)) never = true;
            }
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions when attached, reports the answer and removes itself. */
    public static final class PermissionFragment extends android.app.Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            Activity activity = getActivity();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) denied.add(names[i]);
            }
            OnPermissionCallback done = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(activity, Arrays.asList(permissions), denied, done);
        }
    }
}
