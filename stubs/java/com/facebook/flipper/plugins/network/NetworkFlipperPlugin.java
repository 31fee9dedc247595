package com.facebook.flipper.plugins.network;

import com.facebook.flipper.core.FlipperPlugin;

/**
 * Stand-in for Flipper's network plugin: with no Flipper desktop to report to, it holds nothing.
 */
public class NetworkFlipperPlugin implements FlipperPlugin {
}
