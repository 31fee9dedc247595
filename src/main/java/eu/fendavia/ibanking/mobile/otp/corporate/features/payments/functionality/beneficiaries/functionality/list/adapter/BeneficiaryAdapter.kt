/*
 * Shows beneficiary order templates in a RecyclerView, with search highlighting, a favorite toggle
 * and a round avatar on each row. Callers pass the full list through setItems, which keeps it in
 * templates and submits it to the ListAdapter; getFilter returns a BeneficiaryFilter built around
 * this adapter. Row taps, context-menu taps and favorite changes go out through the
 * UserTemplateListener. Avatars load in coroutines on the adapter's own Job, which onDestroy
 * cancels while also dropping the listener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import databinding.UserTemplateItemBinding

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap

import filters.BeneficiaryFilter

import app.barcode.ViewFinder
import coil.transform.CircleCropTransformation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext


class BeneficiaryAdapter(private val beneficiaryType: String?, var listener: UserTemplateListener?) :
    ListAdapter<UserOrderTemplate, BeneficiaryAdapter.UserTemplateViewHolder>(UserTemplateDiffCallback()), CoroutineScope,
    LifecycleObserver, Filterable {

    var templates: MutableList<UserOrderTemplate> = mutableListOf()
        set(value) {
            field = value
            // Any reassignment redraws every row, including the one inside setItems just before
            // submitList.
            notifyDataSetChanged()
        }
    var countries: MutableList<GetCountriesCodebookResponse>? = null

    /** Keeps the full list for the search filter and shows it. */
    fun setItems(items: List<UserOrderTemplate>) {
        templates = items.toMutableList()
        submitList(items)
    }

    /**
     * Joins the adapter's Job, the main dispatcher and the logging handler, so every launch in
     * onBindViewHolder runs on the UI thread and is cancelled by onDestroy. The getter runs only
     * when it is read, after scope and errorHandler are set.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main + errorHandler

    private val scope = Job()
    private val errorHandler = CoroutineErrorHandler()

    private val filterCallback = BeneficiaryFilter(this)

    override fun getFilter(): Filter = filterCallback

    var searchQuery: String = ""

    //region Holder
    inner class UserTemplateViewHolder(val binding: UserTemplateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The favorite listener reads this field, so it always reports the item this holder shows
         * now.
         */
        var template: UserOrderTemplate? = null
    }
    //endregion

    interface UserTemplateListener {
        fun onTemplateClicked(userOrderTemplate: UserOrderTemplate)
        fun onContextMenuClicked(userOrderTemplate: UserOrderTemplate)
        fun onFavoriteChanged(favorite: Boolean, userOrderTemplate: UserOrderTemplate)
    }

    override fun onBindViewHolder(holder: UserTemplateViewHolder, position: Int) {
        val userTemplate = getItem(position)
        holder.template = userTemplate
        var newTemplate = userTemplate

        holder.binding.beneficiariesItemInitials.text = newTemplate.customName.trim()

        // An empty query skips highlighting and sets the plain name.
        if(searchQuery.isNotEmpty()){
            val query = searchQuery
            val colorPrimary = ContextCompat.getColor(holder.itemView.context, R.color.primary)
            // toHexString keeps the alpha byte, so an opaque colour 0xFF2196F3 becomes
            // "#ff2196f3".
            val highlightColor = "#${Integer.toHexString(colorPrimary)}"

            ViewFinder.highlightText(
                holder.binding.beneficiariesItemName,
                newTemplate.customName,
                query,
                highlightColor
            )
        } else {
            holder.binding.beneficiariesItemName.text = newTemplate.customName
        }

        val favoriteToggleButton = holder.binding.beneficiariesItemFavoriteToggleButton
        // The listener is removed before isChecked is set, so restoring a recycled row's state
        // does not send a false onFavoriteChanged.
        favoriteToggleButton.setOnCheckedChangeListener(null)
        favoriteToggleButton.isChecked = newTemplate.isFavorite
        favoriteToggleButton.setOnCheckedChangeListener { _, isChecked ->
            holder.template?.let { template -> listener?.onFavoriteChanged(isChecked, template) }
        }

        // Favorites are not available for foreign beneficiaries
        if (beneficiaryType == "Foreign") {
            // beneficiaryType is fixed for the adapter, so every row gets the same result.
            // INVISIBLE keeps the button's space, so the row layout does not shift.
            holder.binding.beneficiariesItemFavoriteToggleButton.visibility = View.INVISIBLE
        } else {
            holder.binding.beneficiariesItemFavoriteToggleButton.visibility = View.VISIBLE
        }

        // This captures the item from this bind, unlike the favorite listener, which reads
        // holder.template.
        holder.binding.beneficiariesItemContextMenuButton.setOnClickListener {
            listener?.onContextMenuClicked(userTemplate)
        }

        holder.itemView.setOnClickListener {
            listener?.onTemplateClicked(userTemplate)
        }

        // This clears a recycled row's old avatar. If the item has no envelope or inner template,
        // the coroutine returns early and the image stays empty.
        holder.binding.beneficiariesItemImage.setImageDrawable(null)
        launch {
            val userTemplate =
                userTemplate.userTemplateEnvelope?.userTemplate ?: return@launch
            val imageBase64 = userTemplate.image
            val imageBitmap  = base64ToBitmap(imageBase64)

            val imageLoader = holder.binding.beneficiariesItemImage.context.imageLoader
            // Coil loads the decoded bitmap with a crossfade and crops it to a circle. enqueue
            // returns at once and the load runs in the background.
            val request =
                ImageRequest.Builder(holder.binding.beneficiariesItemImage.context)
                    .data(imageBitmap)
                    .target(holder.binding.beneficiariesItemImage)
                    .crossfade(true)
                    .transformations(CircleCropTransformation())
                    .build()
            imageLoader.enqueue(request)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTemplateViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binder = UserTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The same on and off texts for every row; binding's isChecked shows the one that applies.
        (binder.beneficiariesItemFavoriteToggleButton as ToggleButton).apply {
            // These texts are looked up once for each new holder, not on each bind.
            textOn = IPSDataMapper.translations.getText("Beneficiaries", "favorite")
            textOff = IPSDataMapper.translations.getText("Beneficiaries", "addToFavorites")
        }
         return UserTemplateViewHolder(binder)
    }

    /**
     * This runs only if the adapter is registered as an observer of a lifecycle. After cancel,
     * pending avatar coroutines stop and any later launch on this scope does not run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        listener = null
        scope.cancel(null)
    }

    //region CallBacks
    class UserTemplateDiffCallback : DiffUtil.ItemCallback<UserOrderTemplate>() {
        /**
         * Rows count as the same item only when equals holds between the two templates.
         */
        override fun areItemsTheSame(oldItem: UserOrderTemplate, newItem: UserOrderTemplate): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserOrderTemplate, newItem: UserOrderTemplate): Boolean {
            return UserOrderTemplate::class.java == UserOrderTemplate::class.java
        }
    }
    //endregion
}
