/*
 * Serializable tag: an int id and a name that throws if read unset.
 */
package com.ixvivio.nameartphotoeditor.Edata

import java.io.Serializable

class Tags : Serializable {
    var tagId = 0
    lateinit var tagName: String
}
