package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.di;

import app.core2.AmountFormatter;

public final class LocationsModule {
    /**
     * Each call builds a new module. Nothing is cached between calls.
     */
    public static a10.a_2 createLocationsModule() {
        return AmountFormatter.module(new LocationsModuleKt$getLocationsModule$1(false));
    }
}
