package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.google.gson.JsonObject
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The preview of a document type: the dashboard asks the bank for the user's documents of type
 * UPLOADIMG (the profile picture) and shows the first one's content, a Base64 picture, as its
 * round profile icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DocumentPreviewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the dashboard shows the profile picture the bank keeps`() {
        val picture = BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color.RED; fillRect(0, 0, 40, 40) }
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        // Uploaded earlier from the profile: the bank keeps it as the user's document of type UPLOADIMG.
        StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
            .getAsJsonObject("documents").getAsJsonArray("UPLOADIMG").add(JsonObject().apply {
                addProperty("ID", 1)
                addProperty("Name", "portret.png")
                addProperty("FileDefinitionID", 73)
                addProperty("DocumentContent", Base64.getEncoder().encodeToString(png))
            })

        val activity = AppSession.logIn()
        val dashboard = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DashboardFragment }
            ?: error("no dashboard")
        // The icon is drawn (cropped round) from the picture the app decodes from the document's content.
        val decoded = shadowOf(BitmapFactory.decodeByteArray(png, 0, png.size)).description
        val icon = dashboard.binding.profileIcon
        AppSession.waitFor { (icon.drawable as? BitmapDrawable)?.bitmap?.takeIf { shadowOf(it).description.contains(decoded) } }
            ?: error("the icon shows no picture of the bank: ${(icon.drawable as? BitmapDrawable)?.bitmap?.let { shadowOf(it).description } ?: icon.drawable}")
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
