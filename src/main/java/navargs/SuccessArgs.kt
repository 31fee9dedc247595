package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The enrollment success screen's arguments: the text shown, given by the PIN step as "title". */
data class SuccessArgs(val text: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessArgs = SuccessArgs(bundle.getString("title"))
    }
}
