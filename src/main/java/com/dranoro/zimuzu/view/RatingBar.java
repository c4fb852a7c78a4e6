/*
 * Size comes from starSize, a gap of a quarter star between stars, and padding. onDraw builds each
 * star as a ten-point path alternating outer and inner radius, and fills it ON or OFF by comparing
 * its index with star. Touches, when mClickable, map the x position to a count through setStar,
 * which clamps it and redraws.
 */
package com.dranoro.zimuzu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars drawn in code, the first setStar(n) of them filled. When setmClickable(true),
 * a touch sets the number of stars.
 */
public class RatingBar extends View {
    private static final int STARS = 5;
    private static final int ON = 0xFFFFB400;
    private static final int OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 14 dp in pixels; the gap between stars is a quarter of it.
     */
    private final int starSize;
    private int star;
    private boolean mClickable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = (int) (14 * context.getResources().getDisplayMetrics().density);
    }

    public void setStar(int star) {
        // E.g. 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(STARS, star));
        invalidate();
    }

    public int getStar() {
        return star;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int gap = starSize / 4;
        // At density 2, starSize 28 and gap 7: width 5*28 + 4*7 = 168 plus padding.
        setMeasuredDimension(resolveSize(STARS * starSize + (STARS - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int gap = starSize / 4;
        float r = starSize / 2f;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + i * (starSize + gap) + r;
            path.reset();
            for (int p = 0; p < 10; p++) {
                // Ten vertices 36° apart starting straight up (-90°); even ones on the outer
                // radius, odd ones at 45% of it, giving five points.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            paint.setColor(i < star ? ON : OFF);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            // Not clickable: plain View handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int gap = starSize / 4;
            // Slot under the finger plus one: with starSize 28 and gap 7, x 80 past the padding
            // gives 80/35 = 2, so 3 stars; beyond the last star setStar clamps to 5.
            setStar((int) ((event.getX() - getPaddingLeft()) / (starSize + gap)) + 1);
        }
        // Every event is consumed while clickable, so MOVE events keep arriving after DOWN.
        return true;
    }
}
