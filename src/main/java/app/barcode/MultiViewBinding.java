/*
 * Holds one root and ten child views in untyped fields and exposes the ten children through typed
 * getters. The second to sixth constructor arguments come back as ConstraintLayouts from
 * getLayout1 to getLayout5, and the seventh to eleventh as TextViews from getText1 to getText5;
 * the root has no getter.
 */
package app.barcode;

import android.view.View;
import android.view.ViewGroup;

public final class MultiViewBinding {
    public Object root;
    public Object header;
    public Object footer;
    public Object title;
    public Object subtitle;
    public Object icon;
    public Object content;
    public Object actions;
    public Object divider;
    public Object progress;
    public Object emptyView;

    /**
     * Leaves every field null, so each getter returns null until the public fields are assigned.
     */
    public MultiViewBinding(int i) {
    }

    /**
     * Argument order matters: swapping two views moves them to different getters, and a view of
     * the wrong class throws ClassCastException only when its getter is called.
     */
    public MultiViewBinding(ViewGroup viewGroup, View header, View footer, View title, View subtitle, View icon, View content, View actions, View divider, View progress, View emptyView, int i) {
        this.root = viewGroup;
        this.header = header;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.content = content;
        this.actions = actions;
        this.divider = divider;
        this.progress = progress;
        this.emptyView = emptyView;
    }

    // The step tracker (StepTracker) reads its five step circles and their numbers by these names,
    // in the order it passes them to the constructor.
    public androidx.constraintlayout.widget.ConstraintLayout getLayout1() { return (androidx.constraintlayout.widget.ConstraintLayout) header; }
    public androidx.constraintlayout.widget.ConstraintLayout getLayout2() { return (androidx.constraintlayout.widget.ConstraintLayout) footer; }
    public androidx.constraintlayout.widget.ConstraintLayout getLayout3() { return (androidx.constraintlayout.widget.ConstraintLayout) title; }
    public androidx.constraintlayout.widget.ConstraintLayout getLayout4() { return (androidx.constraintlayout.widget.ConstraintLayout) subtitle; }
    public androidx.constraintlayout.widget.ConstraintLayout getLayout5() { return (androidx.constraintlayout.widget.ConstraintLayout) icon; }
    /**
     * getTextN and getLayoutN read fields five constructor positions apart, so content pairs with
     * header and emptyView pairs with icon.
     */
    public android.widget.TextView getText1() { return (android.widget.TextView) content; }
    public android.widget.TextView getText2() { return (android.widget.TextView) actions; }
    public android.widget.TextView getText3() { return (android.widget.TextView) divider; }
    public android.widget.TextView getText4() { return (android.widget.TextView) progress; }
    public android.widget.TextView getText5() { return (android.widget.TextView) emptyView; }
}
