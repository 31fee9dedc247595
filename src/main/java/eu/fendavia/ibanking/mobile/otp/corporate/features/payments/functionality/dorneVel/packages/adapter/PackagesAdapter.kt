/*
 * Shows a list of order packages as expandable cards and reports menu taps to the given
 * ItemClickListener. onBindViewHolder fills each row from its package: name, formatted amount
 * followed by a currency code looked up in the currency list, reformatted last-modification date,
 * ID and order count. Each bind also stores the package on its holder and attaches a
 * PackageExpandClickListener built from the holder, this adapter and the row position. The ID and
 * order-count group is shown or hidden from the package's isExpanded flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.adapter

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoldaZoLandingBinding
import dateformat.format
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import listeners.ItemClickListener
import packages.ui.PackageExpandClickListener

class PackagesAdapter(
    private val packages: List<GetOrderPackagesV4Response>,
    private val currencies: List<GetCurrencyCodeCodebookResponse>,
    private val itemClickListener: ItemClickListener<GetOrderPackagesV4Response>,
) : RecyclerView.Adapter<PackagesAdapter.PackagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackagesViewHolder {
        val binding =
            SoldaZoLandingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PackagesViewHolder, position: Int) {
        // Set before anything else on every bind, so the menu listener in the holder always
        // reports the package now shown in this recycled row.
        holder.pkg = packages[position]
        holder.binding.packageItemName.text =
            holder.pkg.packageName
        holder.binding.amountAndCurrencyValue.text = formatAmount(holder.pkg.amount) + " " +
            (
                currencies.find { it.currencyCodeNumeric == holder.pkg.currencyCode }?.currencyCode
                    ?: ""
                )
        holder.binding.packageItemDate.text =
            holder.pkg.lastModification?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss")
                ?.format("dd.MM.yyyy.")
        val idAndNumberOfOrdersGroup =
            holder.binding.itemIdAndNumberOfOrdersGroup
        holder.binding.apply {
            packageIdValue.text = holder.pkg.orderPackageID.toString()
            packageItemNumberOfOrdersValue.text = holder.pkg.orderCount.toString()
            packageItemCard.setOnClickListener(
                PackageExpandClickListener(
                    holder,
                    this@PackagesAdapter,
                    position,
                ),
            )
        }
        // Both branches are needed because holders are reused, so a row would otherwise keep the
        // expanded state of the package it showed before.
        idAndNumberOfOrdersGroup.apply {
            if (holder.pkg.isExpanded) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun getItemCount(): Int = packages.size

    inner class PackagesViewHolder(val binding: SoldaZoLandingBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Read only at click time, after onBindViewHolder has set it.
             */
            lateinit var pkg: GetOrderPackagesV4Response

            init {
                // Registered once per holder, not per bind, so it reads whatever pkg holds when
                // tapped.
                binding.contextMenuButton.setSafeOnClickListener {
                    itemClickListener.onOptionsClick(itemView, pkg)
                }
            }
        }
}
