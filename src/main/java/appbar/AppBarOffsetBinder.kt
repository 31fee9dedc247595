package appbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Ties header views to how far [appBar] is collapsed: the large title and subtitle fade out as it
 * collapses, the small title (titleAlt) fades in.
 */
class AppBarOffsetBinder(private val appBar: AppBarLayout) {

    fun bind(title: View, titleAlt: View, subtitle: View) {
        appBar.addOnOffsetChangedListener { layout, offset ->
            // 1 when fully expanded, 0 when fully collapsed; a bar that cannot scroll stays expanded.
            val range = layout.totalScrollRange
            val expanded = if (range == 0) 1f else 1f + offset.toFloat() / range
            title.alpha = expanded
            subtitle.alpha = expanded
            titleAlt.alpha = 1f - expanded
        }
    }

    fun bindTitles(subtitle: View, title: View, titleAlt: View) = bind(title, titleAlt, subtitle)
}
