// Stand-in for EazeGraph's PieChart (org.eazegraph:library, not served): a view that draws the
// slices it is given as a pie, each slice's angle in proportion to its value.
package org.eazegraph.lib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.eazegraph.lib.models.PieModel;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private final List<PieModel> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPieSlice(PieModel slice) {
        slices.add(slice);
        invalidate();
    }

    /** Draws the whole pie at once: there is no animation. */
    public void startAnimation() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieModel slice : slices) total += slice.getValue();
        if (total <= 0) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        float start = -90;
        for (PieModel slice : slices) {
            float sweep = 360 * slice.getValue() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
