/*
 * Item decoration for a swiped pager. It reserves a band under each item and draws one dot per
 * adapter item in that band. It then draws a highlighted dot for the first visible item, which
 * slides toward the next dot while the user swipes. getItemOffsets supplies the band, and
 * onDrawOver centers the row and draws the gray dots. onDrawOver then finds the active page
 * through the LinearLayoutManager and passes its scroll fraction to drawHighlights. The shared
 * Paint is recolored before each pass, so the gray pass must finish before the highlight pass.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class CirclePagerIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint: Paint

    private val colorActive: Int
    private val colorInactive: Int

    /**
     * This is public so callers can resize the band. getItemOffsets and the vertical centering in
     * onDrawOver both read it, so they stay in step. At density 2 it is 64 px.
     */
    var indicatorHeight = (DP * 32).toInt()

    private val indicatorStrokeWidth: Float = DP * 4
    /**
     * Diameter of the gray dots and of the sliding highlight; the resting highlight uses
     * indicatorItemActiveLength instead.
     */
    private val indicatorItemLength = DP * 2
    private val indicatorItemActiveLength = DP * 4
    private val indicatorItemPadding = DP * 8

    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    init {
        paint = Paint()
        paint.strokeWidth = indicatorStrokeWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        colorActive = ContextCompat.getColor(context, R.color.primary)
        colorInactive = ContextCompat.getColor(context, R.color.gray)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets the same bottom inset, which leaves room for the dots under the content.
        outRect.bottom = indicatorHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // This needs an attached adapter; a null adapter throws here.
        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = indicatorItemActiveLength * itemCount
        val paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // At density 2 with three items on a 1080 px wide list, the total is 8*3 + 2*16 = 56, so
        // the row starts at (1080 - 56) / 2 = 512.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - indicatorHeight / 2f

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val activePosition = layoutManager!!.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val width = activeChild.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress)
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        paint.color = colorInactive

        // width of item indicator including padding
        val itemWidth = indicatorItemLength + indicatorItemPadding
        var start = indicatorStartX
        // Dot centers are spaced itemLength + padding apart, which is 20 px at density 2, giving
        // 512, 532 and 552 in the example above.
        for (i in 0 until itemCount) {
            // draw the circle for every item
            c.drawCircle(
                start,
                indicatorPosY,
                indicatorItemLength / 2f,
                paint
            )
            start += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas, indicatorStartX: Float, indicatorPosY: Float,
        highlightPosition: Int, progress: Float
    ) {
        paint.color = colorActive

        // width of item indicator including padding
        val itemWidth = indicatorItemLength + indicatorItemPadding
        // Resting center of the active dot, 532 for position 1 in the example.
        val highlightStart = indicatorStartX + itemWidth * highlightPosition

        if (progress == 0f) {
            // no swipe, draw a normal indicator
            c.drawCircle(highlightStart, indicatorPosY, indicatorItemActiveLength / 2f, paint)
        } else {
            // Moves the dot by progress times one spacing toward the next dot and draws it at the
            // gray size. With progress 0.5 it lands at 532 + 2 + 8 = 542.
            val endPosition = highlightStart + indicatorItemLength * progress + indicatorItemPadding * progress
            c.drawCircle(endPosition, indicatorPosY, indicatorItemLength / 2f, paint)
        }
    }

    companion object {
        /**
         * Pixels per dp, taken from the system display metrics and read once when the class loads.
         */
        private val DP = Resources.getSystem().displayMetrics.density
    }
}
