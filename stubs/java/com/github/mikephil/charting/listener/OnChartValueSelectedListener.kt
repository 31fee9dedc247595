// Stand-in for MPAndroidChart's selection listener and touch listener (no registry serves
// MPAndroidChart). Only the members the app calls.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry?, h: Highlight?)
    fun onNothingSelected()
}

class ChartTouchListener {
    var lastHighlighted: Highlight? = null
        private set

    fun setLastHighlighted(high: Highlight?) { lastHighlighted = high }
}
