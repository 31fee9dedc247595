/*
 * Builds a fingerprint prompt dialog in code. It has a title from the config's primary text, a red
 * message line in the middle, and one borderless button with the tertiary text. The button and
 * onResume both close the dialog through the authenticator. When its view is destroyed while a
 * request is still live, it sets viewDestroyed on the authenticator and cancels the signal. The
 * authenticator then reads the resulting cancel error as a dialog close and reports onCancel.
 * showMessage shows a message for about two seconds, and a newer message restarts that time.
 */
package app.fingerprint;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.biometry.EncodedConfig;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

@Deprecated
public final class FingerprintDialogFragment extends DialogFragment {

    public FingerprintListener authenticator;
    public EncodedConfig promptInfo;
    public TextView messageView;
    public long lastShownTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the constructor-supplied
        // authenticator and config survive.
        setRetainInstance(true);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar. This is requested while the view is created, before
        // content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog does not close it. The button is the shown way to close it.
        getDialog().setCanceledOnTouchOutside(false);

        LinearLayout mainLayout = new LinearLayout(getActivity());
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.WHITE);

        RelativeLayout topBox = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams topBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topBoxParams.setMargins(dpToPx(24), dpToPx(12), dpToPx(24), 0);
        topBox.setLayoutParams(topBoxParams);

        ImageView icon = new ImageView(getActivity());
        icon.setId(View.generateViewId());
        icon.setVisibility(View.GONE);

        TextView titleText = new TextView(getActivity());
        titleText.setTextColor(Color.BLACK);
        titleText.setText(promptInfo.settings.primary);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(RelativeLayout.END_OF, icon.getId());
        titleText.setLayoutParams(titleTextParams);

        RelativeLayout bottomBox = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams bottomBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomBoxParams.setMargins(dpToPx(12), 0, dpToPx(12), dpToPx(12));
        bottomBox.setLayoutParams(bottomBoxParams);
        bottomBox.setGravity(Gravity.END);

        // Clicking it dismisses the dialog, which leads to onDestroyView. That cancels the request
        // with viewDestroyed set, so the authenticator reports onCancel unless fallbackRequested
        // is set.
        Button SButton = new Button(getActivity(), null, android.R.style.Widget_Material_Button_Borderless);
        SButton.setId(ViewCompat.generateViewId());
        SButton.setTextColor(Color.BLACK);
        SButton.setGravity(Gravity.END);
        SButton.setMaxWidth(dpToPx(120));
        SButton.setText(promptInfo.settings.tertiary);
        SButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        SButton.setTypeface(null, Typeface.BOLD);
        SButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FingerprintAuthenticator) authenticator).dismissDialog();
            }
        });
        RelativeLayout.LayoutParams SButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        SButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomBox.addView(SButton, SButtonParams);

        LinearLayout middleBox = new LinearLayout(getActivity());
        middleBox.setLayoutTransition(new LayoutTransition());
        middleBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams middleBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middleBoxParams.setMargins(dpToPx(24), 0, dpToPx(24), 0);
        messageView = new TextView(getActivity());
        // Hidden as INVISIBLE rather than GONE, so its space stays reserved and the dialog does
        // not change size when a message appears.
        messageView.setVisibility(View.INVISIBLE);
        messageView.setTextColor(Color.RED);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        middleBox.addView(messageView);

        topBox.addView(titleText);

        mainLayout.addView(topBox);
        mainLayout.addView(middleBox, middleBoxParams);
        mainLayout.addView(bottomBox);

        return mainLayout;
    }

    /**
     * Keeps the listener and config that onCreateView and onDestroyView use later.
     */
    public FingerprintDialogFragment(FingerprintListener listener, EncodedConfig config) {
        this.authenticator = listener;
        this.promptInfo = config;
    }

    public int dpToPx(int dp) {
        // Converts dp to pixels for the current display density, and the cast drops the fraction.
        // For example, 12 dp at density 1.5 gives 18 px, and 24 dp at density 2 gives 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FingerprintAuthenticator auth_ = (FingerprintAuthenticator) authenticator;

        // A non-null signal means a request is still live. reset sets it to null before
        // dismissing, so a dialog closed by reset does not mark viewDestroyed.
        if (auth_.cancellationSignal != null) {
            auth_.viewDestroyed = true;   // Marks that this cancellation comes from the dialog being closed.
            auth_.cancellationSignal.cancel();
            // With the field null, a later reset neither cancels this signal again nor counts it
            // as stale. Its cancel error therefore reaches the switch in onAuthenticationError.
            auth_.cancellationSignal = null;
        }

        auth_.dismissDialog();
        auth_.listening = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog that comes back after its request has stopped listening has nothing left to
        // wait for, so it closes itself.
        if (!((FingerprintAuthenticator) authenticator).listening) {
            ((FingerprintAuthenticator) authenticator).dismissDialog();
        }
    }

    public void showMessage(String message) {
        // The time stamp lets the delayed hide below tell whether a newer message has replaced
        // this one.
        lastShownTime = System.currentTimeMillis();
        messageView.setText(message);
        messageView.setContentDescription(message);
        messageView.setVisibility(View.VISIBLE);
        // Announces the message to accessibility services, then makes the view focusable so it can
        // take focus.
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        messageView.setFocusable(true);
        messageView.setFocusableInTouchMode(true);
        // Focus is requested 100 ms later through the view's message queue, not at once.
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageView.requestFocus();
            }
        }, 100);
        // Hide the message after 2 seconds unless a newer one was shown meanwhile.
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: message A is shown at t=0 and message B at t=1500. A's check at t=2000
                // sees 500 ms since B, so B stays visible. B's own check at t=3500 sees 2000 ms
                // and hides it.
                if (System.currentTimeMillis() - lastShownTime >= 2000) {
                    messageView.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000);
    }
}
