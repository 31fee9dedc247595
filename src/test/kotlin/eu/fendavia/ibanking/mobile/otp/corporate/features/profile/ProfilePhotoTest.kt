package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The profile photo changed from the profile's header: the gallery chosen in the photo sheet, a
 * picture picked there, and the photo uploaded to the bank as the user's profile document (73).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ProfilePhotoTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a picture from the gallery becomes the profile photo at the bank`() {
        val activity = AppSession.logIn()
        val profile = openProfile(activity)
        profile.binding.changePhoto.performClick()
        val sheet = AppSession.waitFor {
            profile.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().firstOrNull { it.view != null }
        } ?: error("no photo sheet")
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The sheet's rows come from its adapter, and both items must be present before it is laid
        // out and a row is clicked.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it == 2 } } ?: error("no photo modes")
        AppSession.layOut(rows)
        // Row 0 is the gallery mode, so a document picker is expected next.
        rows.getChildAt(0).performClick()

        val picture = Uri.parse("content://standin.gallery/images/portrait.png")
        // An 8 by 8 RGB image encoded as PNG gives bytes that decode as a real picture.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(png) }
        val picker = AppSession.waitFor { shadowOf(activity).peekNextStartedActivityForResult() } ?: error("no gallery opened")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picture))

        val uploaded = AppSession.waitFor {
            // Documents are stored in arrays under keys, so all arrays are flattened and searched
            // by Name. A document without a Name is skipped rather than failing the search.
            StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME).getAsJsonObject("documents")
                .entrySet().flatMap { it.value.asJsonArray.map { d -> d.asJsonObject } }.firstOrNull { it["Name"]?.asString == "portrait.png" }
        } ?: error("no photo uploaded")
        // The upload is matched by name first, so a wrong document type fails here rather than in
        // the wait.
        assertEquals(73, uploaded["FileDefinitionID"].asInt)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
