// Stand-in for the ad service's MobileAds, InterstitialAd and AdRequest, which no registry here
// serves: loading marks the ad loaded, showing uses it up; no ad is fetched or drawn.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, onComplete: () -> Unit) = onComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class InterstitialAd(val context: Context) {
    var adUnitId: String? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        // Loads at once; real ads load asynchronously.
        isLoaded = true
    }

    fun show() {
        isLoaded = false
    }
}
