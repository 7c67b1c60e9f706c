/*
 * One referred user, as shown by ReferralsAdapter. The JSON key created_date maps to createdDate;
 * name and email use their field names.
 */
package com.pojos;

import com.google.gson.annotations.SerializedName;

public class Referral {

    private String name;
    private String email;
    @SerializedName("created_date")
    private String createdDate;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
