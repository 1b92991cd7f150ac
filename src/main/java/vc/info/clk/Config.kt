package vc.info.clk

import android.app.Activity

/**
 * The return from an ad: the screens call finishBackThings to end the visit.
 */
class Config(private val activity: Activity) {

    /**
     * Ends the task's activities of this app that the screen runs with (finishAffinity, as the
     * screens' own dialogs do).
     */
    fun finishBackThings() {
        activity.finishAffinity()
    }
}
