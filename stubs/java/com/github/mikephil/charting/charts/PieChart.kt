// Stand-in for MPAndroidChart's PieChart (no registry serves MPAndroidChart): a plain renderer that
// draws the data set's slices as arcs with a hole and the center text, and selects the slice tapped.
// Only the members the app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.DataRenderer
import kotlin.math.atan2
import kotlin.math.min

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * The description and legend are kept but never drawn here, unlike MPAndroidChart, which draws
     * both.
     */
    val description = Description()
    val legend = Legend()
    val renderer = DataRenderer()
    val onTouchListener = ChartTouchListener()
    lateinit var data: PieData
    var centerText: CharSequence? = null
    var dragDecelerationFrictionCoef = 0.9f
    var isDrawHoleEnabled = true
    var holeRadius = 50f
    var transparentCircleRadius = 55f
    var rotationAngle = 270f
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    var highlighted: Array<Highlight>? = null
        private set
    private var listener: OnChartValueSelectedListener? = null
    private var holeColor = Color.WHITE
    private var drawCenterText = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These setters ignore their arguments here, unlike MPAndroidChart, which applies them
     * (percent values, offsets, no-data text, transparent circle, entry labels).
     */
    fun setUsePercentValues(enabled: Boolean) = Unit
    fun setExtraLeftOffset(offset: Float) = Unit
    fun setExtraTopOffset(offset: Float) = Unit
    fun setExtraRightOffset(offset: Float) = Unit
    fun setExtraBottomOffset(offset: Float) = Unit
    fun setNoDataText(text: String) = Unit
    fun setHoleColor(color: Int) { holeColor = color }
    fun setTransparentCircleColor(color: Int) = Unit
    fun setTransparentCircleAlpha(alpha: Int) = Unit
    fun setDrawCenterText(enabled: Boolean) { drawCenterText = enabled }
    /**
     * This only redraws at once, unlike MPAndroidChart, which animates over the duration with the
     * easing.
     */
    fun animateY(durationMillis: Int, easing: Easing.EasingFunction) = invalidate()
    fun setEntryLabelColor(color: Int) = Unit
    fun setEntryLabelTextSize(size: Float) = Unit
    fun setDrawEntryLabels(enabled: Boolean) = Unit
    fun setDrawSlicesUnderHole(enabled: Boolean) = Unit
    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) { listener = l }

    /** Highlights the entry at index [x] of the data set and, as the library's does, calls the listener (nothing there: cleared). */
    fun highlightValue(x: Float, dataSetIndex: Int) {
        val h = Highlight(x, dataSetIndex)
        val entry = data.dataSet.entries.getOrNull(x.toInt())?.takeIf { dataSetIndex == 0 }
        highlightValues(entry?.let { arrayOf(h) }); onTouchListener.setLastHighlighted(entry?.let { h })
        if (entry == null) listener?.onNothingSelected() else listener?.onValueSelected(entry, h)
    }

    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs?.takeIf { it.isNotEmpty() }
        invalidate()
    }

    /** The slice under a tap is selected (the listener hears it); a tap on the selected one or beside the pie clears. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a finger lifting counts; dragging never turns the pie here, unlike MPAndroidChart
        // when rotation is enabled.
        if (event.action != MotionEvent.ACTION_UP || !isHighlightPerTapEnabled) return true
        if (!::data.isInitialized) return true
        val set = data.dataSet
        // The tap's distance from the center is never checked, so a tap beside the pie still
        // selects the slice at its angle, unlike MPAndroidChart, which selects nothing there.
        val angle = ((Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())) - rotationAngle + 720) % 360).toFloat()
        val total = set.entries.sumOf { it.y.toDouble() }.toFloat()
        var start = 0f
        val index = set.entries.indexOfFirst { e -> (start + e.y / total * 360f).let { end -> (angle in start..end).also { start = end } } }
        if (index < 0 || highlighted?.firstOrNull()?.x == index.toFloat()) {
            highlightValues(null); listener?.onNothingSelected()
        } else {
            highlightValue(index.toFloat(), 0)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (!::data.isInitialized) return
        val set = data.dataSet
        val r = min(width, height) / 2f
        val box = RectF(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        val total = set.entries.sumOf { it.y.toDouble() }.toFloat()
        var start = rotationAngle
        set.entries.forEachIndexed { i, e ->
            val sweep = e.y / total * 360f
            paint.color = if (highlighted?.any { it.x.toInt() == i } == true) set.highlightColor else set.colors.getOrElse(i % set.colors.size.coerceAtLeast(1)) { Color.GRAY }
            canvas.drawArc(box, start, sweep, true, paint)
            start += sweep
        }
        // The transparent circle is never drawn here, unlike MPAndroidChart, which draws it around
        // the hole.
        if (isDrawHoleEnabled) {
            paint.color = holeColor
            canvas.drawCircle(width / 2f, height / 2f, r * holeRadius / 100f, paint)
        }
        if (drawCenterText) centerText?.let {
            paint.color = Color.BLACK; paint.textAlign = Paint.Align.CENTER
            canvas.drawText(it.toString(), width / 2f, height / 2f, paint)
        }
    }
}
