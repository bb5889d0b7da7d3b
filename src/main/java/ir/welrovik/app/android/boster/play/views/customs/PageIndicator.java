/*
 * Draws a row of indicator dots. The setters store the page count, the current page and the scroll
 * fraction, then redraw. onDraw spaces the dots evenly around the view's centre and paints one
 * solid dot at a fractional position between two pages.
 */
package ir.welrovik.app.android.boster.play.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page. The page listener passes the current page and the
 * scroll fraction towards the next page, and the highlighted dot slides between the two.
 */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private int count;
    private int currentPage;
    private float percent;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        color = a.getColor(0, Color.GRAY);
        a.recycle();
    }

    public void setIndicatorsCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages, or a negative count, nothing is drawn.
        if (count <= 0) {
            return;
        }
        // Height 10, width 100, 3 pages gives radius 5, step 15 and start (100 - 30) / 2 = 35, so
        // the dots sit at x 35, 50 and 65, each with radius 3.5.
        float radius = getHeight() / 2f;
        float step = radius * 3;
        float start = (getWidth() - step * (count - 1)) / 2f;
        paint.setColor(color);
        paint.setAlpha(80);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + step * i, radius, radius * 0.7f, paint);
        }
        paint.setAlpha(255);
        // Page 1 with percent 0.5 puts the solid dot at 35 + 15 * 1.5 = 57.5, halfway between the
        // second and third dots.
        canvas.drawCircle(start + step * (currentPage + percent), radius, radius * 0.7f, paint);
    }
}
