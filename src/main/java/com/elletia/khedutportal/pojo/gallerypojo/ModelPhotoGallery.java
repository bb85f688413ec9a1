/*
 * Holds one page of the photo gallery decoded by Gson: page counters, a status, a message, and the
 * list of ModelCatList categories under "maindata". Gson writes the public fields from their
 * @SerializedName keys, and the setters and getters share those same fields.
 */
package com.elletia.khedutportal.pojo.gallerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelPhotoGallery {
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    @Expose
    @SerializedName("maindata")
    public List<ModelCatList> maindata = null;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("total_page")
    public Integer totalPage;
    /**
     * A boxed Integer read from "totaldata". It is null when the key is missing, so unboxing it,
     * as in int n = getTotaldata(), would throw NullPointerException.
     */
    @Expose
    @SerializedName("totaldata")
    public Integer totaldata;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<ModelCatList> getMaindata() {
        return maindata;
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

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setMaindata(List<ModelCatList> maindata) {
        this.maindata = maindata;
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
}
