/*
 * Visibility shorthands; beGone, unlike INVISIBLE, also frees layout space.
 */
package com.ixvivio.nameartphotoeditor.Edata.help

import android.view.View

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}
