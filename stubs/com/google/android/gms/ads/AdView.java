/*
 * Stand-in for the ad SDK's banner AdView: a plain empty view group that layouts can hold, taking no
 * room. There is no ad server here, so loadAd leaves it empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
