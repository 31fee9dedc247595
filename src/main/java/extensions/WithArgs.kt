package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives the fragment a fresh arguments bundle filled by [argsBuilder] and returns the fragment.
 */
inline fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    apply { arguments = Bundle().apply(argsBuilder) }
