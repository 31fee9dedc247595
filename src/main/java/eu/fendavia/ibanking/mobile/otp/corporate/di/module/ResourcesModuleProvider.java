package eu.fendavia.ibanking.mobile.otp.corporate.di.module;

import com.seldedex.mbanking.resources.module.darkMode.DarkMode;

import injection.DependencyModule;

import app.core2.AmountFormatter;

public final class ResourcesModuleProvider {
	/**
	 * The given dark mode is captured by the module's definition.
	 */
	public static final DependencyModule create(final DarkMode darkMode) {
		return AmountFormatter.module(new ResourcesModuleKt$getResourcesModule$1(darkMode));
	}
}
