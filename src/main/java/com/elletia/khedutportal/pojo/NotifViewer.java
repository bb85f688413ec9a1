/*
 * Pairs a notification id with a viewed flag that may be null, being boxed.
 */
package com.elletia.khedutportal.pojo;

public class NotifViewer {

    public int id;

    public Boolean isViewed;

    public NotifViewer(int id, Boolean isViewed) {
        this.id = id;
        this.isViewed = isViewed;
    }
}
