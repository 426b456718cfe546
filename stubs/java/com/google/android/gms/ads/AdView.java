/*
 * Stand-in for the Google Mobile Ads AdView (the ad service is not rebuilt here): a plain, empty
 * View that layouts can hold. loadAd keeps each request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

    private final List<AdRequest> requests = new ArrayList<AdRequest>();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only records the request, where the Google Mobile Ads AdView loads and shows an ad.
     */
    public void loadAd(AdRequest request) {
        requests.add(request);
    }

    /** The requests made so far, in order. */
    public List<AdRequest> getRequests() {
        return requests;
    }
}
