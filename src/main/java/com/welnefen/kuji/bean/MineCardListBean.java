package com.welnefen.kuji.bean;

/**
 * A card of the "mine" page: icon, title and link.
 */
public class MineCardListBean {

    public String menu_icon;
    public String menu_title;
    public String menu_url;

    public String getMenu_icon() {
        return menu_icon;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public String getMenu_url() {
        return menu_url;
    }
}
