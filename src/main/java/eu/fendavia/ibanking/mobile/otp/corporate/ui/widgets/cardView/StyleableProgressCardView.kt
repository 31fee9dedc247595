/*
 * Draws a circular progress ring over a Material card: a thin full circle and a thicker arc that
 * starts at the top and grows clockwise with progressValue. The colors and corner radius come from
 * a named style fetched through StyleApi, the name read during construction from
 * StyleUtils.ResourceStyle or set later by setStyle. onSizeChanged computes the center, radius and
 * oval that onDraw uses, and setting progressValue triggers a redraw.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import utils.DimensionUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.style.StyleUtils
import style.StyleApi

class StyleableProgressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * These three values are set only in onSizeChanged, so they stay zero until the first layout
     * pass.
     */
    private var progressRadius: Float = 0.0f
    private var centerX: Float = 0.0f
    private var centerY: Float = 0.0f
    /**
     * Paint stroke widths are in pixels, so these widths do not scale with screen density.
     */
    private val backgroundWidth = 5.0f
    private val progressWidth = 10.0f

    // Stored as a fraction of the full circle; values above 1 mean exceeded progress
    var progressValue: Float = 0.0f
        set(value) {
            // Input is a percentage, but the value is stored and read back as a fraction. For
            // example, 25 becomes 0.25, a 90° arc, and reading the value and assigning it back
            // divides it by 100 again.
            field = value / 100
            invalidate()
        }

    private val styleApi: StyleApi by inject()
    /**
     * All three paints start transparent, so the ring stays invisible until a style sets its
     * colors.
     */
    private val backgroundPaint = Paint().apply {
        color = resources.getColor(R.color.transparent)
        style = Paint.Style.STROKE
        strokeWidth = backgroundWidth
        isAntiAlias = true
    }
    private val progressPaint = Paint().apply {
        color = resources.getColor(R.color.transparent)
        style = Paint.Style.STROKE
        strokeWidth = progressWidth
        isAntiAlias = true
    }
    private val exceededProgressPaint = Paint().apply {
        color = resources.getColor(R.color.transparent)
        style = Paint.Style.STROKE
        strokeWidth = progressWidth
        isAntiAlias = true
    }
    private val oval = RectF()

    private var styleName: String? = null

    init {
        // The attribute array is recycled in finally, even when applying the style throws.
        context.obtainStyledAttributes(attrs, StyleUtils.ResourceStyle).apply {
            try {
                styleName = getString(0)
                applyStyle()
            } catch (e: Exception) {
                TODO("StyleableMaterialCardView $e Log not implemented!")
            } finally {
                recycle()
            }
        }
    }

    private fun applyStyle() {
        if (isInEditMode || styleName == null) return
        styleApi.getStyle(StyleableProgressCardViewStyle::class.java, styleName!!)?.let { style ->
            runCatching {
                val color = Color.parseColor(style.cardBackgroundColor)
                setCardBackgroundColor(color)
                // The background ring shares the card's background color.
                backgroundPaint.color = color
            }
            runCatching {
                progressPaint.color = Color.parseColor(style.cardProgressColor)
            }
            runCatching {
                // When no exceeded color is given, the progress color is used.
                exceededProgressPaint.color = Color.parseColor(style.cardExceededProgressColor ?: style.cardProgressColor)
            }
            runCatching {
                val radius = style.cardCornerRadius?.let { DimensionUtils.toPixels(it).toFloat() }
                setRadius(radius!!)
            }
        }
    }

    private fun getCurrentProgressPaint(): Paint {
        // The comparison is strict, so exactly 100% still draws with progressPaint.
        return if (progressValue > 1) {
            exceededProgressPaint
        } else {
            progressPaint
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawCircle(centerX, centerY, progressRadius, backgroundPaint)

        // An angle of 270° is the top of the circle in Android's clockwise angle system. Any
        // progress of 100% or more sweeps at least 360°, which draws the whole circle.
        canvas.drawArc(
            oval,
            270.0f,
            progressValue * 360,
            false,
            getCurrentProgressPaint(),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w / 2f
        centerY = h / 2f
        // Only the width is used for the radius. For example, w=200 gives center 100 and radius
        // 95, so the 10-pixel stroke reaches exactly to the view's edge.
        progressRadius = centerX - progressWidth + 5

        oval.set(
            centerX - progressRadius,
            centerY - progressRadius,
            centerX + progressRadius,
            centerY + progressRadius,
        )

        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setStyle(styleName: String) {
        this.styleName = styleName
        applyStyle()
    }
}
