/*
 * Shows a currency code and its icon inside an inflated layout, and forwards taps on the clickable
 * area to the listener set on the picker itself. A styled position attribute, read once during
 * construction, picks a top or bottom background. Assigning value refreshes the label and the
 * icon.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.attrs.PickerStyleables
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.binding.IconCurrencyPickerViewBinding
import org.koin.core.component.KoinComponent

/**
 * A currency picker view displaying the currency code and its icon
 */
class IconCurrencyPickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context,
        attrs, 0), KoinComponent {

    private var onClickListener: OnClickListener? = null
    private var position = DEFAULT_POSITION
    private val binding: IconCurrencyPickerViewBinding

    var value: IconCurrencyPickerModel? = null
        set(value) {
            field = value
            binding.fourth.text = value?.currencyCode
            // The icon name is built from the lowercased code, so a code of EUR loads
            // ic_currency_code_eur.png.
            binding.fifth.loadImage("ic_currency_code_${field?.currencyCode?.lowercase()}.png")
        }

    init {
        // The layout is inflated without attaching and then added, so its root becomes a child of
        // this LinearLayout and the binding targets it.
        val view = LayoutInflater.from(context).inflate(R.layout.icon_currency_picker_view, this, false)
        addView(view)
        binding = IconCurrencyPickerViewBinding.bind(view)

        context.obtainStyledAttributes(attrs, PickerStyleables.iconCurrencyPicker).apply {
            try {
                position = getInt(0, Position.TOP.value)
                getString(0)
            } finally {
                recycle()
            }
        }
        // callOnClick runs the listener registered on this picker, not on third, so callers attach
        // their listeners to the picker.
        binding.third.setOnClickListener { callOnClick() }
        // Only TOP's value 0 selects the top drawable; BOTTOM's 1, or any other value, gets the
        // bottom one.
        binding.third.background = ContextCompat.getDrawable(
                context,
                if (position == Position.TOP.value) R.drawable.icon_currency_picker_view_bg_top
                else R.drawable.icon_currency_picker_view_bg_bottom)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
        super.setOnClickListener(l)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
