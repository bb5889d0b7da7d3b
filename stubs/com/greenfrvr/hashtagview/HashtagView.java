// Stand-in for com.greenfrvr.hashtagview.HashtagView (HashtagView, not served here): shows the items as tag
// chips flowing over rows (text from the DataTransform) and reports a tapped tag's item to the listeners.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HashtagView extends ViewGroup {

    public interface TagsClickListener {
        void onItemClicked(Object item);
    }

    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    private final List<TagsClickListener> clickListeners = new ArrayList<>();
    private final int spacing;

    public HashtagView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are passed on but never read, so chip colours, padding and row layout cannot
     * be styled from a layout file as in the library.
     */
    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void addOnTagClickListener(TagsClickListener listener) {
        clickListeners.add(listener);
    }

    /** Shows each item with its toString(). */
    public <T> void setData(List<T> list) {
        setData(list, null);
    }

    public <T> void setData(List<T> list, DataTransform<T> transform) {
        removeAllViews();
        if (list == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (final T item : list) {
            TextView tag = new TextView(getContext());
            tag.setText(transform != null ? transform.prepare(item) : String.valueOf(item));
            tag.setTextColor(Color.WHITE);
            tag.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            GradientDrawable background = new GradientDrawable();
            // Every chip gets this fixed colour, white text and corner radius, whatever the
            // library's styling settings would give.
            background.setColor(0xFF3F51B5);
            background.setCornerRadius(12 * density);
            tag.setBackground(background);
            tag.setOnClickListener(v -> {
                for (TagsClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onItemClicked(item);
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (!unbounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
