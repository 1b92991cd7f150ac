/*
 * Serializable item whose data string the share click listeners open as a URI.
 */
package com.ixvivio.nameartphotoeditor.Edata

import java.io.Serializable

class GeneralInformation constructor(type: String) : Serializable {
    var id = 0

    var actionType = 0

    var data: String = ""

    var thumb: String = ""

    var type: String = type
}
