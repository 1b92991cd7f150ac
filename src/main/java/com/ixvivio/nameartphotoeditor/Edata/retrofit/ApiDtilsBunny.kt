/*
 * Creates the ApiIface proxy on the unpinned ApiSourceBunny client against a fixed storage host,
 * returning null if setup throws FileNotFoundException.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit

import android.content.Context

import java.io.FileNotFoundException

object ApiDtilsBunny {
    fun getAPIService(ct: Context): ApiIface? {
        try {
            return ApiSourceBunny.getClient(ct, "https://storage.bunnycdn.com/").create(ApiIface::class.java)
        } catch (e: FileNotFoundException) {
            return null
        }

    }
}
