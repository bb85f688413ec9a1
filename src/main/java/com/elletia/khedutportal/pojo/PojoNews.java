package com.elletia.khedutportal.pojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

import java.util.List;

/**
 * The paging Integers may be null, so unboxing a missing one into int throws.
 */
public class PojoNews {

    @a_2
    @c_2("current_page")
    public Integer currentPage;
    @a_2
    @c_2("message")
    public String message;
    /**
     * The element type is named Newsdaata as it stands. The list is null until set, not empty.
     */
    @a_2
    @c_2("newsdata")
    public List<Newsdaata> newsdata = null;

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
     * Static nested class, so items can be built without a PojoNews instance.
     */
    public static class Newsdaata {

        /**
         * The key created_at is stored in date as an unparsed String.
         */
        @a_2
        @c_2("created_at")
        public String date;
        /**
         * idNews is a String, so compare it with equals, not ==.
         */
        @a_2
        @c_2("id_news")
        public String idNews;
        @a_2
        @c_2("news_description")
        public String newsDescription;
        @a_2
        @c_2("news_image")
        public String newsImage;
        @a_2
        @c_2("news_name")
        public String newsName;
        @a_2
        @c_2("webview_url")
        public String webviewUrl;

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
