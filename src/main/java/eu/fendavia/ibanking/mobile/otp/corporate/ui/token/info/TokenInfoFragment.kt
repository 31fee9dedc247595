/*
 * Shows read-only token details in a list. Once the view exists, a coroutine asks VascoDigipass
 * for the token properties and, on success, builds label/value rows with labels from languageApi
 * and submits them to a TokenInfoAdapter. Back navigation goes through the activity's dispatcher,
 * with a new BackPressCallback registered on every resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonRecyclerBinding
import app.token.info.TokenInfoData
import app.tokeninfo.TokenInfoAdapter
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSecureStorage
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import backpress.BackPressCallback

class TokenInfoFragment : BaseFragment<Any>() {

    /**
     * Holds the callback last added to the dispatcher, so the next onResume can remove it before
     * adding a new one.
     */
    private var backCallback: BackPressCallback? = null
    lateinit var binding: ButtonRecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated and then bound, so binding is set before onViewCreated reads it.
        return inflater.inflate(R.layout.token_info_fragment, container, false).let {
            binding = ButtonRecyclerBinding.bind(it)
            binding.root
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing the earlier callback stops each resume from stacking another handler on the
        // dispatcher.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = TokenInfoAdapter()
            setHasFixedSize(true)
        }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }

        lifecycleScope.launch {
            val digiPassProperties = VascoDigipass.getDigipassProperties(requireContext())
            // Any result other than Success leaves the list empty, and no error is shown.
            if (digiPassProperties is ApiResult.Success) {
                val items = mutableListOf(
                    TokenInfoData(
                        languageApi.getString("Token.Info", "tokenSerialNumber"),
                        digiPassProperties.data.message
                    )
                )

                // Only the first entry is shown; with no entries the application and counter rows
                // are left out, so the list has three rows instead of five.
                if (digiPassProperties.data.entries.isNotEmpty()) {
                    items.add(
                        TokenInfoData(
                            languageApi.getString("Token.Info", "tokenApplication"),
                            digiPassProperties.data.entries[0].name
                        )
                    )
                    items.add(
                        TokenInfoData(
                            languageApi.getString("Token.Info", "tokenCounter"),
                            digiPassProperties.data.entries[0].counter.toString()
                        )
                    )
                }

                // The current moment is rendered in UTC as day.month.year hours:minutes:seconds,
                // and Locale.US keeps the digits and separators the same whatever the device
                // language.
                val timeZone = TimeZone.getTimeZone("UTC")
                val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
                sdf.timeZone = timeZone
                val now = sdf.format(Calendar.getInstance(timeZone).time)

                items.add(
                    TokenInfoData(
                        languageApi.getString("Token.Info", "tokenTime"),
                        now.toString()
                    )
                )

                items.add(
                    TokenInfoData(
                        languageApi.getString("Token.Info", "timeShift"),
                        VascoSecureStorage.getTimeShift(requireContext()).toString()
                    )
                )
                (binding.recyclerView.adapter as TokenInfoAdapter).submitList(items)
            }
        }
    }
}
