/*
 * Serializable record of a message, a Hindi message and a nullable status, readable but not
 * assignable outside, plus a GeneralInformation list.
 */
package com.ixvivio.nameartphotoeditor.Edata

import java.io.Serializable

class ActionHelp : Serializable {
    var message: String? = null
        private set
    var messageHindi: String? = null
        private set
    var status: Boolean? = null
        private set

    companion object {
        private const val serialVersionUID = 1L
    }

    val generalInformations = ArrayList<GeneralInformation>()
}
