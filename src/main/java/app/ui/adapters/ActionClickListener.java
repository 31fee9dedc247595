/*
 * Handles a click by launching a view intent built from its stored text. Kind 0 parses the text
 * directly as a URI; any other kind places the text in a map search query and opens that. The
 * context is used only to start the activity.
 */
package app.ui.adapters;

import androidx.core.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final String text;
	public final Context context;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				String text = this.text;
				Context context = this.context;
				Intrinsics.checkNotNullParameter(text, "$text");
				Intrinsics.checkNotNullParameter(context, "$context");
				context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(text)));
			} break;
			default: {
				String text = this.text;
				Context context = this.context;
				Intrinsics.checkNotNullParameter(text, "$value");
				Intrinsics.checkNotNullParameter(context, "$context");
				// Uri.encode escapes spaces and reserved characters, so a free-text place name
				// stays one query value instead of breaking the URL.
				String url = "http://maps.google.co.in/maps?q=" + Uri.encode(text);
				try {
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					ContextCompat.startActivity(context, intent, null);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public ActionClickListener(Context context, String text, int kind) {
		this.kind = kind;
		this.text = text;
		this.context = context;
	}
}
