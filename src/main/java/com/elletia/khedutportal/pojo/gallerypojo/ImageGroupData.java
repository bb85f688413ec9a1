/*
 * Stores a date string and a list of URL strings for an image group, decoded by Gson from the keys
 * "date" and "url". The date is kept as text and is not parsed.
 */
package com.elletia.khedutportal.pojo.gallerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageGroupData {
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("url")
    public List<String> url = null;

    public String getDate() {
        return date;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
