/*
 * Groups an amount formatter, the BundleUtils object, a view finder, fragment navigation and an
 * int mode into one immutable holder, reachable through a static field.
 */
package config;

import app.barcode.ViewFinder;
import app.core2.AmountFormatter;
import bundles.BundleUtils;
import navigation.FragmentNavigation;

/**
 * The helpers that BiometryHelper.initialize creates once and keeps for the process.
 */
public final class AccountSystemParams {
    /**
     * Assigned from outside, not by the constructor. It is null until then, and any class can
     * replace it.
     */
    public static AccountSystemParams instance;

    public final AmountFormatter amountFormatter;
    public final BundleUtils bundleUtils;
    public final ViewFinder viewFinder;
    public final FragmentNavigation fragmentNavigation;
    public final int mode;

    public AccountSystemParams(AmountFormatter amountFormatter, BundleUtils bundleUtils, ViewFinder viewFinder,
                               FragmentNavigation fragmentNavigation, int mode) {
        this.amountFormatter = amountFormatter;
        this.bundleUtils = bundleUtils;
        this.viewFinder = viewFinder;
        this.fragmentNavigation = fragmentNavigation;
        this.mode = mode;
    }
}
