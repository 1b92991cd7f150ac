/*
 * Supplies the API base URL and the pinning host name from the native library loaded in the
 * companion init. The base URL is passed through CRptAESHelper.decrypt with a key from InitFV
 * before use.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit

import android.content.Context

import com.ixvivio.nameartphotoeditor.Edata.help.CRptAESHelper
import com.ixvivio.nameartphotoeditor.Edata.help.InitFV

class Urls {
    internal var Url: String

    external fun BASE_URL(): String

    external fun Pinnig(): String

    init {
        Url = BASE_URL()
    }

    fun url_api_utils(ct: Context): String? {
        return getOriginalURL(Url, ct)
    }

    fun url_Pinnig(ct: Context): String {
        return Pinnig()
    }


    private fun getOriginalURL(url: String, c: Context): String? {
        var org: String? = null
        try {
            // Any exception during decryption is swallowed, so the method returns null.
            val k = CRptAESHelper.decrypt(InitFV(c).k(), url)
            org = k
        } catch (e: Exception) {

        }

        return org
    }

    companion object {
        init {
            System.loadLibrary("native-lib")
        }


    }
}
