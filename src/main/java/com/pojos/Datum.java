/*
 * Serializable holder for one offer: string fields plus its Task list. It has no setters or
 * constructor, so fields are filled only by reflection, as Gson does, with JSON keys matching the
 * field names, such as trackingLink.
 */
package com.pojos;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

    private String title;
    private String subtitle;
    private String totalAmount;
    private String icon;
    private String trackingLink;
    private List<Task> task;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getIcon() {
        return icon;
    }

    public String getTrackingLink() {
        return trackingLink;
    }

    public List<Task> getTask() {
        return task;
    }
}
