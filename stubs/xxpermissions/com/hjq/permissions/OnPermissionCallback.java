// Stand-in for XXPermissions 10+ (com.hjq.permissions; not served here): the result callback of
// XXPermissions.request, as its callers implement it.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the permissions that were granted; all is true when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions that were refused; never is true when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
