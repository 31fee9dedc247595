/*
 * RecyclerView decoration that leaves a gap to the right of each item except the last one and
 * draws a grey vertical line in the middle of each gap. getItemOffsets reserves the space for each
 * item. onDraw then walks the attached children in neighbouring pairs, so lines are drawn only
 * between children currently laid out. The Paint is built once in the constructor and reused on
 * every draw.
 */
package app.languages.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public SeparatorItemDecoration(Context context) {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(Color.parseColor("#B8BAC4"));
        // The stroke width is in pixels, so the line stays 2px thick at every screen density.
        paint.setStrokeWidth(2.0f);
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The last item (adapter position state.getItemCount() - 1) gets no right offset. Every other
        // item gets 20px.
        if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
            outRect.right = 20;
        }
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // One less than the child count, so the loop stops at the last neighbouring pair; with
        // zero or one child, nothing is drawn.
        int childCount = parent.getChildCount() - 1;
        // Vertical divider halfway between each pair of neighbouring children
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            View nextChildView = parent.getChildAt(i + 1);
            // The line sits midway across the gap. For example, a child right edge of 300 and a
            // next left edge of 320 put it at x = 310.0.
            float startX = (childView.getRight() + nextChildView.getLeft()) / 2.0F;
            // Each line is inset 12dp from the top and the bottom of the left-hand child.
            c.drawLine(startX, (float) childView.getTop() + DimensionUtils.dpToPx(12), startX, (float) childView.getBottom() - DimensionUtils.dpToPx(12), this.paint);
        }
    }
}
