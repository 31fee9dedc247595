/*
 * Builds its whole view in code: a vertical LinearLayout with one StyleableTextView per link, in
 * list order. The links arrive only through newInstance, which must run before the sheet is shown.
 * show adds the sheet to the given FragmentManager under a fixed tag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.LinksList
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/** The package's links ("more info"): one row per link's text; a tap opens the link's address. */
class MoreInfoDialog : BottomSheetDialogFragment() {

    /**
     * Empty until newInstance sets it; an empty list gives a sheet with no rows.
     */
    private var links: List<LinksList> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            links.forEach { link ->
                addView(StyleableTextView(context).apply {
                    text = link.linkText
                    // A link whose address is null still gets a row, but tapping it does nothing;
                    // otherwise the address is parsed and opened with ACTION_VIEW.
                    setOnClickListener { link.linkUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
                })
            }
        }

    fun show(manager: FragmentManager) = show(manager, TAG)

    companion object {
        private const val TAG = "MoreInfoDialog"

        fun newInstance(links: List<LinksList>) = MoreInfoDialog().apply { this.links = links }
    }
}
