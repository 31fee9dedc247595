/*
 * Builds and updates the layered background drawable of a MaterialButton. updateBackground
 * assembles a transparent under-layer stroked in the surface color with a tinted, stroked shape
 * above it, insets both with the inset fields, wraps them in a RippleDrawable whose mask is a
 * third shape, stores the result in layers and sets it on the button. Later changes go through
 * updateTint, updateShapeAppearance and updateInsets. These either edit the existing layers
 * through getTintedShape and getRippleLayer or rebuild the whole drawable, and they adjust the
 * button's padding where the drawn area moves.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import ripple.RippleColors;
import ripple.RippleCompatDrawable;

import shape.ShapeModel;
import shape.ShapeModelHolder;
import shape.TintableShapeDrawable;

import androidx.core.view.ViewCompat;

public final class MaterialButtonHelper {
    public static final boolean supportsRipple;
    public static final boolean preLollipop;
    public final MaterialButton button;
    /**
     * Shape given to every layer; replaced by updateShapeAppearance and read again each time
     * updateBackground rebuilds.
     */
    public ShapeModel shapeAppearanceModel;
    /**
     * Insets in pixels between the view bounds and the drawn background; updateInsets also moves
     * their change into the padding.
     */
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public boolean checked;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable maskDrawable;
    /**
     * Container that getTintedShape and getRippleLayer index into; it is null until the first
     * updateBackground, so before then those getters return null.
     */
    public LayerDrawable layers;
    public int elevation;
    public int strokeWidth;
    public int cornerRadius;
    /**
     * When true the under-layer's stroke takes the theme's colorSurface, otherwise the transparent
     * color 0.
     */
    public boolean useSurfaceColor = false;
    /**
     * When true, updateInsets doesn't rebuild the background and updateShapeAppearance edits
     * layers in place even on older API levels.
     */
    public boolean skipInsetUpdate = false;
    public boolean pendingLayout = false;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final void updateShapeAppearance(ShapeModel shapeAppearance) {
        this.shapeAppearanceModel = shapeAppearance;
        // On API 22 and below the background is rebuilt instead of edited; padding is saved first
        // and reapplied, because installing a new background can replace it with the drawable's
        // own padding.
        if (preLollipop && !skipInsetUpdate) {
            int paddingStart = ViewCompat.getPaddingStart(button);
            int paddingTop = button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(button);
            int paddingBottom = button.getPaddingBottom();

            updateBackground();
            ViewCompat.setPaddingRelative(button, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Each layer is updated in place; a layer that doesn't exist yet, because no
            // background has been built, is skipped.
            if (getTintedShape(false) != null) {
                getTintedShape(false).setShapeAppearanceModel(shapeAppearance);
            }
            if (getTintedShape(true) != null) {
                getTintedShape(true).setShapeAppearanceModel(shapeAppearance);
            }
            if (getRippleLayer() != null) {
                getRippleLayer().setShapeAppearanceModel(shapeAppearance);
            }
        }
    }

    public final void updateBackground() {
        TintableShapeDrawable mainLayer = new TintableShapeDrawable(shapeAppearanceModel);
        mainLayer.initElevationOverlay(button.getContext());
        mainLayer.setTintList(backgroundTintList);
        if (backgroundTintMode != null) {
            mainLayer.setTintMode(backgroundTintMode);
        }
        // strokeWidth is written straight into the drawable's state, which doesn't trigger a
        // redraw, so invalidateSelf follows.
        mainLayer.state.strokeWidth = strokeWidth;
        mainLayer.invalidateSelf();
        mainLayer.setStrokeColor(strokeColor);

        TintableShapeDrawable secondaryLayer = new TintableShapeDrawable(shapeAppearanceModel);
        // Tint 0 leaves the under-layer's fill transparent, so only its stroke shows.
        secondaryLayer.setTint(0);
        int surfaceColor = useSurfaceColor ?
                MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        secondaryLayer.state.strokeWidth = strokeWidth;
        secondaryLayer.invalidateSelf();
        secondaryLayer.setStrokeColor(ColorStateList.valueOf(surfaceColor));

        // The surface-colored stroke layer sits below the tinted background layer.
        Drawable initialMainDrawable;
        if (supportsRipple) {
            maskDrawable = new TintableShapeDrawable(shapeAppearanceModel);
            // The opaque tint -1 makes the mask cover the whole shape, so the ripple is clipped to
            // the button's outline.
            maskDrawable.setTint(-1);
            initialMainDrawable = new RippleDrawable(
                    RippleColors.sanitizeColor(rippleColor),
                    new InsetDrawable(new LayerDrawable(
                            new Drawable[] {secondaryLayer, mainLayer}),
                            insetLeft, insetTop, insetRight, insetBottom),
                    maskDrawable);
            // RippleDrawable is itself a LayerDrawable: layer 0 is the inset content, layer 1 the
            // mask.
            layers = ((RippleDrawable) initialMainDrawable);
        } else {
            maskDrawable = new RippleCompatDrawable(shapeAppearanceModel);
            maskDrawable.setTintList(RippleColors.sanitizeColor(rippleColor));
            layers = new LayerDrawable(
                    new Drawable[] {secondaryLayer, mainLayer, maskDrawable});
            initialMainDrawable = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setInternalBackground(initialMainDrawable);
        // Elevation is applied only after layers is assigned, because getTintedShape reads that
        // field.
        TintableShapeDrawable tintedShape = getTintedShape(false);
        if (tintedShape != null) {
            tintedShape.setElevation(elevation);
        }
    }

    /**
     * Returns the mask drawable: with two layers (ripple content plus mask) it sits at index 1,
     * with three at index 2; fewer than two layers gives null.
     */
    public final ShapeModelHolder getRippleLayer() {
        LayerDrawable layerDrawable = layers;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return (ShapeModelHolder) (layers.getNumberOfLayers() > 2 ? layers.getDrawable(2) : layers.getDrawable(1));
        }
        return null;
    }

    // true returns the surface stroke layer (index 0), false the tinted background layer (index 1).
    public final TintableShapeDrawable getTintedShape(boolean checked) {
        LayerDrawable layerDrawable = layers;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            // With ripple support the two shapes live in the LayerDrawable wrapped by the
            // InsetDrawable at layer 0, so that wrapper is unwrapped first.
            return (TintableShapeDrawable)  (supportsRipple ?
                    (LayerDrawable) ((InsetDrawable) layers.getDrawable(0)).getDrawable() :
                    layers).getDrawable(!checked ? 1 : 0);
        }
        return null;
    }

    public final void updateInsets(int insetTop, int insetBottom) {
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        // Old insets are kept so padding shifts by the change only; for example paddingTop 20 with
        // insetTop going from 6 to 10 becomes 24.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;

        // Fields are set before updateBackground because it reads them to build the InsetDrawable.
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!skipInsetUpdate) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(
                button, paddingStart, paddingTop + insetTop - oldTop,
                paddingEnd, paddingBottom + insetBottom - oldBottom);
    }

    /**
     * Refreshes stroke width and colors on the existing layers without rebuilding them; does
     * nothing before updateBackground has run.
     */
    public final void updateTint() {
        int color = 0;
        TintableShapeDrawable tintedShape = getTintedShape(false);
        TintableShapeDrawable tintedMainShape = getTintedShape(true);
        if (tintedShape != null) {
            tintedShape.state.strokeWidth = this.strokeWidth;
            tintedShape.invalidateSelf();
            tintedShape.setStrokeColor(this.strokeColor);
            if (tintedMainShape != null) {
                float width = this.strokeWidth;
                // color stays 0, fully transparent, unless useSurfaceColor is set.
                if (this.useSurfaceColor)
                    color = MaterialColors.getColor(this.button, R.attr.colorSurface);
                tintedMainShape.state.strokeWidth = width;
                tintedMainShape.invalidateSelf();
                tintedMainShape.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }

    static {
        supportsRipple = true;
        // True for API levels up to 22, where updateShapeAppearance rebuilds the background
        // instead of editing layers.
        preLollipop = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
