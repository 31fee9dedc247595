package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.inputTagView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.chip.Chip
import databinding.ViewTagInputBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import language.LanguageApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This is a custom view that allows the user to add tags as chips.
 * It extends ConstraintLayout
 */
class TagInputView : ConstraintLayout, KoinComponent {

    /**
     * Provides the localized texts shown by this view
     */
    private val languageApi: LanguageApi by inject()

    /*********************************************************************************
     * Variables
     *********************************************************************************/
    private lateinit var binding: ViewTagInputBinding
    /**
     * Null until addListeners is called; tags added or removed before then notify no one.
     */
    private var onTagAdded: ((tag: PfmTag) -> Unit)? = null
    private var onTagRemoved: ((tag: PfmTag) -> Unit)? = null

    /*********************************************************************************
     * Constructors
     *********************************************************************************/
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_tag_input, this, false)
        addView(view)

        binding = ViewTagInputBinding.bind(view)
        binding.autoComplete.hint = languageApi.getText("PfmTagTransaction", "addTag")
        // Suggestion items come from setTags, so each is a PfmTag.
        binding.autoComplete.setOnItemClickListener { adapterView, _, position, _ ->
            addNewTag(adapterView.getItemAtPosition(position) as PfmTag)
        }

        binding.autoComplete.setOnEditorActionListener { _, actionId, event ->
            when {
                // IME actions usually arrive with a null event, so both the action id and the key
                // code are checked.
                actionId == EditorInfo.IME_ACTION_DONE
                        || event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    if (binding.autoComplete.text.isNotBlank()) addNewTag(
                        pfmTag = PfmTag(
                            value = binding.autoComplete.text.toString()
                        )
                    )
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                    // True marks the action as handled.
                    true
                }

                else -> false
            }
        }
    }

    /*********************************************************************************
     * Logic
     *********************************************************************************/
    /**
     * It creates a chip for the given tag and adds it before the last child of the chip group
     *
     * @param tag the tag shown by the chip
     */
    private fun createChip(tag: PfmTag) {
        val chip = (LayoutInflater.from(context)
            .inflate(R.layout.chip_item, binding.chipsTagInput, false) as Chip).apply {
            id = ViewCompat.generateViewId()
            text = tag.value
            // The PfmTag stored here is what the duplicate check and getAddedTags read back.
            setTag(tag)
            isCheckable = false
            setOnCloseIconClickListener {
                // The view is removed before onTagRemoved runs, so the callback sees the remaining
                // tags.
                binding.chipsTagInput.removeView(this)
                onTagRemoved?.invoke(tag)
                // Hides the message again once the count drops below MAX_TAGS.
                validateNumberOfAddedTags()
            }
            closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_pfm_obrisi_tag)
            closeIconTint = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
        }
        // childCount - 1 keeps the group's current last child at the end. In an empty group this
        // is -1, which addView treats as append.
        binding.chipsTagInput.addView(chip, binding.chipsTagInput.childCount - 1)
        // Fires only after the chip is in the group, so getAddedTags already includes it.
        onTagAdded?.invoke(tag)
    }

    /**
     * It checks if the tag is valid or not
     *
     * @param pfmTag the tag that the user is trying to add
     * @return true if the tag can be added.
     */
    private fun validateTag(pfmTag: PfmTag): Boolean {
        // The when yields true on failure; the negation makes the result mean "can be added".
        return !when {
            // Only Chip children count, so other children of the group never use up a slot; with 3
            // chips a fourth tag is refused.
            binding.chipsTagInput.children.filterIsInstance<Chip>()
                .count() >= MAX_TAGS -> {
                binding.message.text = languageApi.getText(
                    "PfmTagTransaction",
                    "maxTagsAddedError"
                )
                true
            }

            // Length 29 passes, 30 fails.
            pfmTag.value.length > MAX_CHARACTERS_IN_TAG -> {
                binding.message.text = languageApi.getText(
                    "PfmTagTransaction",
                    "maxCharactersInTag"
                )
                true
            }

            else -> {
                false
            }
        }.also { validationFailed ->
            binding.message.visibility = if (validationFailed) View.VISIBLE else View.GONE
        }
    }

    /**
     * It checks if the tag is already added, if it is not, it checks if the tag is valid, if it is,
     * it creates a chip
     *
     * @param pfmTag the tag that the user is trying to add
     */
    fun addNewTag(pfmTag: PfmTag) {
        // Holds an index, not a flag; -1 means no child's tag matches. The match ignores case, so
        // "Food" blocks "food".
        val isTagAlreadyAdded =
            binding.chipsTagInput.children
                .indexOfFirst { (it.tag as? PfmTag)?.value?.lowercase() == pfmTag.value.lowercase() }

        // A duplicate is dropped without changing the message.
        if (isTagAlreadyAdded == -1) {
            if (validateTag(pfmTag)) {
                createChip(pfmTag)
            }
        }
        // The input is cleared whether the tag was added, rejected or a duplicate.
        clearText()
    }

    /**
     * It validates the number of tags added and shows a hint if the maximum number of tags is reached.
     *
     * @return The number of tags added.
     */
    private fun validateNumberOfAddedTags(): Int {
        val tagsAdded = binding.chipsTagInput.children.filterIsInstance<Chip>().count()
        // Visible only at exactly MAX_TAGS.
        binding.message.visibility = if(tagsAdded == MAX_TAGS) View.VISIBLE else View.GONE
        return tagsAdded
    }

    /*********************************************************************************
     * API
     *********************************************************************************/

    /**
     * It sets the callbacks invoked when a tag is added or removed
     *
     * @param onTagAdded A function that takes a PfmTag as a parameter and returns nothing.
     * @param onTagRemoved (tag: PfmTag) -> Unit
     */
    fun addListeners(onTagAdded: (tag: PfmTag) -> Unit, onTagRemoved: (tag: PfmTag) -> Unit) {
        this.onTagAdded = onTagAdded
        this.onTagRemoved = onTagRemoved
    }

    /**
     * `clearText()` clears the text view.
     */
    private fun clearText() = binding.autoComplete.setText("")

    /**
     * It takes the chipsTagInput children, filters them to only include Chip objects, and then maps
     * those Chip objects to their tag objects cast to PfmTag.
     *
     * Then it converts the sequence to a list.
     */
    fun getAddedTags() =
        binding.chipsTagInput.children.filterIsInstance<Chip>().map { it.tag as PfmTag }
            .toList()

    /**
     * Sets the tags offered as suggestions by the autocomplete field.
     *
     * @param tags List<PfmTag>
     */
    fun setTags(tags: List<PfmTag>) = binding
        .autoComplete
        .setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, tags))

    companion object {
        /**
         * The maximum number of tags that can be added.
         */
        const val MAX_TAGS = 3

        /**
         * The MAX_CHARACTERS_IN_TAG is a constant that is used to determine the maximum number of
         * characters that can be in a tag.
         */
        const val MAX_CHARACTERS_IN_TAG = 29
    }
}
