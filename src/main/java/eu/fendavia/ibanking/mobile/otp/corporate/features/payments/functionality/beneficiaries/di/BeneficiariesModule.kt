/*
 * Declares a Koin module that registers six beneficiary view models, each taking its constructor
 * arguments from the Koin graph by type through get(). Koin's viewModel support creates these per
 * ViewModel owner rather than as app-wide singletons.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.ChangeIsFavoriteFlagViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.AddUserOrderTemplateWithSingleDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.DeleteUserOrderTemplateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.UpdateUserOrderTemplateWithSingleDetailViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Because this is a getter, every read builds a new Module with the same definitions.
 */
val beneficiariesModule: Module get() = module {
    viewModel { BeneficiariesViewModel(get(), get(), get()) }
    viewModel { UpdateUserOrderTemplateWithSingleDetailViewModel(get(), get()) }
    viewModel { AddUserOrderTemplateWithSingleDetailViewModel(get(), get()) }
    viewModel { ChangeIsFavoriteFlagViewModel(get(), get()) }
    viewModel { DeleteUserOrderTemplateViewModel(get(), get()) }
    // Each get() resolves by the parameter's type, so an unregistered type fails only when this
    // view model is first requested.
    viewModel {
        ManageBeneficiaryViewModel(get(), get())
    }
}
