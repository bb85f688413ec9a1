/*
 * Holds one page of a blog list response parsed by Gson: paging counters, status and message at
 * the top, and a list of Blogdatum items, each with id, name, title, description, image, creation
 * time and web view link. All item values are strings, and the accessors pass them through
 * unchanged.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoBlogg {

    /**
     * Boxed paging counts are null when their key is missing, so unboxing them to int throws.
     */
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    /**
     * Null if blogdata is absent, empty for an empty array.
     */
    @Expose
    @SerializedName("blogdata")
    public List<Blogdatum> blogdata = null;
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

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Blogdatum> getBlogdata() {
        return blogdata;
    }

    public void setBlogdata(List<Blogdatum> blogdata) {
        this.blogdata = blogdata;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
     * Static, so items can be created on their own; the bookmark record wraps one of these.
     */
    public static class Blogdatum {

        @Expose
        @SerializedName("blog_description")
        public String blogDescription;
        @Expose
        @SerializedName("blog_image")
        public String blogImage;
        @Expose
        @SerializedName("blog_name")
        public String blogName;
        @Expose
        @SerializedName("blog_title")
        public String blogTitle;
        /**
         * The field is named date but reads the created_at key; the timestamp stays a raw string,
         * so sorting by it compares text, not time.
         */
        @Expose
        @SerializedName("created_at")
        public String date;
        /**
         * The blog id is a string, so equality checks must use equals rather than ==.
         */
        @Expose
        @SerializedName("id_blog")
        public String idBlog;
        /**
         * Stored as given, with no URL check.
         */
        @Expose
        @SerializedName("webview_url")
        public String webviewUrl;

        /**
         * No constructor is declared, so the default one leaves every field null until Gson or a
         * setter fills it.
         */
        public String getBlogDescription() {
            return blogDescription;
        }

        public void setBlogDescription(String blogDescription) {
            this.blogDescription = blogDescription;
        }

        public String getBlogImage() {
            return blogImage;
        }

        public void setBlogImage(String blogImage) {
            this.blogImage = blogImage;
        }

        public String getBlogName() {
            return blogName;
        }

        public void setBlogName(String blogName) {
            this.blogName = blogName;
        }

        public String getBlogTitle() {
            return blogTitle;
        }

        public void setBlogTitle(String blogTitle) {
            this.blogTitle = blogTitle;
        }

        public String getDate() {
            return date;
        }

        /**
         * setDate writes the field bound to created_at, so a serialized copy emits that key.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public String getIdBlog() {
            return idBlog;
        }

        public void setIdBlog(String idBlog) {
            this.idBlog = idBlog;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(String webviewUrl) {
            this.webviewUrl = webviewUrl;
        }

    }
}
