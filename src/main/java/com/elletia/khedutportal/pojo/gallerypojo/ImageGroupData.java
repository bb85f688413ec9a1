package com.elletia.khedutportal.pojo.gallerypojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

import java.util.List;

public class ImageGroupData {
    @a_2
    @c_2("date")
    public String date;
    /**
     * This is null rather than empty until set, so check it before iterating.
     */
    @a_2
    @c_2("url")
    public List<String> url = null;

    public String getDate() {
        return date;
    }

    public List<String> getUrl() {
        return url;
    }

    /**
     * The date is kept as raw text and is never parsed here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
