/*
 * Holds one page of a flat photo grid decoded by Gson: page counters, a status, a message, and a
 * plain list of image URL strings under "url". Unlike ModelPhotoGallery, it has no category or
 * group nesting, so each list entry is itself one image address string.
 */
package com.elletia.khedutportal.pojo.gallerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelPhotoGrid {
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("total_page")
    public Integer totalPage;
    @Expose
    @SerializedName("totaldata")
    public Integer totaldata;
    /**
     * Stays null when "url" is absent. getUrl returns this same list, so a caller that adds to it
     * changes this object's contents.
     */
    @Expose
    @SerializedName("url")
    public List<String> url = null;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotaldata() {
        return totaldata;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotaldata(Integer totaldata) {
        this.totaldata = totaldata;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
