/*
 * Displays budget category percentages as a donut chart built on MPAndroidChart's PieChart, with
 * an unselect button and a no-data message inflated from one layout. Callers push data through
 * setBudgetDataPoints, which turns each usable data point into a slice that carries the point
 * itself as entry data. Tapping a slice or calling selectCategory highlights it, and the chart
 * listener then updates the center text, selectedDataPoint and the OnDataPointSelectedListener.
 * Selection is cleared either by the library's nothing-selected callback or by the unselect
 * button, and both restore the text last passed to setCenterText.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.image.ImageSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import app.ui.style.StyleUtils

class BudgetPieChart
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

	private var styleName: String? = null

	private val resourcesSdk: ResourcesProvider by inject()
	private val imageApi: ImageSource by inject()

	// Set by the chart listener to the tapped slice's data point and reset to null on every
	// deselection path, so null means nothing is selected.
	var selectedDataPoint: DiagramResponse.DataPoint? = null

	// Text put back in the center whenever the selection clears; kept as plain text so the spans
	// are rebuilt with chartTextColor each time.
	private var initialCenterText: String = ""

	var dataPointSelectedListener: OnDataPointSelectedListener? = null

	private var iconTint: Int = Color.WHITE
	// Filled once in init from a string array of color values; createColorPaletteForDataSet
	// returns either this list or an extended copy of it.
	private val dataColors: MutableList<Int> = mutableListOf()

	private var chart: PieChart
	private var btnUnselect: StyleableImageButton
	private var txtNoData: StyleableTextView

	@ColorInt
	private var chartBackgroundColor: Int = 0

	@ColorInt
	private var chartTextColor: Int = 0

	@ColorInt
	private var chartHighlightColor: Int = 0

	private var dropShadow: Boolean = false
	private var shadowColor: Int = 0

	init {
		inflate(context, R.layout.budget_pie_chart, this)
		gravity = Gravity.CENTER_VERTICAL

		chart = findViewById(R.id.pie_chart)
		btnUnselect = findViewById(R.id.btn_unselect)
		txtNoData = findViewById(R.id.noDataMessage)

		// Attributes are read by index from the styleable array: background defaults to 0, text
		// and highlight colors default to white, and the shadow color defaults to a color
		// resource.
		val ta = context.obtainStyledAttributes(attrs, StyleUtils.ChartColors)
		try {
			chartBackgroundColor = ta.getInt(0, 0)
			chartTextColor = ta.getInt(3, Color.WHITE)
			chartHighlightColor = ta.getInt(2, Color.WHITE)
			context.resources.getStringArray(R.array.valneVioColors).forEach { hex ->
				dataColors.add(Color.parseColor(hex))
			}

			dropShadow = ta.getBoolean(4, false)
			shadowColor = ta.getInt(5, ContextCompat.getColor(context, R.color.budgetChartShadowColor))
			// Runs after the views are looked up and the colors are read, because initChart and
			// applyAttributes use both; the typed array is recycled even if a step throws.
			applyStyle()
			initChart()
			applyAttributes()
		} finally {
			ta.recycle()
		}
	}

	private fun initChart() {
		chart.setUsePercentValues(true)
		chart.description.isEnabled = false
		chart.legend.isEnabled = false

		chart.setExtraLeftOffset(5f)
		chart.setExtraTopOffset(5f)
		chart.setExtraRightOffset(5f)
		chart.setExtraBottomOffset(5f)

		chart.setNoDataText("")
		chart.dragDecelerationFrictionCoef = 0.95f
		chart.isDrawHoleEnabled = true
		chart.holeRadius = 38f
		chart.setHoleColor(Color.TRANSPARENT)

		chart.transparentCircleRadius = 58f
		chart.setTransparentCircleColor(Color.WHITE)
		chart.setTransparentCircleAlpha(50)

		chart.setDrawCenterText(true)

		chart.rotationAngle = 0f
		chart.isRotationEnabled = false
		chart.isHighlightPerTapEnabled = true
		chart.animateY(1400, Easing.EaseInOutQuad)

		chart.setEntryLabelColor(Color.WHITE)
		chart.setEntryLabelTextSize(12f)
		chart.setDrawEntryLabels(false)
		chart.setDrawSlicesUnderHole(false)

		chart.setOnChartValueSelectedListener(
			object : OnChartValueSelectedListener {
				override fun onValueSelected(
					e: Entry?,
					h: Highlight?,
				) {
					// The unselect button shows for any selection, before the entry type is
					// checked, but the listener is told only when the entry carries a data point.
					btnUnselect.isVisible = true
					val entry = e as? PieEntry ?: return
					chart.centerText = generateCenterSpannableText(entry.label)
					val dataPoint = entry.data as? DiagramResponse.DataPoint ?: return
					selectedDataPoint = dataPoint
					dataPointSelectedListener?.onDataPointSelected(dataPoint)
				}

				override fun onNothingSelected() {
					btnUnselect.isVisible = false
					chart.centerText = generateCenterSpannableText(initialCenterText)
					selectedDataPoint = null
					dataPointSelectedListener?.onSelectionCleared()
				}
			},
		)

		btnUnselect.setOnClickListener {
			// Forgetting the last highlight stops the touch listener from treating the next tap on
			// the same slice as a deselect.
			chart.onTouchListener.setLastHighlighted(null)
			// Clearing highlights this way does not reach onNothingSelected, so the same reset
			// steps follow here.
			chart.highlightValues(null)

			btnUnselect.isVisible = false
			chart.centerText = generateCenterSpannableText(initialCenterText)
			selectedDataPoint = null
			dataPointSelectedListener?.onSelectionCleared()
		}
	}

	val selectedCategoryId: String
		get() =
			run {
				// Empty string when nothing is selected; otherwise the selected point's x-axis
				// value as text.
				return selectedDataPoint?.let { it.xAxisValue.toString() } ?: ""
			}

	// Highlights only the first slice whose data point has the given category code, using the
	// entry index as the pie x value; an unknown code changes nothing.
	fun selectCategory(categoryCode: String) {
		for (i in 0 until chart.data.dataSet.entryCount) {
			val entry = chart.data.dataSet.getEntryForIndex(i)
			val dataPoint = entry.data as? DiagramResponse.DataPoint ?: continue

			if (dataPoint.categoryCode == categoryCode) {
				chart.highlightValue(i.toFloat(), 0)
				break
			}
		}
	}

	suspend fun setBudgetDataPoints(dataPoints: List<DiagramResponse.DataPoint?>) {
		// New data is ignored while any slice is highlighted, so a selection survives refreshes.
		if (!chart.highlighted.isNullOrEmpty()) {
			return
		}

		if (dataPoints.isEmpty()) {
			txtNoData.show()
			chart.hide()
		} else {
			txtNoData.hide()
			chart.show()

			// Null points, points without a percentage and points at or below zero get no slice,
			// so the entry count can be smaller than the input list.
			val pieEntries =
				dataPoints.mapNotNull { dp ->
					dp ?: return@mapNotNull null
					val value = dp.yAxisPercentage ?: return@mapNotNull null
					if (value <= 0) {
						return@mapNotNull null
					}
					var icon: Drawable? = null
					// Only slices of at least 5 percent get an icon; for example, 4.9 draws a bare
					// slice, while 5 draws the category icon tinted with iconTint.
					if (value >= 5) {
						icon =
							if (dp.categoryCode == "UND") {
								imageApi.loadImage("ic_d_pfm_ostalo.png")
							} else {
								imageApi.loadImage("ic_pfm_${dp.categoryCode}.png")
							}
						icon?.setTint(iconTint)
					}
					// The data point is stored as entry data so the selection callbacks and
					// selectCategory can read it back.
					PieEntry(
						value.toFloat(),
						dp.xAxisCaption ?: "",
						icon,
						dp,
					)
				}

			val dataSet = PieDataSet(pieEntries, "")
			dataSet.isAutomaticallyDisableSliceSpacing = true
			dataSet.iconsOffset = MPPointF(0f, 16f)
			dataSet.selectionShift = Utils.convertDpToPixel(10f)
			dataSet.setDrawIcons(true)
			dataSet.setDrawValues(false)
			// The palette is chosen from the filtered entry count, not from the size of the input
			// list.
			dataSet.colors = createColorPaletteForDataSet(dataSet.entryCount)
			dataSet.highlightColor = chartHighlightColor

			val pieData = PieData(dataSet)
			pieData.setValueFormatter(PercentFormatter())
			for (set in pieData.dataSets) {
				set.calcMinMax()
			}
			for (set in pieData.dataSets) {
				set.notifyDataSetChanged()
			}

			chart.data = pieData
			chart.invalidate()
		}
	}

	fun setDropShadow(dropShadow: Boolean) {
		if (dropShadow) {
			// The shadow goes on the renderer's paint, and the chart is redrawn so the change
			// shows at once.
			chart.renderer.paintRender.setShadowLayer(20f, 4f, 4f, shadowColor)
		} else {
			chart.renderer.paintRender.clearShadowLayer()
		}
		chart.invalidate()
	}

	private fun applyAttributes() {
		setDropShadow(dropShadow)
		setBackgroundColor(chartBackgroundColor)
	}

	private fun applyStyle() {
		if (!isInEditMode) {
			styleName?.let {
				val mStyle = resourcesSdk.style.getStyle(BudgetPieChart::class.java, it)
			}
		}
	}

	// The data set picks colors by index modulo the palette size, so when the slices outnumber the
	// colors by a multiple plus one, the last slice would reuse the first color beside it. With 5
	// colors and 6 slices, (6-1)%5 is 0, so the second-to-last color is appended and slice 6 gets
	// it; 7 slices keep the plain list. Palettes of two or fewer colors are returned unchanged.
	private fun createColorPaletteForDataSet(dataPointsCount: Int): List<Int> {
		if (dataColors.size <= 2) {
			return dataColors
		}

		if (dataPointsCount <= dataColors.size) {
			return dataColors
		}

		if ((dataPointsCount - 1) % dataColors.size == 0) {
			val modifiedColorPalette = mutableListOf<Int>()
			modifiedColorPalette.addAll(dataColors)
			modifiedColorPalette.add(dataColors[dataColors.size - 2])
			return modifiedColorPalette.toList()
		}

		return dataColors
	}

	fun setCenterText(sequence: CharSequence?) {
		// A null sequence becomes an empty string and is stored so that later deselections restore
		// it.
		initialCenterText = sequence?.toString().orEmpty()
		chart.centerText = generateCenterSpannableText(sequence?.toString())
	}

	// The spans cover the whole label at normal size and style in chartTextColor; a null label
	// yields an empty string.
	private fun generateCenterSpannableText(label: String?): SpannableString {
		val s = SpannableString(label ?: "")
		s.setSpan(RelativeSizeSpan(1f), 0, s.length, 0)
		s.setSpan(StyleSpan(Typeface.NORMAL), 0, s.length, 0)
		s.setSpan(ForegroundColorSpan(chartTextColor), 0, s.length, 0)
		return s
	}

	fun setStyle(style: String) {
		this.styleName = style
		applyStyle()
	}
}
