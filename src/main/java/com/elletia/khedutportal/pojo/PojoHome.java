package com.elletia.khedutportal.pojo;

/**
 * One entry of the home menu of AdapterHome: a title and a drawable id. Not mapped by Gson.
 */
public class PojoHome {
    public String title;
    public int icon;

    public PojoHome(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
