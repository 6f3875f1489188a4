package com.ralbedex.shengmo.bean;

/**
 * One entry of the "my" page's menu: its icon, name and whether it is marked new.
 */
public class HomeMyMenuBean {
    private int menuIcon;
    private String menuName;
    private boolean isNew;

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
