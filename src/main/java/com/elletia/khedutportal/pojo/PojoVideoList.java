/*
 * Holds one page of a video list decoded by Gson: page counters, a status, a message, and a list
 * of Maindatum entries, each with a name, an image string and a URL string. Gson fills the public
 * fields directly through their @SerializedName keys. The getters and setters touch the same
 * fields, and a missing key leaves its field null.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoVideoList {
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    /**
     * The list under "maindata" stays null, not empty, when the key is absent. The initializer
     * sets null, and Gson leaves fields with no matching key untouched.
     */
    @Expose
    @SerializedName("maindata")
    public List<Maindatum> maindata = null;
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

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<Maindatum> getMaindata() {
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

    public void setMaindata(List<Maindatum> maindata) {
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

    /**
     * One video entry. It only stores the strings it receives, so checking whether videoUrl is
     * playable or videoImage can be loaded is left to the caller.
     */
    public static class Maindatum {
        @Expose
        @SerializedName("video_image")
        public String videoImage;
        @Expose
        @SerializedName("video_name")
        public String videoName;
        @Expose
        @SerializedName("video_url")
        public String videoUrl;

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
