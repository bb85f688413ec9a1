/*
 * Holds one page of a notification list decoded from JSON by Gson. It carries the page counters, a
 * status and a message, and a list of NotifList entries, each with an id, a title and a
 * description. Gson fills the public fields by reflection using the @SerializedName keys, so the
 * getters and setters serve callers and read or write those same fields. Any key missing from the
 * JSON leaves its field null.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoNotifications {
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    @Expose
    @SerializedName("notificationdata")
    public List<NotifList> item = null;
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
     * The JSON key here is "totaldata" but the field is totalitem, so "totaldata": 42 ends up as
     * getTotalitem() returning 42. As a boxed Integer it stays null when the key is absent, and
     * unboxing it to int would then throw NullPointerException.
     */
    @Expose
    @SerializedName("totaldata")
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

    public static class NotifList {
        @Expose
        @SerializedName("notification_description")
        public String description;
        @Expose
        @SerializedName("notification_id")
        public String id;
        @Expose
        @SerializedName("notification_name")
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
