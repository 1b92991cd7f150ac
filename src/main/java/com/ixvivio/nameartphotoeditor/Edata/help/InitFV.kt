// Not a key. This would give the key for CRptAESHelper, which hides the app's own API base URL;
// by the project's rule it decodes nothing and holds no plain text, so k throws.
package com.ixvivio.nameartphotoeditor.Edata.help

import android.content.Context

class InitFV(context: Context) {
    fun k(): String {
        throw UnsupportedOperationException("the app's hidden constants are not decoded here")
    }
}
