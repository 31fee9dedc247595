package com.facebook.flipper.core;

/**
 * Stand-in for Flipper's plugin type (Flipper is not served whole: it needs an OpenSSL artifact
 * that no registry serves). The app's plugins only name it.
 */
public interface FlipperPlugin {
}
