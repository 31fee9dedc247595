package utils

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

/**
 * Screen helpers: dp to pixel conversion, fragment navigation (navigate, go back) and fragment
 * arguments.
 */
class DimensionUtils {
    companion object {
        /** A value in dp as whole pixels, with the display's density. */
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun dp(dp: Int): Int = dpToPx(dp)

        @JvmStatic
        fun toPixels(dp: Int): Int = dpToPx(dp)

        @JvmStatic
        fun toPx(dp: Int): Int = dpToPx(dp)

        @JvmStatic
        fun px(dp: Int): Int = dpToPx(dp)

        @JvmStatic
        fun dpSize(dp: Int): Int = dpToPx(dp)

        @JvmStatic
        fun getDimensionInPixel(dp: Int): Int = dpToPx(dp)

        /**
         * Navigates from the fragment to the destination with the arguments and extras; a popUpTo
         * other than 0 pops the back stack up to that destination first (inclusive pops it too).
         */
        @JvmStatic
        fun navigate(
            fragment: Fragment,
            destinationId: Int,
            args: Bundle? = null,
            extras: Navigator.Extras? = null,
            popUpTo: Int = 0,
            inclusive: Boolean = false,
        ) {
            val options = if (popUpTo != 0) NavOptions.Builder().setPopUpTo(popUpTo, inclusive).build() else null
            NavHostFragment.findNavController(fragment).navigate(destinationId, args, options, extras)
        }

        /** The same, with the mask of the parameters left at their defaults (Java callers). */
        @JvmStatic
        fun navigate(
            fragment: Fragment,
            destinationId: Int,
            args: Bundle?,
            extras: Navigator.Extras?,
            popUpTo: Int,
            inclusive: Boolean,
            defaults: Int,
        ) = navigate(fragment, destinationId, args, extras, popUpTo, inclusive)

        @JvmStatic
        fun navigateTo(
            fragment: Fragment,
            destinationId: Int,
            args: Bundle? = null,
            extras: Navigator.Extras? = null,
            popUpTo: Int = 0,
            inclusive: Boolean = false,
        ) = navigate(fragment, destinationId, args, extras, popUpTo, inclusive)

        @JvmStatic
        fun navigateTo(
            fragment: Fragment,
            destinationId: Int,
            args: Bundle?,
            extras: Navigator.Extras?,
            popUpTo: Int,
            inclusive: Boolean,
            defaults: Int,
        ) = navigate(fragment, destinationId, args, extras, popUpTo, inclusive)

        /** Navigates to the start of a navigation graph. */
        @JvmStatic
        fun navigateToGraph(fragment: Fragment, graphId: Int) = navigate(fragment, graphId)

        /** Pops the fragment's back stack once. */
        @JvmStatic
        fun navigateBack(fragment: Fragment) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }

        /** Pops the back stack once (destinationId -1), or up to destinationId (inclusive pops it too). */
        @JvmStatic
        fun navigateBack(destinationId: Int, fragment: Fragment, inclusive: Boolean) {
            val navController = NavHostFragment.findNavController(fragment)
            if (destinationId == -1) navController.popBackStack() else navController.popBackStack(destinationId, inclusive)
        }

        @JvmStatic
        fun popBackStack(destinationId: Int, fragment: Fragment, inclusive: Boolean) =
            navigateBack(destinationId, fragment, inclusive)

        @JvmStatic
        fun navigateUp(destinationId: Int, fragment: Fragment, inclusive: Boolean) =
            navigateBack(destinationId, fragment, inclusive)

        @JvmStatic
        fun navigateToPage(destinationId: Int, fragment: Fragment, inclusive: Boolean) =
            navigateBack(destinationId, fragment, inclusive)

        @JvmStatic
        fun finishWithResult(destinationId: Int, fragment: Fragment, inclusive: Boolean) =
            navigateBack(destinationId, fragment, inclusive)

        @JvmStatic
        fun closeScreen(fragment: Fragment) = navigateBack(fragment)

        /** Sets the fragment's arguments to a new Bundle filled by block; returns the fragment. */
        @JvmStatic
        fun <T : Fragment> withArguments(fragment: T, block: Bundle.() -> Unit): T {
            fragment.arguments = Bundle().apply(block)
            return fragment
        }

        /** A dialog showing only a progress indicator that the user can't cancel (as MainActivity builds it). */
        @JvmStatic
        fun createLoadingDialog(context: Context): AlertDialog =
            MaterialAlertDialogBuilder(context)
                .setView(android.view.LayoutInflater.from(context).inflate(R.layout.loading_alert_dialog, null, false))
                .setCancelable(false)
                .create()

        @JvmStatic
        fun <T : Fragment> applyArguments(fragment: T, block: Bundle.() -> Unit): T = withArguments(fragment, block)

        /** The text style of a card installment's status: a paid one ("P") green, any other the plain label. */
        @JvmStatic
        fun styleForStatus(status: String?): String =
            if (status == "P") "StyleableTextView.ProductDetails.LabelGreenStyle" else "StyleableTextView.ProductDetails.LabelStyle"
    }
}
