/*
 * Draws a short bold label centered on a rounded rectangle that is filled with a left-to-right
 * gradient between two app colors. The rectangle, paints and text position are all computed once
 * in init from the constructor values. Changing the public vars later does not alter what draw
 * paints. Calls to set alpha or a color filter are ignored.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.wellatro.news.R
import unnamed.DensityUtils
import unnamed.ResourceUtils

class TipsDrawable(
    var tips: String,
    var width: Int,
    var height: Int,
    var borderHeight: Float,
    var gapHeight: Float,
    var textColor: Int,
    var radius: Int = DensityUtils.dp2px(3f),
    var textSize: Float = DensityUtils.sp2px(12f).toFloat()
) : Drawable() {
    private val textPaint = Paint()
    private val bgPaint = Paint()
    private val rectF = RectF()
    private var linearGradient: LinearGradient
    private var startX = 0f
    private var startY = 0f

    init {
        textPaint.textSize = textSize
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        textPaint.color = textColor

        // The rectangle is height tall, and its top is (height - borderHeight)/2 - gapHeight. For
        // example, height 40, borderHeight 20 and gapHeight 4 give a top of 6 and a bottom of 46.
        rectF.set(
            0f, ((height - borderHeight) / 2f) - gapHeight, width.toFloat(),
            (height + (height - borderHeight) / 2f) - gapHeight
        )
        // The gradient's y is constant, so the color varies only along x from 0 to width, and
        // CLAMP keeps the end colors beyond that range.
        linearGradient = LinearGradient(
            0f, (-height.toFloat()) / 2, width.toFloat(), (-height.toFloat()) / 2,
            ResourceUtils.getColor(R.color.color_FF705B), ResourceUtils.getColor(R.color.color_FD2929), Shader.TileMode.CLAMP
        )
        bgPaint.shader = linearGradient
        bgPaint.strokeWidth = height.toFloat()

        val tipsTextWidth = textPaint.measureText(tips)
        // dy equals -(ascent + descent)/2, the distance from the text's vertical center down to
        // its baseline, so startY puts the text center at the rectangle's center.
        val dy = (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2 - textPaint.fontMetrics.descent
        startX = (width - tipsTextWidth) / 2f
        startY = height / 2f + (height - borderHeight) / 2f + dy - gapHeight
    }

    override fun draw(canvas: Canvas) {

        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), bgPaint)
        canvas.drawText(tips, startX, startY, textPaint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
