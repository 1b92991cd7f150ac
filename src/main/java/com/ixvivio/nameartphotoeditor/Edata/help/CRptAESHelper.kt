// Not a decoder. This hides the app's own API base URL (a ciphertext from native-lib); by the
// project's rule no working decoder and no plain text are put in its place, so decrypt throws.
package com.ixvivio.nameartphotoeditor.Edata.help

object CRptAESHelper {
    fun decrypt(key: String, data: String?): String? {
        throw UnsupportedOperationException("the app's hidden constants are not decoded here")
    }
}
