/*
 * Supplies this feature's Koin module, built by AmountFormatter.module from
 * SoldaZoModuleDefinition.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.di;

import app.core2.AmountFormatter;

import org.koin.core.module.Module;

public final class SoldaZoModuleKt {
    public static final Module getSoldaZoModule() {
        return AmountFormatter.module(SoldaZoModuleDefinition.INSTANCE);
    }
}
