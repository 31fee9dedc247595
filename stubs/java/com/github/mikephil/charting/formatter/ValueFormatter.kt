// Stand-in for MPAndroidChart's value formatters (no registry serves MPAndroidChart).
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Values as percentages with one decimal, e.g. 40.6 %. */
class PercentFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format("%.1f %%", value)
}
