/*
 * Runs the account rename flow against the bank server: log in, open the first account's history,
 * pick the rename option, type a name into the dialog and confirm it. The result is checked in two
 * places, the history header's name view and the server's own account data, so a name that shows
 * only on screen still fails.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts

import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.rename.AccountRenameDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Account rename: from an account's history (the dashboard's accounts tab, account
 * 325930050010370593 of stubs/data/accounts.json) its options' "RenameAccount" opens the rename
 * dialog; the new name is kept by the bank and shows in the history's header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AccountRenameTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an account renamed from its history's options keeps the name at the bank`() {
        val activity = AppSession.logIn()
        val history = openAccountHistory(activity)
        // "RenameAccount" must be among the current account's contextMenuItems, because
        // pickAccountOption clicks the row at that id's index in the list.
        history.pickAccountOption("RenameAccount")

        val dialog = AppSession.waitFor {
            // The dialog can be listed before its view exists, so it is used only once the view is
            // there and renameDialogBinding can be read.
            history.childFragmentManager.fragments.filterIsInstance<AccountRenameDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no rename dialog")
        dialog.renameDialogBinding.customNameField.getEditText().setText("Tekući račun Beograd")
        dialog.renameDialogBinding.btnConfirm.performClick()

        // The header changes only after the bank answers, so this wait keeps the text only once it
        // matches; if it never matches, the assert below gets null.
        val name = AppSession.waitFor {
            history.binding.accountItem.name.text.toString().takeIf { it == "Tekući račun Beograd" }
        }
        assertEquals("Tekući račun Beograd", name)
        // The server's state groups accounts into arrays under keys, and this account is found in
        // the "7001" array by its number.
        val account = StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray("7001")
            .map { it.asJsonObject }.first { it["AccountNumber"].asString == "325930050010370593" }
        assertEquals("Tekući račun Beograd", account["AccountCustomName"].asString)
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
