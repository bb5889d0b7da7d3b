/*
 * Bottom sheet for sending a dispute request with an optional attached file. The select button
 * starts a file pick whose result arrives in onActivityResult. That method opens an InputStream on
 * the chosen content URI, keeps it in selectedStream with its display name in selectedFileName,
 * and shows the name on the button. The send button's listener receives the fragment and its root
 * view. The fragment owns the open stream, closing it when a new file replaces it and when the
 * view is destroyed.
 */
package app.dialogs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.adapters.ReportOrProductClick;
import app.callbacks.ViewClickDispatcher;
import app.imageloader.AppUtils;

import ir.welrovik.app.android.boster.play.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RequestDisputeFragment extends ThemedSheet {
    public static final int NO_ID = 0;
    /**
     * Open stream on the picked file; null before a pick, after the view is destroyed, or when no
     * activity was attached at pick time.
     */
    public InputStream selectedStream;
    /**
     * Display name of the picked file, shown as the select button's text.
     */
    public String selectedFileName;
    public LinkedHashMap views = new LinkedHashMap();

    @Override
    public final void clearViewCache() {
        this.views.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) view.findViewById(R.id.btnSend)).setOnClickListener(new ReportOrProductClick(1, this, view));
        ((Button) view.findViewById(R.id.btnSelectFile)).setOnClickListener(new ViewClickDispatcher(this, 6));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_request_dispute_modal, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Closes the stream before the view goes, so a picked file does not stay open after the
        // sheet closes.
        closeSelectedStream();
        clearViewCache();
    }

    /**
     * Closes and forgets the current stream, and does nothing when none is held. A close failure
     * is ignored because the reference is dropped anyway.
     */
    private void closeSelectedStream() {
        if (this.selectedStream != null) {
            try {
                this.selectedStream.close();
            } catch (IOException ignored) {
            }
            this.selectedStream = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks, other request codes and results without a
        // data URI are all ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                if ((intent != null ? intent.getData() : null) != null) {
                    try {
                        Context context = getActivity();
                        InputStream inputStream = null;
                        if (context != null) {
                            ContentResolver contentResolver = context.getContentResolver();
                            if (contentResolver != null) {
                                Uri data = intent.getData();
                                Intrinsics.checkNotNull(data);
                                // openInputStream throws FileNotFoundException for a URI it cannot
                                // open, which skips the remaining steps.
                                inputStream = contentResolver.openInputStream(data);
                            }
                        }
                        // The previous stream is closed only after the new one has opened, so a
                        // failed pick leaves the earlier file selected and open.
                        closeSelectedStream();
                        this.selectedStream = inputStream;
                        androidx.fragment.app.FragmentActivity activity = requireActivity();
                        Uri data2 = intent.getData();
                        Intrinsics.checkNotNull(data2);
                        // requireActivity throws if the fragment is detached, unlike the
                        // getActivity checks around it.
                        this.selectedFileName = AppUtils.getFileName(activity, data2);
                        View root = getView();
                        Button selectButton = root != null ? (Button) root.findViewById(R.id.btnSelectFile) : null;
                        // The button is absent once the view is gone; the name is then stored but
                        // not shown.
                        if (selectButton != null) {
                            selectButton.setText(this.selectedFileName);
                        }
                    } catch (FileNotFoundException e) {
                        Context activityContext = getActivity();
                        if (activityContext != null) {
                            // The toast needs an attached activity; without one the failure passes
                            // silently.
                            Toast.makeText(activityContext, R.string.incorrect_path, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
