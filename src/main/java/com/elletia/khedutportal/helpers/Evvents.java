/*
 * Plain holders passed on EventBus for the photo screens. Each success event carries one page of
 * items with its page numbers, and each Fail event carries only a message. Subscribers such as the
 * one-by-one viewer append getmList to their own list and compare getCurrentPage with
 * getTotalPages to decide whether more pages exist.
 */
package com.elletia.khedutportal.helpers;

import com.elletia.khedutportal.pojo.gallerypojo.ModelCatList;
import com.elletia.khedutportal.pojo.gallerypojo.ModelPhotoGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * Event holders that NetworkHandler posts for the photo gallery and the photos of a group.
 */
public class Evvents {

    /**
     * One page of photo URLs of a group: the list, then totalPages, then currentPage.
     */
    public static class Event_Photo_Grid {

        public int currentPage;
        public int totalPages;
        /**
         * Replaced by the list handed to the constructor, which is kept as the same reference.
         */
        public List<String> mList = new ArrayList<>();

        /**
         * Arguments come in the order list, totalPages, currentPage, and both are ints, so a swap
         * still compiles. Example: currentPage 3 with totalPages 3 makes the one-by-one viewer set
         * isLastPage.
         */
        public Event_Photo_Grid(List<String> mList, int totalPages, int currentPage) {
            this.mList = mList;
            this.totalPages = totalPages;
            this.currentPage = currentPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<String> getmList() {
            return mList;
        }
    }

    public static class Event_Photo_Grid_Fail {
        /**
         * Carries only a message. The one-by-one viewer ignores it and treats any failure as the
         * end of the group.
         */
        public String message;

        public Event_Photo_Grid_Fail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * One page of gallery categories: the parsed model, its category list, then totalPages, then
     * currentPage.
     */
    public static class Event_PhotoGallery {

        /**
         * The whole parsed reply, kept beside its category list.
         */
        public ModelPhotoGallery model;
        public int currentPage;
        public int totalPages;
        public List<ModelCatList> mList = new ArrayList<>();

        /**
         * Arguments come in the order model, list, totalPages, currentPage.
         */
        public Event_PhotoGallery(ModelPhotoGallery model, List<ModelCatList> mList, int totalPages, int currentPage) {
            this.model = model;
            this.mList = mList;
            this.totalPages = totalPages;
            this.currentPage = currentPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ModelCatList> getmList() {
            return mList;
        }
    }

    public static class Event_PhotoGallery_Fail {
        /**
         * The failure text for the gallery category list.
         */
        public String message;

        public Event_PhotoGallery_Fail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
