/*
 * Shows saved payment templates as cards, where a placeholder entry acts as an add-beneficiary
 * button. Each bind picks the placeholder or template layout and sets the click callback. For
 * templates, it decodes a Base64 image on a background dispatcher in a coroutine under the
 * adapter's own SupervisorJob, then passes the bitmap to Glide with a circle crop. Each holder
 * keeps its current template and image job, so a rebind can cancel stale work. A lifecycle destroy
 * event cancels every pending image job.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.adapter

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import databinding.FastPayItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber
import com.bumptech.glide.Glide
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class FastPayAdapter(
	private val onFastPayClick: (item: UserOrderTemplate) -> Unit,
) : RecyclerView.Adapter<FastPayAdapter.FastPayViewHolder>(), CoroutineScope, LifecycleObserver {
	var onAddBeneficiaryClick: (() -> Unit)? = null
	
	private val scope: Job = SupervisorJob()
	private val exceptionHandler: CoroutineExceptionHandler = FastPayExceptionHandler()
	
	/**
	 * Coroutines launched here run on the main thread as children of the SupervisorJob, so one
	 * failing decode does not cancel its siblings; uncaught errors go to the logging handler.
	 */
	override val coroutineContext: CoroutineContext
		get() = this.scope + Dispatchers.Main + this.exceptionHandler
	
	/**
	 * Read by position in bind and by getItemCount.
	 */
	var items: List<UserOrderTemplate> = ArrayList()
	
	/**
	 * Runs only when the adapter is registered as a lifecycle observer; once the job is cancelled,
	 * later launches are cancelled at once.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy() {
		scope.cancel()
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastPayViewHolder =
		FastPayViewHolder(FastPayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	
	override fun onBindViewHolder(holder: FastPayViewHolder, position: Int) {
		holder.run {
			val item = items[position]
			userOrderTemplate = item
			// A recycled holder may still be loading the previous item's image; cancelling the job
			// and clearing Glide stops that old bitmap from appearing on the new item.
			imageJob?.cancel()
			Glide.with(holder.itemView).clear(binding.itemImage)
			// A placeholder entry is shown as the "add beneficiary" button
			if (item.userID == -1 && item.content == "dummy") {
				binding.itemImage.hide()
				binding.image.show()
				binding.image.background = ContextCompat.getDrawable(
					binding.itemImage.context,
					R.drawable.fast_pay_add_beneficiary_button_bg
				)
				binding.primaryView.show()
				binding.secondaryView.show()
				// The listener is replaced on every bind because the same holder can alternate
				// between placeholder and template items.
				binding.cardView.setSafeOnClickListener {
					onAddBeneficiaryClick?.invoke()
				}
				binding.titleText.text = ""
				binding.subtitleText.text = ""
			} else {
				binding.itemImage.show()
				binding.image.hide()
				binding.primaryView.hide()
				binding.secondaryView.hide()
				binding.cardView.setSafeOnClickListener {
					onFastPayClick(userOrderTemplate)
				}
				// take(1) gives an empty title for an empty customName.
				binding.titleText.text = item.customName.take(1)
				binding.subtitleText.text = item.customName
				
				imageJob = launch {
					// If the envelope or template is null, nothing is loaded and the image view
					// stays shown but cleared.
					item.userTemplateEnvelope?.userTemplate?.let { userTemplate ->
						val bitmap = withContext(Dispatchers.Default) {
							BitmapFactory.Options().run {
								// Makes the decoder subsample the source, which keeps each decoded
								// bitmap's memory smaller than the full image.
								inSampleSize = 3
								val decodedString = Base64.decode(userTemplate.image, Base64.DEFAULT)
								BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size, this)
							}
						}
						
						Glide.with(holder.itemView).asBitmap().apply {
							binding.itemImage.show()
							transform(CenterCrop(), CircleCrop())
							// The bitmap already sits in memory, so disk caching is turned off.
							load(bitmap).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
							into(binding.itemImage)
						}
					}
				}
			}
		}
	}
	
	override fun getItemCount(): Int = items.size
	
	inner class FastPayViewHolder(
		val binding: FastPayItemBinding,
	) : RecyclerView.ViewHolder(binding.root) {
		/**
		 * Set in bind before any click can reach it.
		 */
		lateinit var userOrderTemplate: UserOrderTemplate
		var imageJob: Job? = null
		
		init {
			// Every bind overwrites this default listener.
			binding.cardView.setSafeOnClickListener {
				onFastPayClick(userOrderTemplate)
			}
		}
	}
	
	class FastPayExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
		CoroutineExceptionHandler {
		/**
		 * Only logs the failure, so a decode error does not reach the thread's default crash
		 * handling.
		 */
		override fun handleException(context: CoroutineContext, exception: Throwable) {
			Timber.e(exception, "FastPayAdapter exception has been handled!")
		}
	}
}
