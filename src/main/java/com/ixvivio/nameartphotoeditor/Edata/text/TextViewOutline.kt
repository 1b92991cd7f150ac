package com.ixvivio.nameartphotoeditor.Edata.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that draws its text with a black 2dp outline: the stroke first, then the fill.
 */
class TextViewOutline(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val outlineWidth = 2 * resources.displayMetrics.density
    private var drawingOutline = false

    // setTextColor in onDraw invalidates; that must not schedule another draw.
    override fun invalidate() {
        if (!drawingOutline) {
            super.invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val textColor = currentTextColor
        drawingOutline = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth
        setTextColor(Color.BLACK)
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        drawingOutline = false
        super.onDraw(canvas)
    }
}
