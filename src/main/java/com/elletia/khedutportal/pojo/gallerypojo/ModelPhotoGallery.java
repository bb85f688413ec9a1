package com.elletia.khedutportal.pojo.gallerypojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

import java.util.List;

/**
 * One page of gallery categories. The counters are Integer, so null values throw
 * NullPointerException when unboxed to int.
 */
public class ModelPhotoGallery {
    @a_2
    @c_2("current_page")
    public Integer currentPage;
    /**
     * This is null rather than empty until set. Reaching a single url means walking maindata,
     * catData, imageGroupData and url, with a null check at each step.
     */
    @a_2
    @c_2("maindata")
    public List<ModelCatList> maindata = null;
    @a_2
    @c_2("message")
    public String message;
    @a_2
    @c_2("status")
    public String status;
    @a_2
    @c_2("total_page")
    public Integer totalPage;
    @a_2
    @c_2("totaldata")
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
