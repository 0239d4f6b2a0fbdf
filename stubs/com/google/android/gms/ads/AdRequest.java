// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here): only the
// builder that AdHelper uses.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
