// Stand-in for the Google Mobile Ads SDK: what answered a load.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    /** No mediation network stands behind these ads. */
    public String getMediationAdapterClassName() {
        return null;
    }
}
