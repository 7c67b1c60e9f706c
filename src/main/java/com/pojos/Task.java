/*
 * One step of a Datum offer. It is serializable so a Datum can serialise with its list.
 */
package com.pojos;

import java.io.Serializable;

public class Task implements Serializable {

    private String task;
    private String amount;

    public String getTask() {
        return task;
    }

    public String getAmount() {
        return amount;
    }
}
