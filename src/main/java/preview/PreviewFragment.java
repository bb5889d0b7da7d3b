/*
 * Shows one picked media item full screen in a zoomable image view. For a video it also shows a
 * play button that hands the uri to an external player. onViewCreated reads the "args_item"
 * argument and measures the image from its header only. It swaps width and height when EXIF says
 * the image is rotated by 90 or 270 degrees, and then asks SelectionSpec's image engine to load a
 * GIF or a still image at a target size. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package preview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import callbacks.OnFragmentInteractionListener;

import ir.welrovik.app.android.boster.play.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.media.MediaItem;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import app.media2.UriPathUtils;

/**
 * Single Preview Fragment.
 */
public class PreviewFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    public OnFragmentInteractionListener listener;

    public PreviewFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                        final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // The item is expected under the key "args_item". Without it the view stays empty, and no
        // button or image is set up.
        final MediaItem item = getArguments().getParcelable("args_item");
        if (item == null) {
            return;
        }

        final View playBtn = view.findViewById(R.id.video_play_button);
        if (item.isVideo()) {
            playBtn.setVisibility(View.VISIBLE);
            playBtn.setOnClickListener(new PreviewVideoClickListener(this, item));
        } else {
            playBtn.setVisibility(View.GONE);
        }

        final ImageViewTouch image = (ImageViewTouch) view.findViewById(R.id.image_view);
        image.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        image.setSingleTapListener(new PreviewTapListener(this));

        final ContentResolver contentResolver = getActivity().getContentResolver();
        Point swh = getBitmapBounds(contentResolver, item.uri);
        int imageWidth = swh.x;
        int imageHeight = swh.y;

        // if embedded exif orientation of tag and width/height are inconsistent, swap width and height
        if (isExifOrientationChange(contentResolver, item.uri)) {
            imageWidth = swh.y;
            imageHeight = swh.x;
        }

        // Fallback target size, kept when the image bounds could not be read.
        Point mDesiredBitmapSize =  new Point(1600, 1600);

        // A zero height means getBitmapBounds could not read the stream, so the screen-based size
        // is skipped.
        if (imageHeight != 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float scaleW = displayMetrics.widthPixels / (float) imageWidth;
            float scaleH = displayMetrics.heightPixels / (float) imageHeight;

            // Both branches give the same point, which is about the display's own pixel size. For
            // a 4000x3000 image on a 1080x2340 display, scaleW is 0.27 and scaleH is 0.78, giving
            // about (1080, 2340).
            mDesiredBitmapSize = scaleW > scaleH
                    ? new Point((int) (scaleW * imageWidth), (int) (scaleH * imageHeight))
                    : new Point((int) (scaleW * imageWidth), (int) (scaleH * imageHeight));
        }

        // GIFs go through the engine's GIF loader. Everything else, videos included, is loaded as
        // a still image.
        if (item.isGif()) {
            SelectionSpec.InstanceHolder.INSTANCE.imageEngine.loadGifImage(getContext(), mDesiredBitmapSize.x, mDesiredBitmapSize.y, image, item.uri);
        } else {
            SelectionSpec.InstanceHolder.INSTANCE.imageEngine.loadImage(getContext(), mDesiredBitmapSize.x, mDesiredBitmapSize.y, image, item.uri);
        }

    }

    /**
     * fetch the bounds of the bitmap uri
     *
     *
     * @param contentResolver
     * @param uri
     * @return width and height of the image
     */
    private Point getBitmapBounds(ContentResolver contentResolver, Uri uri) {
        // Stays (0, 0) when the uri cannot be opened, and that zero height makes the caller keep
        // the 1600x1600 fallback.
        Point swh = new Point(0, 0);
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is parsed, so outWidth and outHeight are filled in without
            // allocating pixel memory.
            options.inJustDecodeBounds = true;
            inputStream = contentResolver.openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            swh = new Point(options.outWidth, options.outHeight);
        } catch (FileNotFoundException e) {
            // unreadable source: keep the empty size
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return swh;
    }

    /**
     * Returns true only when the EXIF orientation tag is ROTATE_90 or ROTATE_270, which means the
     * stored width and height are transposed on screen.
     */
    private boolean isExifOrientationChange(ContentResolver contentResolver, Uri uri) {
        boolean orientationChange = false;
        // -1 marks an unknown orientation. It stays -1 when the path or the EXIF data cannot be
        // read, which makes the method return false.
        int result = -1;
        try {
            String filename = UriPathUtils.getFilePath(contentResolver, uri);
            if (filename != null) {
                ExifInterface exif = new ExifInterface(filename);
                result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            } else {
                // The handler below catches this NullPointerException too, so a missing path is
                // treated like unreadable EXIF.
                throw new NullPointerException("filename should not be null");
            }
        } catch (IOException | NullPointerException ex) {
            Log.e("c", "could not read exif info of the image: " + uri);
        }
        if (ExifInterface.ORIENTATION_ROTATE_90 == result || ExifInterface.ORIENTATION_ROTATE_270 == result) {
            orientationChange = true;
        }
        return orientationChange;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        final Context ctx = context;
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once,
        // rather than later when listener would be used.
        if (ctx instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) ctx;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }
}
