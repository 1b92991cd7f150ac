package com.ixvivio.nameartphotoeditor.Edata.help

import android.app.Activity
import com.ixvivio.nameartphotoeditor.SplashActivity

object Common {
    /**
     * The preferences file shared with the splash screen's ad settings (same keys nadId/fbnadId).
     */
    const val pref_name = SplashActivity.mypreference

    /**
     * True while the activity can still show a window.
     */
    fun isAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }
}
