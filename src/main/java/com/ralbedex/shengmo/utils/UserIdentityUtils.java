package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralbedex.shengmo.R;

/**
 * The identity mark beside a user's name in lists: admin first, then volunteer, then SVIP, then
 * VIP (annual, plain, bk, bl); a user with none has no mark. Flags are "1" when set.
 */
public class UserIdentityUtils {

    public static void showIdentity(Context context, String headPic, String uid, String isVolunteer, String isAdmin,
                                    String svipAnnual, String vipAnnual, String vip, String bkvip, String blvip,
                                    ImageView ivLevel) {
        int icon;
        if ("1".equals(isAdmin)) {
            icon = R.drawable.user_admin;
        } else if ("1".equals(isVolunteer)) {
            icon = R.drawable.user_volunteer;
        } else if ("1".equals(svipAnnual)) {
            icon = R.drawable.user_svip;
        } else if ("1".equals(vipAnnual) || "1".equals(vip) || "1".equals(bkvip) || "1".equals(blvip)) {
            icon = R.drawable.user_vip;
        } else {
            ivLevel.setVisibility(View.GONE);
            return;
        }
        ivLevel.setVisibility(View.VISIBLE);
        ivLevel.setImageResource(icon);
    }

    /** The same where the caller also has the plain SVIP flag, which counts as SVIP too. */
    public static void showIdentity(Context context, String headPic, String uid, String isVolunteer, String isAdmin,
                                    String svipAnnual, String svip, String vipAnnual, String vip, String bkvip,
                                    String blvip, ImageView ivLevel) {
        showIdentity(context, headPic, uid, isVolunteer, isAdmin, "1".equals(svip) ? "1" : svipAnnual, vipAnnual, vip,
                bkvip, blvip, ivLevel);
    }
}
