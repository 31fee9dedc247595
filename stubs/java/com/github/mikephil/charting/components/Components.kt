// Stand-in for MPAndroidChart's chart components (no registry serves MPAndroidChart): the
// PieChart stand-in draws neither a description nor a legend.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()
