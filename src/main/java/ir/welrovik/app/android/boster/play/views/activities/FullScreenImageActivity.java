/*
 * Shows one image full screen: it reads a URL from the "image" extra, loads it with Glide into a
 * zoomable PhotoView, and closes when the close button is tapped.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.R;

public final class FullScreenImageActivity extends ThemedActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        Bundle bundle = getIntent().getExtras();
        // A Java assert only runs when assertions are enabled; otherwise a launch without extras
        // fails on the next line with a NullPointerException.
        assert  bundle != null;
        String url = bundle.getString("image");

        Glide.with(this).load(url).into((PhotoView) findViewById(R.id.img));
        findViewById(R.id.imgClose).setOnClickListener((v) -> {
            FullScreenImageActivity.this.finish();
        });
    }
}
