/*
 * Holds one static list of user-to-group entries shared across the process. refreshGroupingData
 * replaces the list's contents, and getGroupingStr turns one user's group names into a bracketed
 * label. Before any refresh, or for an unknown uid, the label is an empty string.
 */
package com.tencent.qcloud.tuikit.tuiconversation.util;

import com.tencent.qcloud.tuikit.tuiconversation.bean.UserSuitGroupingBean;

import java.util.ArrayList;
import java.util.List;

public class UserGroupingUtil {

    public static List<UserSuitGroupingBean> suitGroupingList = new ArrayList<>();

    public static String chooseId = "402279";

    /**
     * 刷新分组数据
     */
    public static void refreshGroupingData(List<UserSuitGroupingBean> groupingList) {

        // Clearing and refilling keeps the same list object, so every holder of suitGroupingList
        // sees the new data.
        suitGroupingList.clear();
        suitGroupingList.addAll(groupingList);
    }


    /**
     * 获取对应的分组
     */
    public static String getGroupingStr(String uid) {

        if (suitGroupingList.isEmpty()) {

            return "";
        }

        for (UserSuitGroupingBean userSuitGroupingBean : suitGroupingList) {

            // Only the first entry with a matching uid is used.
            if (userSuitGroupingBean.getUid().equals(uid)) {

                List<String> fgnames = userSuitGroupingBean.getFgnames();
                StringBuilder str = new StringBuilder();

                // For example, names ["A", "B"] give "[A][B]", and an empty list gives "".
                for (int i = 0; i < fgnames.size(); i++) {

                    String fgname = fgnames.get(i);
                    str.append("[").append(fgname).append("]");
                }
                return str.toString();
            }
        }

        return "";
    }
}
