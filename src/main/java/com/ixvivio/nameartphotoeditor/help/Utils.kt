package com.ixvivio.nameartphotoeditor.help

import android.content.Context

import com.ixvivio.nameartphotoeditor.Edata.Utils as EdataUtils

/**
 * The stored native ad ids, read through Edata.Utils.
 */
class Utils(context: Context?) {

    private val utils = EdataUtils(context!!)

    fun fbnadId(): String? = utils.fbnadId()

    fun nadId(): String? = utils.nadId()
}
