package com.elletia.khedutportal.pojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

import java.util.List;

/**
 * The paging fields are boxed Integers and may be null. An int comparison such as currentPage <
 * totalPage throws when either is missing.
 */
public class PojoAayojano {

    @a_2
    @c_2("current_page")
    public Integer currentPage;
    /**
     * Null until set, so an absent list and an empty list differ and callers must check both.
     */
    @a_2
    @c_2("eventdata")
    public List<EventData> eventdata = null;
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

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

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
     * Static nested class, so instances need no enclosing PojoAayojano, unlike the inner Detail
     * and Subcategory classes.
     */
    public static class EventData {

        @a_2
        @c_2("event_coordinator")
        public String eventCoordinator;
        @a_2
        @c_2("event_description")
        public String eventDescription;
        /**
         * Start date, end date and year are raw Strings with no parsing here. Comparing two dates
         * as strings only orders them correctly when the format puts the year first with fixed
         * widths.
         */
        @a_2
        @c_2("event_end_date")
        public String eventEndDate;
        @a_2
        @c_2("event_image")
        public String eventImage;
        @a_2
        @c_2("event_location")
        public String eventLocation;
        @a_2
        @c_2("event_name")
        public String eventName;
        @a_2
        @c_2("event_organisers")
        public String eventOrganisers;
        /**
         * The phone number stays a String, so leading zeros and a leading plus survive.
         */
        @a_2
        @c_2("event_phoneno")
        public String eventPhoneno;
        @a_2
        @c_2("event_start_date")
        public String eventStartDate;
        @a_2
        @c_2("event_titlesponsor")
        public String eventTitlesponsor;
        @a_2
        @c_2("event_year")
        public String eventYear;
        /**
         * Ids are Strings, so compare them with equals, not ==.
         */
        @a_2
        @c_2("id_event")
        public String idEvent;
        @a_2
        @c_2("share_url")
        public String shareUrl;
        @a_2
        @c_2("webview_url")
        public String webviewUrl;

        /**
         * The no-arg constructor leaves every field null until it is set.
         */
        public EventData() {
        }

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
