/*
 * Shows a full-screen dialog that lists legal entities, with a back button and a search field.
 * newInstance stores the list in the arguments. onCreateView inflates the layout and binds its
 * five views, and onViewCreated reads the list back and wires the adapter, search watcher, focus
 * listener, hint and search icon. onEntitySelected and onClose are plain fields, not saved in the
 * arguments, so the host sets them after creating the dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import databinding.LatestActivityBinding
import app.dialog.KeyEventHandler
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.setupInputLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter.LegalEntitiesAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import utils.dpToPx
import extensions.withArgs
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legalentity.LegalEntityClickListener
import app.login.entity.LegalEntitySearchWatcher
import legalentity.SearchFocusChangeListener
import resourcesprovider.ResourcesProvider
import org.koin.android.ext.android.get

class ChooseLegalEntityDialog() : DialogFragment(){
    private lateinit var binding: LatestActivityBinding
    companion object{
        /**
         * The list is stored under "legalEntities", the key onViewCreated reads. It is an
         * ArrayList because putSerializable needs a Serializable, and every LegalEntity in it must
         * be serializable too.
         */
        fun newInstance(legalEntities: ArrayList<LegalEntity>): ChooseLegalEntityDialog {
            return ChooseLegalEntityDialog().apply {
                withArgs {
                    putSerializable("legalEntities", legalEntities)
                }
            }
        }
    }
    /**
     * Stays null until onViewCreated copies the argument list into it.
     */
    private var legalEntities: List<LegalEntity>? = null
    /**
     * Resolved from Koin on first access and then reused, so the lookup runs at most once per
     * dialog instance.
     */
    private val lazyLocalization: Lazy<ResourcesProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ResourcesProvider>() }

    var onEntitySelected: ((LegalEntity) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.choose_legal_entity_dialog_fragment, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.back
        val back = ViewBindings.findChildViewById(view, R.id.back) as StyleableImageButton?
        if (back != null) {
            missingId = R.id.etSearch
            val etSearch = ViewBindings.findChildViewById(view, R.id.etSearch) as TextInputEditText?
            if (etSearch != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.searchLayout
                    val searchLayout = ViewBindings.findChildViewById(view, R.id.searchLayout) as TextInputLayout?
                    if (searchLayout != null) {
                        missingId = com.karumi.dexter.R.id.title
                        val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                        if (title != null) {
                            // Reached only when all five views were found. The root must be a
                            // ConstraintLayout, or the cast throws.
                            binding = LatestActivityBinding(view as ConstraintLayout, back, etSearch, recyclerView, searchLayout, title, 1)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and missingId then holds the id set just before
        // that lookup. For example, if back is found but etSearch is not, the message names
        // R.id.etSearch.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, and the cast to a non-null List then throws, so the
        // dialog has to be created through newInstance.
        val entities = arguments?.get("legalEntities") as List<LegalEntity>
        legalEntities = entities
        with(binding.recyclerView as RecyclerView) {
            val clickListener = LegalEntityClickListener(this@ChooseLegalEntityDialog)
            lazyLocalization.value.config
            this.adapter = LegalEntitiesAdapter(entities, clickListener)
            setHasFixedSize(true)
        }
        with(binding.back as StyleableImageButton) {
            // dismiss runs before onClose, so the dialog is already closing when the callback
            // runs.
            setOnClickListener {
                dismiss()
                onClose?.invoke()
                }
        }
        with(binding.searchLayout as TextInputLayout) {
            setupInputLayout(this)
        }
        (binding.recyclerView as RecyclerView).layoutParams.height = 0.dpToPx()

           // launch in lifecycleScope starts on the main thread. The image loads on the IO
           // dispatcher and is assigned back on the main thread, and the job is cancelled if the
           // fragment's lifecycle is destroyed first.
           with(lifecycleScope) {
            launch {
               with(binding.searchLayout as TextInputLayout) {
                   endIconMode = TextInputLayout.END_ICON_NONE
                    this.endIconDrawable = withContext(Dispatchers.IO) {
                        lazyLocalization.value.getStorage().loadImage("ic_search.png", ForcedImageType.DEFAULT)
                    }
               }
           }
        }
        (binding.etSearch as TextInputEditText).onFocusChangeListener = SearchFocusChangeListener(
            0,
            this
        )
        (binding.searchLayout as TextInputLayout).hint = lazyLocalization.value.getLanguage().getText("ChooseLegalEntityDialog", "search")
        (binding.etSearch as TextInputEditText).addTextChangedListener(LegalEntitySearchWatcher(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips the key listener when the fragment has no dialog, such as when it is
        // shown as a plain fragment.
        dialog?.setOnKeyListener(KeyEventHandler(this, 1))
    }
}
