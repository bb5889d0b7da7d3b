// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (android-image-cropper, not served here):
// lets the user pick an image (system picker) when no source is given, crop it in a CropImageView, and
// returns the cropped JPEG's file uri as a CropImage.ActivityResult.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST = 200;
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;
    private CropImageOptions options;
    private Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            sourceUri = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        if (savedInstanceState != null) {
            sourceUri = savedInstanceState.getParcelable("source");
        }
        setContentView(buildLayout());
        if (sourceUri == null) {
            if (savedInstanceState == null) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                // The chooser offers only ACTION_GET_CONTENT sources. The library's pick chooser
                // also lists camera apps.
                startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_REQUEST);
            }
        } else {
            loadImage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("source", sourceUri);
    }

    private FrameLayout buildLayout() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cropImageView = new CropImageView(this);
        cropImageView.setGuidelines(options.guidelines);
        if (options.fixAspectRatio) {
            cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        }
        root.addView(cropImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> cropAndFinish());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        sourceUri = data.getData();
        loadImage();
    }

    private void loadImage() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(sourceUri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // The image is decoded at a power-of-two sample size without reading its EXIF
            // orientation. The library rotates the loaded image by that orientation, so a photo
            // taken sideways appears turned here.
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_DECODE_SIZE) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(sourceUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + sourceUri);
            }
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void cropAndFinish() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            if (cropped == null) {
                throw new IOException("No image to crop");
            }
            cropped = resize(cropped);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Rect rect = cropImageView.getCropRect();
            CropImage.ActivityResult result = new CropImage.ActivityResult(sourceUri, Uri.fromFile(file), null, rect);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private Bitmap resize(Bitmap bitmap) {
        int w = options.outputRequestWidth;
        int h = options.outputRequestHeight;
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        switch (options.outputRequestSizeOptions) {
            case RESIZE_EXACT:
                return Bitmap.createScaledBitmap(bitmap, w, h, true);
            case RESIZE_FIT:
                break;
            case RESIZE_INSIDE:
            case SAMPLING:
                if (scale >= 1) {
                    return bitmap;
                }
                break;
            default:
                return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private void finishWithError(Exception error) {
        CropImage.ActivityResult result = new CropImage.ActivityResult(sourceUri, null, error, null);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }
}
