// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beauty, not served; it renders with native
// code). One special effect: its id, name string, icon and SDK name.
package com.tormeria.beauty.bean;

import com.tormeria.beautylibrary.bean.MHCommonBean;

public class TeXiaoSpecialBean extends MHCommonBean {
    private final int id;
    private final int nameRes;
    private final int iconRes;

    public TeXiaoSpecialBean(int id, int nameRes, int iconRes, String name) {
        super(name);
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
