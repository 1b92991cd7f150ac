/*
 * Handles the CustomDialog okay button by closing the passed dialog, doing nothing more.
 */
package com.ixvivio.nameartphotoeditor.Edata

import android.app.Dialog
import com.ixvivio.nameartphotoeditor.Edata.help.CustomDialog

class KamaoShareGDialogListener : CustomDialog.OnButtonClick {
    override fun onOkayClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
