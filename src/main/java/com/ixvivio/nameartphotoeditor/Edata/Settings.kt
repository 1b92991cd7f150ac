/*
 * Serializable settings carrying a message, a tag list and a nested ADs block of ad flags, numbers
 * and strings; every field but ads is nullable and set only from inside its class.
 */
package com.ixvivio.nameartphotoeditor.Edata

import java.io.Serializable

class Settings : Serializable {
    var message: String? = null
        private set
    var tags: ArrayList<Tags>? = null
        private set

    /**
     * Reading ads before it is assigned throws UninitializedPropertyAccessException, unlike the
     * nullable fields, which just read null.
     */
    lateinit var ads: ADs
    class ADs {
        var showGoogleAd: Boolean? = null
            private set
        var showFacebookAd: Boolean? = null
            private set

        var visibleGoogleAd: Boolean? = null
            private set
        var visibleFacebookAd: Boolean? = null
            private set
        var displayAd: Int? = null
            private set
        var gInterstitial: String? = null
            private set
        var fbInterstitial: String? = null
            private set
        var gBanner: String? = null
            private set
        var fbBanner: String? = null
            private set
        var fbNative: String? = null
            private set
        var googleNative: String? = null
            private set
        var whichAdFirst: Int? = null
            private set
    }
}
