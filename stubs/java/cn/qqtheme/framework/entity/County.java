// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by any registry: a county.
package cn.qqtheme.framework.entity;

public class County extends Area {
    public County() {
    }

    public County(String areaName) {
        super(areaName);
    }
}
