/*
 * Builds a tappable contact row for a sales promotion. The constructor inflates a fixed layout and
 * checks that each required child exists. It wraps the icon, title and value views in a binding,
 * then picks a translated title, an icon and a click action from the contact type. A tap on the
 * icon passes the value to another app through an implicit intent; if no app can take it, the
 * error is only logged. The value text is set afterwards through setText.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.controls

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.HeaderBinding
import androidx.core.content.ContextCompat
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

class SalesPromoContactControl @JvmOverloads constructor(context: Context, type: ContactType, value: String) :
    ConstraintLayout(context, null) {
    /**
     * Selects the title key, icon file and intent that init wires up; each constant has its own
     * branch there.
     */
    enum class ContactType {
        PHONE,
        EMAIL,
        ADDRESS
    }

    /**
     * Assigned once in init, before the type branch, so setText and the click setup can read it
     * after construction.
     */
    lateinit var ui: HeaderBinding

    init {
        // Inflating with this as parent but attachToRoot false gives the root layout params built
        // for this ConstraintLayout; addView then attaches it once.
        val view = LayoutInflater.from(context).inflate(R.layout.sales_promo_contact_control, this, false)
        addView(view)
        // The guideline, layout and view lookups keep no result; they only make construction fail
        // with a named NullPointerException when the layout lacks those ids.
        ViewBindings.findChildViewById(view, R.id.guideline) as Guideline?
            ?: throw missingViewError(view, R.id.guideline)
        ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline?
            ?: throw missingViewError(view, R.id.guideline_end)
        ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline?
            ?: throw missingViewError(view, R.id.guideline_start)
        val image = ViewBindings.findChildViewById(view, R.id.image) as StyleableImageView?
            ?: throw missingViewError(view, R.id.image)
        ViewBindings.findChildViewById(view, R.id.layout) as ConstraintLayout?
            ?: throw missingViewError(view, R.id.layout)
        val title = ViewBindings.findChildViewById(view, R.id.title) as StyleableTextView?
            ?: throw missingViewError(view, R.id.title)
        val valueText = ViewBindings.findChildViewById(view, R.id.value) as StyleableTextView?
            ?: throw missingViewError(view, R.id.value)
        ViewBindings.findChildViewById<View>(view, R.id.view)
            ?: throw missingViewError(view, R.id.view)
        // The inflated root has to be a ConstraintLayout
        view as ConstraintLayout
        ui = HeaderBinding(image, title, valueText)

        when (type) {
            ContactType.PHONE -> {
                ui.titleView.text = IPSDataMapper.translations.getString("Sales", "phone")
                ui.iconView.loadImage("ic_support_contact_center.png")
                ui.iconView.setOnClickListener {
                    // ACTION_DIAL only fills in the dialler and places no call; without a dialler
                    // nothing opens.
                    try {
                        // Example: "+12 (0)3 45" loses "(0)" to become "+12 3 45", then loses its
                        // spaces to become "+12345" for the tel: URI.
                        ContextCompat.startActivity(context,
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value.replace("(0)", "").replace(" ", ""))), null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            ContactType.EMAIL -> {
                ui.titleView.text = IPSDataMapper.translations.getString("Sales", "email")
                ui.iconView.loadImage("ic_support_email.png")
                ui.iconView.setOnClickListener {
                    try {
                        // EXTRA_EMAIL expects a String array of recipients, so the single address
                        // is wrapped; a missing handler is only logged, as in the other branches.
                        ContextCompat.startActivity(context,
                            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_EMAIL, arrayOf(value)), null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            ContactType.ADDRESS -> {
                ui.titleView.text = IPSDataMapper.translations.getString("Sales", "address")
                ui.iconView.loadImage("ic_support_address.png")
                ui.iconView.setOnClickListener {
                    // The address is a maps search query; without a maps app nothing opens.
                    try {
                        // Uri.encode percent-escapes the value, so "Main St 1" goes into the query
                        // as "Main%20St%201".
                        ContextCompat.startActivity(context,
                            Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.co.in/maps?q=${Uri.encode(value)}")), null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The message carries the full resource name from getResourceName, such as
     * package:id/guideline, rather than the raw integer id.
     */
    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Shows text in the binding's subtitle view; the click handlers keep using the constructor's
     * value, not this text.
     */
    fun setText(text: String) {
        ui.subtitleView.text = text
    }
}
