// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper, not served here): shows
// a bitmap with a crop window the user moves (drag inside) and resizes (drag a corner), and crops it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    /** The outcome of a crop. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Uri originalUri, Uri uri, Exception error, Rect cropRect) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        /** File uri of the cropped image (null on error). */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        /** The cropped rectangle in the original bitmap's pixels. */
        public Rect getCropRect() {
            return cropRect;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private static final float MIN_SIZE = 48f;
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropWindow = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int dragMode; // 0 none, 1 move, 2..5 corners (left-top, right-top, left-bottom, right-bottom)
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage(getWidth(), getHeight());
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixAspectRatio = true;
        resetCropWindow();
    }

    /** The crop window in the bitmap's pixels. */
    public Rect getCropRect() {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropWindow.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropWindow.top - imageRect.top) * scale));
        int right = Math.min(bitmap.getWidth(), Math.round((cropWindow.right - imageRect.left) * scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((cropWindow.bottom - imageRect.top) * scale));
        return new Rect(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    /** The part of the bitmap inside the crop window (the whole bitmap before layout). */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        if (rect == null) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top,
                Math.min(rect.width(), bitmap.getWidth() - rect.left), Math.min(rect.height(), bitmap.getHeight() - rect.top));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(w, h);
    }

    private void layoutImage(int width, int height) {
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f);
        resetCropWindow();
    }

    private void resetCropWindow() {
        if (imageRect.isEmpty()) {
            return;
        }
        float w = imageRect.width() * 0.8f;
        float h = imageRect.height() * 0.8f;
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        cropWindow.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, imagePaint);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropWindow.top, dimPaint);
        canvas.drawRect(imageRect.left, cropWindow.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropWindow.top, cropWindow.left, cropWindow.bottom, dimPaint);
        canvas.drawRect(cropWindow.right, cropWindow.top, imageRect.right, cropWindow.bottom, dimPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode != 0)) {
            for (int i = 1; i < 3; i++) {
                float x = cropWindow.left + cropWindow.width() * i / 3f;
                float y = cropWindow.top + cropWindow.height() * i / 3f;
                canvas.drawLine(x, cropWindow.top, x, cropWindow.bottom, guidePaint);
                canvas.drawLine(cropWindow.left, y, cropWindow.right, y, guidePaint);
            }
        }
        canvas.drawRect(cropWindow, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    move(x - lastX, y - lastY);
                } else if (dragMode > 1) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hit(float x, float y) {
        float slop = MIN_SIZE * getResources().getDisplayMetrics().density / 2;
        boolean left = Math.abs(x - cropWindow.left) < slop;
        boolean right = Math.abs(x - cropWindow.right) < slop;
        boolean top = Math.abs(y - cropWindow.top) < slop;
        boolean bottom = Math.abs(y - cropWindow.bottom) < slop;
        if (left && top) return 2;
        if (right && top) return 3;
        if (left && bottom) return 4;
        if (right && bottom) return 5;
        return cropWindow.contains(x, y) ? 1 : 0;
    }

    private void move(float dx, float dy) {
        dx = Math.max(imageRect.left - cropWindow.left, Math.min(dx, imageRect.right - cropWindow.right));
        dy = Math.max(imageRect.top - cropWindow.top, Math.min(dy, imageRect.bottom - cropWindow.bottom));
        cropWindow.offset(dx, dy);
    }

    private void resize(float x, float y) {
        float min = MIN_SIZE;
        // the corner opposite the dragged one stays in place
        float fixedX = (dragMode == 2 || dragMode == 4) ? cropWindow.right : cropWindow.left;
        float fixedY = (dragMode == 2 || dragMode == 3) ? cropWindow.bottom : cropWindow.top;
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        float w = Math.max(min, Math.abs(x - fixedX));
        float h = Math.max(min, Math.abs(y - fixedY));
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float signX = (dragMode == 2 || dragMode == 4) ? -1 : 1;
        float signY = (dragMode == 2 || dragMode == 3) ? -1 : 1;
        RectF next = new RectF(Math.min(fixedX, fixedX + signX * w), Math.min(fixedY, fixedY + signY * h),
                Math.max(fixedX, fixedX + signX * w), Math.max(fixedY, fixedY + signY * h));
        if (imageRect.contains(next)) {
            cropWindow.set(next);
        }
    }
}
