/*
 * Builds the Koin Module for locations by passing a LocationsModuleDefinition, created with false,
 * to AmountFormatter.module.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.di;

import app.core2.AmountFormatter;

import org.koin.core.module.Module;

public final class LocationsModule {
    public static Module createLocationsModule() {
        return AmountFormatter.module(new LocationsModuleDefinition(false));
    }
}
