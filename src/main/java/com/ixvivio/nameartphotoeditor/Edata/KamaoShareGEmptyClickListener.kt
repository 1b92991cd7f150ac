/*
 * Singleton click listener that ignores clicks; all views share one instance.
 */
package com.ixvivio.nameartphotoeditor.Edata

import android.view.View

internal object KamaoShareGEmptyClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        //Do Nothing
    }
}
