/*
 * Loads an account icon through an image loader held only by weak reference, so it does not keep
 * the loader alive. When a non-null icon is given and the loader is still reachable,
 * SetIconCallback gets the result. Otherwise the code falls back to "ic_racuni.png" through
 * SetDefaultIconCallback. Both callbacks wrap the caller's action.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.image.ImageSource;

import com.seldedex.mbanking.resources.module.image.config.ForcedImageType;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AccountIcon {
	public final WeakReference<ImageSource> imageLoaderRef;

	@SuppressLint("DefaultLocale")
	public final void setIcon(final String icon, final Function1<? super Drawable, Unit> action) {
		final ForcedImageType type = ForcedImageType.DEFAULT;
		ImageSource imageSource;
		Unit result;

		// The loader is read once here. result stays null when the icon is null or the loader was
		// already collected.
		if(icon != null && (imageSource = this.imageLoaderRef.get()) != null) {
			imageSource.loadImageWithCallback("", type, new SetIconCallback(this, action));
			result = Unit.INSTANCE;
		} else {
			result = null;
		}

		// Fall back to the default icon when no icon was requested
		if(result == null) {
			// The reference is read again. If it had already been cleared above, this is normally
			// null too, so nothing loads and action is never invoked.
			final ImageSource fallbackSource = this.imageLoaderRef.get();

			if(fallbackSource != null) {
				fallbackSource.loadImageWithCallback("ic_racuni.png", type, new SetDefaultIconCallback(action));
			}
		}
	}

	public AccountIcon(final WeakReference<Context> contextRef, final WeakReference<ImageSource> imageLoaderRef) {
		this.imageLoaderRef = imageLoaderRef;
	}
}
