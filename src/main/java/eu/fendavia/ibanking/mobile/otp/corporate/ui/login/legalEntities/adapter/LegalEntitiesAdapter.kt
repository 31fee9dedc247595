/*
 * Shows legal entities in a RecyclerView and lets the user narrow them by name. submitList keeps
 * the full list in listEE and hands it to an AsyncListDiffer, whose current list drives item count
 * and binding. The filter computes filteredList from listEE and pushes that to the same differ, so
 * the displayed rows change while listEE stays whole. Each row shows the entity's name, locality,
 * identity number and active flag, and reports taps through Interaction. It also draws either a
 * round image decoded from documentContent or the name's initials.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import databinding.LegalEntityItemBinding
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.normalize
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LegalEntitiesAdapter(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<LegalEntitiesAdapter.LegalEntitiesViewHolder>(), Filterable {

    private val differ: AsyncListDiffer<LegalEntity> = AsyncListDiffer(this, LegalEntityDiffUtilCallback())
    private val list: List<LegalEntity> get() = differ.currentList
    /**
     * Unfiltered list from the last submitList; filtering always starts from it, so an empty
     * constraint brings every entity back.
     */
    private var listEE = listOf<LegalEntity>()

    var filteredList = listOf<LegalEntity>()

    private val INIT_TYPE = 0
    private val ITEM_TYPE = 1


    inner class LegalEntitiesViewHolder constructor(
        private val binding: LegalEntityItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var legalEntity: LegalEntity

        fun bind(item: LegalEntity) = with(binding) {
            legalEntityNameHeader.text = item.name
            locality.text = item.locality
            socialNumber.text = "IČO: " + item.companyIdentityNumber
            isActive.text = item.isActiveBool.toString()

            root.setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item)
            }

            // The coroutine runs on the main dispatcher, and bindAvatar reads legalEntity, which
            // onBindViewHolder assigns just after bind returns.
            CoroutineScope(Dispatchers.Main).launch {
                bindAvatar(item)
            }
        }

        // Shows the decoded document image as a round avatar, or the name's initials when there is none
        private suspend fun bindAvatar(item: LegalEntity) {
            val content = legalEntity.documentContent

            if (content?.isNotEmpty() == true) {
                val image = content.base64ToBitmap()

                show(binding.avatar)
                binding.avatar.load(image) {
                    crossfade(true)
                    transformations(CircleCropTransformation())
                }
            } else {
                binding.initials.text = (item.name ?: "").getInitials()
                hide(binding.avatar)
            }
        }


    }

    /**
     * Takes the first letter of each space-separated word, upper-cased. Empty pieces from repeated
     * spaces are dropped, so "alfa  beta s.r.o." gives "ABS" and an empty name gives an empty
     * string.
     */
    private fun String.getInitials(delimiter: CharSequence = " "): String {
        return split(delimiter.toString()).filter { it.isNotEmpty() }.joinToString("") { it.first().toString().uppercase() }
    }

    /**
     * Every element of the list is a LegalEntity, so each position reports ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is LegalEntity -> {
                ITEM_TYPE
            }

            else -> INIT_TYPE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegalEntitiesViewHolder {

        return when (viewType) {
            INIT_TYPE -> throw (Throwable("Should not be used."))

            else -> LegalEntitiesViewHolder(
                binding = LegalEntityItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: LegalEntitiesViewHolder, position: Int) {
        when (holder) {
            is LegalEntitiesViewHolder -> {
                holder.bind(list[position])
                holder.legalEntity = list[position]
            }
            else -> {
            }
        }
    }

    /**
     * Stores the list as the filter's source before diffing it in, so later searches run over the
     * whole list rather than the last filtered one.
     */
    fun submitList(list: List<LegalEntity>) {
        listEE = list
        differ.submitList(list)
    }


    override fun getItemCount(): Int {
        return list.size
    }


    override fun getFilter(): Filter? {
        return object : Filter() {

            /**
             * Matches the normalized constraint as a case-insensitive substring of each normalized
             * name. The matches are kept in filteredList, which publishResults submits to the
             * differ, instead of being read back from the returned FilterResults.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                constraint.toString().let {
                    val results = FilterResults()

                    filteredList = if (constraint.isEmpty())
                        listEE
                    else
                        listEE.filter { ee ->
                            ee.name.normalize().contains(
                                it.normalize(),
                                true
                            )
                        }

                    results.values = filteredList
                }

                return FilterResults()
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                differ.submitList(filteredList)
            }

        }
    }

    /**
     * Receives the adapter position and the bound entity when a row is tapped.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: LegalEntity)
    }

}
