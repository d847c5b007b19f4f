/*
 * Draws one filled circle, centred in the view's padded area. The circle takes its color from a
 * property that can be changed at runtime.
 */
package com.quaranix.csd.cosmo.PasscodeView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates

class CircleView : View {

    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Each assignment calls invalidate, so onDraw repaints with the new color.
     */
    var color: Int by Delegates.observable(Color.BLACK) { property, old, new ->
        invalidate()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val halfWidth = (width - paddingLeft - paddingRight) * 0.5
        val halfHeight = (height - paddingTop - paddingBottom) * 0.5

        val cx = (paddingLeft + halfWidth).toInt()
        val cy = (paddingTop + halfHeight).toInt()

        // Half the smaller padded side, so the circle always fits; for example, a 100x60 content
        // area gives a radius of 30.
        val radius = Math.min(halfWidth, halfHeight).toInt()

        with(mPaint) {
            // Inside with, a bare color would mean the Paint's own color, so the qualifier is
            // needed to read the view's property.
            color = this@CircleView.color
        }

        canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), mPaint)
    }
}
