/*
 * Renders a list of RadioItem models as custom radio buttons inside an inflated container and
 * keeps their checked state in sync. setData must run first, because it stores the list and builds
 * one button per item. Each button reports its clicks back to this group, which marks the clicked
 * id as checked, clears the others and rebinds every button.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.radioGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import binding.RadioGroupBinding
import eu.fendavia.ibanking.mobile.otp.corporate.ui.radioGroup.radioButton.CustomRadioButtonImpl
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import listeners.ItemClickListener
import model.RadioItem
import org.koin.core.component.KoinComponent

class CustomRadioGroupImpl(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), KoinComponent, ItemClickListener<RadioItem> {

    private lateinit var radioData: List<RadioItem>
    private val binding: RadioGroupBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_radio_group_impl, this, false)
        addView(view)

        if (view == null) {
            throw NullPointerException("rootView")
        }
        binding = RadioGroupBinding(14, view as LinearLayout)
    }

    /**
     * Reading this before setData throws, since radioData is lateinit. It returns the first
     * checked item, or null when none is checked.
     */
    val checked: RadioItem?
        get() = radioData.find(RadioItem::isChecked)

    fun setData(data: List<RadioItem>) {
        radioData = data
        (binding.container as LinearLayout).removeAllViews()

        // In the layout editor no buttons are added, so the container stays empty.
        data.forEach { item ->
            if (!isInEditMode) {
                (binding.container as LinearLayout).addView(
                    CustomRadioButtonImpl(context).apply {
                        setData(item)
                        itemClickListener = this@CustomRadioGroupImpl
                    }
                )
            }
        }
    }

    override fun onItemClick(view: View, item: RadioItem) {
        radioData.forEach {
            it.isChecked = it.id == item.id
        }

        // Child index matches list index because setData added one button per item, in list order.
        radioData.forEachIndexed { index, radioItem ->
            val radioButton = (binding.container as LinearLayout).getChildAt(index) as CustomRadioButtonImpl
            radioButton.setData(radioItem)
        }
    }

    override fun onOptionsClick(view: View, item: RadioItem?) {
    }
}
