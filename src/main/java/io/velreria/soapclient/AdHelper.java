package io.velreria.soapclient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Static helpers that drive MainActivity.mAdView.
 */
public class AdHelper {
    
    
    
    // initializes the ads SDK, looks up the main ad view and loads an ad into it
    public static void initializeAd()
    {   
        MobileAds.initialize(MainActivity.context,"ca-app-pub-0000000000000000~0000000000");
        // Needs MainActivity.activity set and its layout inflated, because the view is looked up
        // in it.
        MainActivity.mAdView = MainActivity.activity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        MainActivity.mAdView.loadAd(adRequest);
    }

    /**
     * Reuses mAdView, so it must run after initializeAd has stored the view.
     */
    public static void loadAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        MainActivity.mAdView.loadAd(adRequest);
    }
    
    
    
    
}
