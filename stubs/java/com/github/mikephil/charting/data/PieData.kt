// Stand-in for MPAndroidChart's pie data classes (no registry serves MPAndroidChart): entries, the
// data set and the data the PieChart stand-in draws. Only the members the app calls.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF

open class Entry(val y: Float, val icon: Drawable? = null, val data: Any? = null)

class PieEntry(value: Float, val label: String, icon: Drawable?, data: Any?) : Entry(value, icon, data)

class PieDataSet(val entries: List<PieEntry>, val label: String) {
    var colors: List<Int> = listOf(Color.GRAY)
    var highlightColor = Color.DKGRAY
    var iconsOffset = MPPointF(0f, 0f)
    var selectionShift = 0f
    var isDrawIconsEnabled = false
    var isDrawValuesEnabled = true
    var isAutomaticallyDisableSliceSpacing = false
    var yMin = 0f
        private set
    var yMax = 0f
        private set
    val entryCount: Int get() = entries.size

    fun calcMinMax() {
        yMin = entries.minOfOrNull { it.y } ?: 0f
        yMax = entries.maxOfOrNull { it.y } ?: 0f
    }

    fun notifyDataSetChanged() = calcMinMax()

    fun getEntryForIndex(index: Int): PieEntry = entries[index]
    fun setDrawIcons(enabled: Boolean) { isDrawIconsEnabled = enabled }
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
}

class PieData(val dataSet: PieDataSet) {
    val dataSets: List<PieDataSet> get() = listOf(dataSet)
    var valueFormatter: ValueFormatter? = null
        private set

    /**
     * This stub only keeps the formatter on the PieData, while the library's setValueFormatter
     * hands it to each data set.
     */
    fun setValueFormatter(formatter: ValueFormatter) { valueFormatter = formatter }
}
