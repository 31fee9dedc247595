/*
 * Builds a Koin module by passing a ResourcesModuleLambda that captures the given darkMode to
 * AmountFormatter.module.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.di.module;

import com.seldedex.mbanking.resources.module.darkMode.DarkMode;

import org.koin.core.module.Module;

import app.core2.AmountFormatter;

public final class ResourcesModuleProvider {
	public static final Module create(final DarkMode darkMode) {
		return AmountFormatter.module(new ResourcesModuleLambda(darkMode));
	}
}
