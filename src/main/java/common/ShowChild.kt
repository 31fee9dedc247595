package common

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Shows [child] and hides every other child of this layout. */
fun ViewGroup.showChild(child: View) {
    children.forEach { it.visibility = if (it === child) View.VISIBLE else View.GONE }
}
