// Stand-in for an IronSource error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    public int getErrorCode() {
        return 0;
    }

    public String getErrorMessage() {
        return "";
    }
}
