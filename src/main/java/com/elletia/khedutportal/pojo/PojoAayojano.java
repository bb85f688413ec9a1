/*
 * Holds one page of an event list response as parsed by Gson. The top level carries paging
 * counters plus a status and message, and each EventData holds one event's details as strings.
 * Dates and year are kept as text, so any parsing or formatting falls to the caller. Getters and
 * setters read and write the public fields directly.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoAayojano {

    /**
     * Boxed paging values read as null when their key is absent, so unboxing them into int throws
     * NullPointerException; check them before arithmetic such as currentPage < totalPage.
     */
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    /**
     * Null when the key is missing and empty for an empty array, so both cases need handling
     * before iterating.
     */
    @Expose
    @SerializedName("eventdata")
    public List<EventData> eventdata = null;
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
     * Reported by the response and not derived from eventdata, so the two can disagree.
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

    /**
     * Returns the live list, not a copy.
     */
    public List<EventData> getEventdata() {
        return eventdata;
    }

    public void setEventdata(List<EventData> eventdata) {
        this.eventdata = eventdata;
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
     * Static nested class, so Gson or a caller can create it without an enclosing PojoAayojano.
     */
    public static class EventData {

        @Expose
        @SerializedName("event_coordinator")
        public String eventCoordinator;
        @Expose
        @SerializedName("event_description")
        public String eventDescription;
        /**
         * Start and end dates are raw strings in whatever format the server sends; no ordering or
         * validity check is made between them.
         */
        @Expose
        @SerializedName("event_end_date")
        public String eventEndDate;
        @Expose
        @SerializedName("event_image")
        public String eventImage;
        @Expose
        @SerializedName("event_location")
        public String eventLocation;
        @Expose
        @SerializedName("event_name")
        public String eventName;
        @Expose
        @SerializedName("event_organisers")
        public String eventOrganisers;
        /**
         * The phone number stays a string, so any leading zeros or plus sign in the JSON text are
         * kept.
         */
        @Expose
        @SerializedName("event_phoneno")
        public String eventPhoneno;
        @Expose
        @SerializedName("event_start_date")
        public String eventStartDate;
        @Expose
        @SerializedName("event_titlesponsor")
        public String eventTitlesponsor;
        /**
         * Year is also a string, so comparing it with a number needs an explicit parse.
         */
        @Expose
        @SerializedName("event_year")
        public String eventYear;
        @Expose
        @SerializedName("id_event")
        public String idEvent;
        /**
         * Two separate links, one from share_url and one from webview_url; nothing here ties them
         * together or checks them.
         */
        @Expose
        @SerializedName("share_url")
        public String shareUrl;
        @Expose
        @SerializedName("webview_url")
        public String webviewUrl;

        /**
         * Explicit no-argument constructor, the only one, so every field starts null until Gson or
         * a setter fills it.
         */
        public EventData() {
        }

        /**
         * Accessors read and write the fields directly, with no validation; any string, null
         * included, is accepted.
         */
        public String getEventCoordinator() {
            return eventCoordinator;
        }

        public void setEventCoordinator(String eventCoordinator) {
            this.eventCoordinator = eventCoordinator;
        }

        public String getEventDescription() {
            return eventDescription;
        }

        public void setEventDescription(String eventDescription) {
            this.eventDescription = eventDescription;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        public void setEventEndDate(String eventEndDate) {
            this.eventEndDate = eventEndDate;
        }

        public String getEventImage() {
            return eventImage;
        }

        public void setEventImage(String eventImage) {
            this.eventImage = eventImage;
        }

        public String getEventLocation() {
            return eventLocation;
        }

        public void setEventLocation(String eventLocation) {
            this.eventLocation = eventLocation;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventOrganisers() {
            return eventOrganisers;
        }

        public void setEventOrganisers(String eventOrganisers) {
            this.eventOrganisers = eventOrganisers;
        }

        public String getEventPhoneno() {
            return eventPhoneno;
        }

        public void setEventPhoneno(String eventPhoneno) {
            this.eventPhoneno = eventPhoneno;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public void setEventStartDate(String eventStartDate) {
            this.eventStartDate = eventStartDate;
        }

        public String getEventTitlesponsor() {
            return eventTitlesponsor;
        }

        public void setEventTitlesponsor(String eventTitlesponsor) {
            this.eventTitlesponsor = eventTitlesponsor;
        }

        public String getEventYear() {
            return eventYear;
        }

        public void setEventYear(String eventYear) {
            this.eventYear = eventYear;
        }

        public String getIdEvent() {
            return idEvent;
        }

        public void setIdEvent(String idEvent) {
            this.idEvent = idEvent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(String webviewUrl) {
            this.webviewUrl = webviewUrl;
        }

    }
}
