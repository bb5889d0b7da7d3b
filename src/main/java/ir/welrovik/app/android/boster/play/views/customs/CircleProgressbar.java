/*
 * A View that paints its own progress ring. The setters store a value and call invalidate. onDraw
 * sizes the stroke, the ring and both texts from the smaller side of the view, so the drawing
 * stays round and centred in any shape. Colors come from the theme once, at construction.
 */
package ir.welrovik.app.android.boster.play.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with a percentage, with a main text and a smaller caption in its
 * middle (the competition page shows "filled/capacity" over "capacity").
 */
public class CircleProgressbar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int ringColor;
    private String text = "";
    private String text2 = "";
    private int progress;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the accent color for the ring and index 1 is the primary text color; gray and
        // black are used when the theme does not define them.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorPrimary});
        ringColor = a.getColor(0, Color.GRAY);
        textPaint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setText2(String text2) {
        this.text2 = text2;
        invalidate();
    }

    /** Percentage from 0 to 100; values outside are clamped. */
    public void setprogress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In a 120 by 120 view: size 120, stroke 10, bounds 10..110. The stroke is centred on that
        // path, so it spreads 5 each way and stays inside the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - size / 2f + stroke, cy - size / 2f + stroke, cx + size / 2f - stroke, cy + size / 2f - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ringColor);
        // A faint full circle is drawn first as the track; the filled arc then goes over it at
        // full opacity.
        ringPaint.setAlpha(60);
        canvas.drawOval(bounds, ringPaint);
        ringPaint.setAlpha(255);
        // Starts at -90 degrees, the top. Progress 25 sweeps 90 degrees clockwise, to the right
        // side.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, ringPaint);
        textPaint.setTextSize(size / 6f);
        // The main text's baseline is the centre line; the caption below is one main-text size
        // lower and smaller.
        canvas.drawText(text, cx, cy, textPaint);
        textPaint.setTextSize(size / 10f);
        canvas.drawText(text2, cx, cy + size / 6f, textPaint);
    }
}
