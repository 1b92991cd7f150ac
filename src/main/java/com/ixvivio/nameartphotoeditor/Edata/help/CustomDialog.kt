/*
 * Builds and shows a full-width, title-less message dialog that neither the back key nor a touch
 * outside can close. The only way out is the OK button, so dismissing is left to the listener. The
 * dialog is returned whether or not it was shown.
 */
package com.ixvivio.nameartphotoeditor.Edata.help

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView

import com.ixvivio.nameartphotoeditor.R

/**
 * A modal message dialog (layout dialog) whose OK button hands the dialog to the listener.
 */
class CustomDialog {

    interface OnButtonClick {
        fun onOkayClick(dialog: Dialog)

        /**
         * The default dismisses the dialog. commonDialog wires no view to it, so it runs only when
         * a caller invokes it directly.
         */
        fun onCancelClick(dialog: Dialog): Void? {
            dialog.dismiss()
            return null
        }
    }

    fun commonDialog(activity: Activity, message: String, listener: OnButtonClick, okText: String): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        // With both cancel routes off, an onOkayClick that never dismisses leaves the dialog on
        // screen for good.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimationn
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        val okay = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
        okay.text = okText
        okay.setOnClickListener { listener.onOkayClick(dialog) }
        // show() on the window of a finishing or destroyed activity can throw. In that case the
        // dialog is built but only returned.
        if (Common.isAlive(activity)) {
            dialog.show()
        }
        return dialog
    }
}
