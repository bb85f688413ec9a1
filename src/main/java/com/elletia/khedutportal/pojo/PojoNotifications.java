package com.elletia.khedutportal.pojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

import java.util.List;

/**
 * One page of notifications with its page counters. Every field stays null until it is set, so
 * callers check before use.
 */
public class PojoNotifications {
    @a_2
    @c_2("current_page")
    public Integer currentPage;
    /**
     * This starts as null, not an empty list. Check it for null before iterating or calling
     * size().
     */
    @a_2
    @c_2("notificationdata")
    public List<NotifList> item = null;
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
    public Integer totalitem;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<NotifList> getItem() {
        return item;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This is an Integer, so it can be null. Unboxing a null into an int, as in currentPage <
     * totalPage, throws NullPointerException.
     */
    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalitem() {
        return totalitem;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setItem(List<NotifList> item) {
        this.item = item;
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

    public void setTotalitem(Integer totalitem) {
        this.totalitem = totalitem;
    }

    /**
     * The notification id is a String, so compare ids with equals rather than ==.
     */
    public static class NotifList {
        @a_2
        @c_2("notification_description")
        public String description;
        @a_2
        @c_2("notification_id")
        public String id;
        @a_2
        @c_2("notification_name")
        public String title;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
