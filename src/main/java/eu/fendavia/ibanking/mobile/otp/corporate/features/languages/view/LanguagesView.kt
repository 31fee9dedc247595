/*
 * A custom layout that shows the current app language and lets the user change it as a spinner, a
 * bottom sheet of options or an inline list. setType picks which view group is visible and wires
 * the container click. setLanguages then builds the spinner adapter, the bottom sheet items or the
 * inline adapter according to the type in force at that moment, so setType should come first when
 * the default type is not wanted. showLanguage updates the label and icon for one language, and
 * tryToPostLanguageConfigurationChangedEvent saves a changed code and announces it. The coroutine
 * scope exists only between attach and detach.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.languages.ui.LanguagesAdapter
import app.languages.ui.SeparatorItemDecoration
import app.binding.ShakeSuggestionsBinding
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse
import app.core2.LanguagePreferences
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.adapter.LanguagesInLineAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideGroup
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showGroup
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import app.language.LanguageCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.languages.LanguageOptionListener
import app.languages.LanguageSpinnerListener
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import storage.SecureStorage
import java.util.Locale

class LanguagesView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), KoinComponent {


    enum class Type {
        SPINNER,
        BOTTOM_SHEET,
        IN_LINE
    }

    private val binding: ShakeSuggestionsBinding
    private val languageUtil: LanguagePreferences by inject()
    /**
     * Resolved on first use from the injected ResourcesProvider, so declaring it before
     * resourcesSdkApi does no harm.
     */
    private val languageApi: SecureStorage by lazy {
        resourcesSdkApi.getLanguage()
    }
    private val resourcesSdkApi: ResourcesProvider by inject()
    @JvmField
    var languages: List<GetSupportedLanguagesResponse.Language>? = null
    /**
     * Defaults to BOTTOM_SHEET, so setLanguages called before setType builds bottom sheet items.
     */
    private var type = Type.BOTTOM_SHEET
    /**
     * Set only when setType receives a non-null manager; the bottom sheet click reads it, so
     * BOTTOM_SHEET needs one passed in before the user taps.
     */
    private lateinit var fragmentManager: FragmentManager
    private lateinit var bottomSheetItems: ArrayList<OptionItem>
    private lateinit var selectedLanguage: GetSupportedLanguagesResponse.Language
    /**
     * Created in onAttachedToWindow, so the event method below may only run while the view is
     * attached.
     */
    private lateinit var viewScope: CoroutineScope

    /**
     * Nothing happens when the code equals the saved one. Otherwise the code is saved at once, and
     * the event is posted inside the coroutine only after fetchValue returns.
     */
    fun tryToPostLanguageConfigurationChangedEvent(code: String) {
        if (languageUtil.getLanguage() != code) {
            languageUtil.setLanguage(code)
            viewScope.launch {
                languageApi.fetchValue(code)
                EventBus.getDefault().post(LanguageCode(code))
            }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.languages_view, this, false)
        addView(view)
        binding = ShakeSuggestionsBinding.bind(view)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is built on every attach because the previous one was cancelled on detach;
        // SupervisorJob keeps one failed launch from cancelling the others.
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any fetch or event post still pending for this view.
        viewScope.coroutineContext.cancel()
    }

    fun setLanguages(languages: List<GetSupportedLanguagesResponse.Language>) {
        this.languages = languages
        // Only the first language matching the saved one is shown
        run search@{
            // Example: with the list [en, de] and the saved code "de", showLanguage(de, 1) runs,
            // and the index lets the spinner move to position 1.
            languages.forEachIndexed { i, language ->
                if (language.code == languageUtil.getLanguage()) {
                    showLanguage(language, i)
                    return@search
                }
            }
        }
        when (type) {
            Type.SPINNER -> {
                val adapter = LanguagesAdapter(context, languages)
                binding.spinner.adapter = adapter
            }
            Type.BOTTOM_SHEET -> {
                val languageCollection = ArrayList<OptionItem>()
                // Each item gets the code, an icon name derived from it ("en-GB" becomes
                // "ic_language_en_gb.png") and the name. A null code or name becomes the text
                // "null" through toString.
                languages.forEach {
                    languageCollection.add(
                        OptionItem(
                            it.code.toString(),
                            "ic_language_${
                                it.code?.replace(
                                    "-",
                                    "_"
                                )?.lowercase(
                                    Locale.getDefault()
                                )
                            }.png",
                            it.name.toString(),
                            null
                        )
                    )
                }
                bottomSheetItems = languageCollection
            }
            // selectedLanguage is set by the search above, or falls back to the first language
            // when the saved one is not in the list.
            Type.IN_LINE -> {
                // IN_LINE needs a non-empty list or an earlier showLanguage call, because the
                // adapter below reads selectedLanguage.
                if (!::selectedLanguage.isInitialized && languages.isNotEmpty()) {
                    selectedLanguage = languages[0]
                }
                val adapter = LanguagesInLineAdapter(
                    languages,
                    selectedLanguage
                ) { lang ->
                    showLanguage(lang)
                    // An inline pick updates the label first. The save and the event happen only
                    // for a non-null code.
                    lang.code?.let { code ->
                        tryToPostLanguageConfigurationChangedEvent(code)
                    }
                }
                binding.languageRecyclerView.adapter = adapter
                binding.languageRecyclerView.addItemDecoration(SeparatorItemDecoration(context))

            }
        }
    }

    /**
     * The default index of -1 skips the spinner sync, which is how inline picks call this method.
     */
    fun showLanguage(language: GetSupportedLanguagesResponse.Language, index: Int = -1) {

        selectedLanguage = language

        // With a null code, only selectedLanguage changes; the label and icon keep their previous
        // values.
        language.code?.let {
            setText(
                languageApi.getText(
                    "Languages",
                    it
                )
            )
            val iconName = "ic_language_${
                it.replace("-", "_").lowercase(
                    Locale.getDefault()
                )
            }.png"
            binding.languageIcon.loadImage(iconName)
            if (index != -1) {

                if (type == Type.SPINNER) {
                    binding.spinner.fireOnItemSelectionListener = false
                    binding.spinner.setSelection(index)
                }
            }
        }
    }
    private fun setText(text: String?) {
        binding.languageName.text = text
    }

    /**
     * A null fragmentManager keeps any manager set by an earlier call.
     */
    fun setType(type: Type, fragmentManager: FragmentManager?) {
        this.type = type

        fragmentManager?.let {
            this.fragmentManager = fragmentManager
        }
        when (type) {
            Type.SPINNER, Type.BOTTOM_SHEET -> {
                showGroup(binding.spinnerGroup)
                hideGroup(binding.inlineGroup)
            }
            Type.IN_LINE -> {
                hideGroup(binding.spinnerGroup)
                showGroup(binding.inlineGroup)
            }
        }
        when (this.type) {
            Type.SPINNER -> {
                binding.container.setSafeOnClickListener {
                    binding.spinner.performClick()
                }
                binding.spinner.onItemSelectionListener = LanguageSpinnerListener(this)
            }
            Type.BOTTOM_SHEET -> {
                binding.container.setSafeOnClickListener {
                    // bottomSheetItems is read at click time, so the items from the latest
                    // BOTTOM_SHEET setLanguages call are shown. That call must happen before the
                    // first tap.
                    val languageBottomSheet = OptionsBottomSheetDialog
                        .newInstance(bottomSheetItems)
                    languageBottomSheet.itemClickListener =
                        LanguageOptionListener(this)
                    languageBottomSheet.show(this@LanguagesView.fragmentManager, "")
                }
            }
            Type.IN_LINE -> {
                binding.container.background = null
            }
        }
    }

    /**
     * Returns the spinner's selected item rather than selectedLanguage, so it reflects SPINNER
     * mode. The cast relies on the spinner adapter holding Language items.
     */
    fun getSelectedLanguage(): GetSupportedLanguagesResponse.Language {
        return binding.spinner.selectedItem as GetSupportedLanguagesResponse.Language
    }
}
