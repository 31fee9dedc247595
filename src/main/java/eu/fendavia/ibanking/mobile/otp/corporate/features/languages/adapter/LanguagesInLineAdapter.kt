/*
 * Shows languages as text rows in a RecyclerView and styles the row whose code matches
 * selectedLanguage as active. Each row's label comes from a SecureStorage obtained lazily from the
 * injected ResourcesProvider, looked up by language code under "Languages". A click reports that
 * row's bound language through onItemClick. The adapter never changes selectedLanguage itself, so
 * callers must set it and refresh the list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.languages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse.Language
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.LanguagesItemTextOnlyBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import storage.SecureStorage

class LanguagesInLineAdapter(
    var languages: List<Language>,
    var selectedLanguage: Language,
    private val onItemClick: (Language) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val resourcesProvider: Lazy<ResourcesProvider> = inject()
    /**
     * Resolved on first bind only, which is also when resourcesProvider is first read.
     */
    private val languageApi: Lazy<SecureStorage> = lazy {
        resourcesProvider.value.getLanguage()
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder was created by onCreateViewHolder in this adapter.
        val vh = holder as LanguageViewHolder
        vh.holderLanguage = languages[position]
        val binding = vh.binding
        // A language with a null code is looked up with an empty key.
        binding.label = languageApi.value.getText("Languages", vh.holderLanguage.code ?: "")
        // Matches by code rather than by object, so two null codes count as selected.
        val isSelected = vh.holderLanguage.code == selectedLanguage.code
        binding.titleView.setStyle(if (isSelected) "StyleableTextView.LanguageViewTextStyle" else "StyleableTextView.LanguageViewInactiveTextStyle")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LanguageViewHolder(
        LanguagesItemTextOnlyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    inner class LanguageViewHolder(
        val binding: LanguagesItemTextOnlyBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        // Assigned on every bind, before any click on the row can read it.
        lateinit var holderLanguage: Language

        init {
            binding.root.setOnClickListener {
                onItemClick(holderLanguage)
            }
        }
    }
}
