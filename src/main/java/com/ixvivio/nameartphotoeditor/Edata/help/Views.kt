package com.ixvivio.nameartphotoeditor.Edata.help

import android.view.View

// The plain forms of ViewExtensions.kt (a separate file: both compile to the same JVM signature).

fun beVisible(view: View) = view.beVisible()

fun beGone(view: View) = view.beGone()
