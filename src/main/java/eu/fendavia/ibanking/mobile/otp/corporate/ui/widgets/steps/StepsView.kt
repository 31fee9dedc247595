/*
 * Draws a row of numbered circles joined by lines, marking steps up to activeStep as reached.
 * Width comes from step count, circle size and gap, and height is fixed at construction. Setters
 * that change the width request a new layout, while the others only redraw. XML attributes are
 * read after the property initializers and the init block, so they pass through the same setters
 * and their limits.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import utils.DimensionUtils
import app.ui.style.StyleUtils
import kotlin.math.min
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat

class StepsView : View {

    /**
     * The gap between circles is part of each step's width, so changing it requires a new measure
     * as well as a redraw.
     */
    var distanceInBetween: Float = StyleUtils.dpToPx(30f)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val strokeWidth = DimensionUtils.dpToPx(1)

    /**
     * Steps are numbered from 1; every step up to this value is drawn filled.
     */
    var activeStep: Int = 1
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Values above 6 are stored as 6. Zero draws nothing and measures zero width under
     * UNSPECIFIED.
     */
    var numberOfSteps: Int = 2
        set(value) {
            field = if (value > 6) 6 else value
            requestLayout()
            invalidate()
        }

    /**
     * Only redraws: the height below was taken from the initial radius, and a new layout is not
     * requested.
     */
    var circleRadiusDp: Float = StyleUtils.dpToPx(20f)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Circle diameter plus 4dp, computed once during construction.
     */
    private val viewHeight: Int = (circleRadiusDp * 2).toInt() + DimensionUtils.dpToPx(4)


    /**
     * The paints are configured once in init and reused on every draw.
     */
    private val activeCircleStepPaint: Paint = Paint()
    private val activeStepTextPaint: Paint = Paint()
    private val inactiveCircleStepPaint: Paint = Paint()
    private val inactiveStepTextPaint: Paint = Paint()
    private val inactiveCircleStepStrokePaint: Paint = Paint()
    private val inactiveLinePaint: Paint = Paint()
    private val completedLinePaint: Paint = Paint()

    init {
        activeCircleStepPaint.color = ContextCompat.getColor(context, R.color.primary)
        activeCircleStepPaint.flags = Paint.ANTI_ALIAS_FLAG

        activeStepTextPaint.color = ContextCompat.getColor(context, R.color.white)
        activeStepTextPaint.isAntiAlias = true
        activeStepTextPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                resources.displayMetrics
            )
        activeStepTextPaint.textAlign = Paint.Align.CENTER
        activeStepTextPaint.style = Paint.Style.FILL

        inactiveCircleStepPaint.color = ContextCompat.getColor(context, R.color.background)
        inactiveCircleStepPaint.flags = Paint.ANTI_ALIAS_FLAG

        inactiveCircleStepStrokePaint.color = ContextCompat.getColor(context, R.color.step_text_color)
        inactiveCircleStepStrokePaint.flags = Paint.ANTI_ALIAS_FLAG

        inactiveStepTextPaint.color = ContextCompat.getColor(context, R.color.step_text_color)
        inactiveStepTextPaint.isAntiAlias = true
        inactiveStepTextPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                resources.displayMetrics
            )
        inactiveStepTextPaint.textAlign = Paint.Align.CENTER
        inactiveStepTextPaint.style = Paint.Style.FILL

        inactiveLinePaint.color = ContextCompat.getColor(context, R.color.step_text_color)
        inactiveLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        inactiveLinePaint.strokeWidth = StyleUtils.dpToPx(1f)

        completedLinePaint.color = ContextCompat.getColor(context, R.color.primary)
        completedLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        completedLinePaint.strokeWidth = StyleUtils.dpToPx(1f)
    }

    /**
     * Without attributes, the defaults of 2 steps with step 1 active are kept.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initParams(attr)
    }

    constructor(context: Context, attr: AttributeSet, defStyle: Int) :
            super(context, attr, defStyle) {
        initParams(attr)
    }

    /**
     * Width of one step. For example, with a 20px radius and a 30px gap: 2*20 + 30 = 70px.
     */
    private fun getCircleDiameterWithPadding() = (2 * circleRadiusDp + getPadding()).roundToInt()

    private fun getPadding() = distanceInBetween

    private fun getViewWidth(widthMeasureSpec: Int): Int {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // For example, 3 steps of 70px give a desired width of 210px.
        val desiredWidth = getCircleDiameterWithPadding() * numberOfSteps

        // EXACTLY keeps the given size
        when (widthMode) {
            MeasureSpec.AT_MOST -> widthSize = min(desiredWidth, widthSize)

            MeasureSpec.UNSPECIFIED -> widthSize = desiredWidth
        }
        return widthSize
    }

    /**
     * The TypedArray is recycled in finally, so it is released even if reading an attribute
     * throws.
     */
    private fun initParams(attrs: AttributeSet) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            StyleUtils.StepIndicatorStyle,
            0,
            0
        )

        try {
            // index 1: number of steps, index 0: active step
            numberOfSteps = attributes.getInt(1, numberOfSteps)
            activeStep = attributes.getInt(0, activeStep)
        } finally {
            attributes.recycle()
        }
    }

    public override fun onDraw(canvas: Canvas) {

        var prevCx = -1f
        var prevLineX = -1f
        val centerY = (height / 2).toFloat()

        for (i in 0 until numberOfSteps) {

            // Centres the row horizontally. With width 300 and a row of 210, the offset is 45. A
            // row wider than the view starts at the left edge instead.
            var horizontalLeftAlign: Int = (width - getCircleDiameterWithPadding() * numberOfSteps) / 2
            if (horizontalLeftAlign <= 0) {
                horizontalLeftAlign = 0
            }
            // Integer division halves the step width. With offset 45 and 70px steps, the centres
            // are 80, 150 and 220.
            val nextCx = horizontalLeftAlign + i * getCircleDiameterWithPadding().toFloat() + getCircleDiameterWithPadding() / 2

            if (i == 0) {
                // The right edge of the first circle, which is where the first connecting line
                // starts: 80 + 20 = 100.
                prevCx = (nextCx + circleRadiusDp)
            } else {
                // The left edge of this circle, where the line coming from the previous circle
                // ends: 150 - 20 = 130.
                prevLineX = (nextCx - circleRadiusDp)
            }

            val textY = height / 2f
            // The offset from the vertical centre to the text baseline, which centres the digits
            // inside the circle.
            val fontTextHeight: Float = (activeStepTextPaint.descent() - activeStepTextPaint.ascent()) / 2f - activeStepTextPaint.descent()

            val stepNum = i + 1
            val stepLabel: String = stepNum.toString()

            if (stepNum <= activeStep) {
                canvas.drawCircle(nextCx, textY, circleRadiusDp, activeCircleStepPaint)
                canvas.drawText(
                    stepLabel,
                    nextCx,
                    textY + fontTextHeight,
                    activeStepTextPaint
                )
            } else {
                // A full circle in the stroke colour, covered by a smaller background circle,
                // leaves a ring one strokeWidth thick.
                canvas.drawCircle(nextCx, textY, circleRadiusDp, inactiveCircleStepStrokePaint)
                canvas.drawCircle(
                    nextCx,
                    textY,
                    circleRadiusDp - strokeWidth,
                    inactiveCircleStepPaint
                )
                canvas.drawText(
                    stepLabel,
                    nextCx,
                    textY - strokeWidth + fontTextHeight,
                    inactiveStepTextPaint
                )
            }

            // Still -1 on the first step, so no line is drawn before the first circle.
            if (prevLineX != -1f) {
                canvas.drawLine(
                    prevCx,
                    centerY,
                    prevLineX,
                    centerY,
                    if (activeStep >= stepNum) completedLinePaint else inactiveLinePaint
                )
                // Moves the start to this circle's right edge for the next line: 130 + 40 = 170,
                // and the next line ends at 220 - 20 = 200.
                prevCx = circleRadiusDp * 2 + prevLineX
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newWidth = getViewWidth(widthMeasureSpec)
        // The height spec is not consulted; the height is always viewHeight.
        setMeasuredDimension(newWidth, viewHeight)
    }
}
