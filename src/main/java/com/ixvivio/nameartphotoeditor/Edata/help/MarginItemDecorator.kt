package com.ixvivio.nameartphotoeditor.Edata.help

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a 4dp margin around every item (the gap between tag chips).
 */
class MarginItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = (4 * view.resources.displayMetrics.density).toInt()
        outRect.set(margin, margin, margin, margin)
    }
}
