/*
 * Holds one page of a news list response parsed by Gson: paging counters, status and message, and
 * a list of Newsdaata items, each with id, name, description, image, creation time and web view
 * link. Values pass through the getters and setters unchanged.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoNews {

    /**
     * Boxed, so a missing current_page or total_page reads as null and unboxing to int throws.
     */
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Null if newsdata is absent and empty for an empty array, so check both before iterating.
     */
    @Expose
    @SerializedName("newsdata")
    public List<Newsdaata> newsdata = null;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("total_page")
    public Integer totalPage;

    /**
     * A count reported by the server, not derived from the size of newsdata.
     */
    @Expose
    @SerializedName("totaldata")
    public Integer totaldata;


    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Newsdaata> getNewsdata() {
        return newsdata;
    }

    public void setNewsdata(List<Newsdaata> newsdata) {
        this.newsdata = newsdata;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getTotaldata() {
        return totaldata;
    }

    public void setTotaldata(Integer totaldata) {
        this.totaldata = totaldata;
    }


    /**
     * Static nested class, so items can be made without an enclosing PojoNews.
     */
    public static class Newsdaata {

        /**
         * Named date but bound to the created_at key; it stays a raw string, so comparing two
         * dates compares text.
         */
        @Expose
        @SerializedName("created_at")
        public String date;
        /**
         * The news id is a string; compare ids with equals, not ==.
         */
        @Expose
        @SerializedName("id_news")
        public String idNews;
        @Expose
        @SerializedName("news_description")
        public String newsDescription;
        @Expose
        @SerializedName("news_image")
        public String newsImage;
        @Expose
        @SerializedName("news_name")
        public String newsName;
        @Expose
        @SerializedName("webview_url")
        public String webviewUrl;

        /**
         * No constructor is declared, so the default one leaves all fields null until they are
         * filled.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIdNews() {
            return idNews;
        }

        public void setIdNews(String idNews) {
            this.idNews = idNews;
        }

        public String getNewsDescription() {
            return newsDescription;
        }

        public void setNewsDescription(String newsDescription) {
            this.newsDescription = newsDescription;
        }

        public String getNewsImage() {
            return newsImage;
        }

        public void setNewsImage(String newsImage) {
            this.newsImage = newsImage;
        }

        public String getNewsName() {
            return newsName;
        }

        public void setNewsName(String newsName) {
            this.newsName = newsName;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(String webviewUrl) {
            this.webviewUrl = webviewUrl;
        }

    }
}
