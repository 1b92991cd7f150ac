/*
 * Creates the ApiIface proxy on the pinned ApiSource client using the URL decrypted by Urls,
 * returning null if setup throws FileNotFoundException.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit

import android.content.Context

import java.io.FileNotFoundException

object ApiDtils {
    fun getAPIService(ct: Context): ApiIface? {
        return try {
            ApiSource.getClient(ct, Urls().url_api_utils(ct)!!).create(ApiIface::class.java)
        } catch (e: FileNotFoundException) {
            null
        }

    }
}
