/*
 * Top-level answer of an offer list: a status string and a list of Datum entries, both filled by
 * reflection.
 */
package com.pojos;

import java.util.List;

public class OfferAppResponse {

    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
