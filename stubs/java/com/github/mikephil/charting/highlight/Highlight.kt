// Stand-in for MPAndroidChart's Highlight (no registry serves MPAndroidChart): the entry index (x)
// and data set of a selected slice.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val dataSetIndex: Int)
