/*
 * Screen for requesting an advertisement: the user types a show count, sees a total price computed
 * from it, and picks a file whose stream and name the activity keeps. onCreate sets up the
 * toolbar, the buttons, the digits-only count field with its price watcher and the loading dialog,
 * then enqueues a network request handled by AdvertiseMainCallback. View lookups go through
 * findCachedViewById, which memoizes results in viewCache. The picked file's stream is owned by
 * the activity, replaced on each successful pick and closed in onDestroy.
 */
package ir.welrovik.app.android.boster.play.views.activities.coin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks2.ActionClickListener;
import app.callbacks2.AdvertiseMainCallback;
import app.imageloader.AppUtils;
import app.listeners.MenuClickListener;
import app.listeners.OptionClickListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

public final class AdvertiseRequestActivity extends ThemedActivity {
    /**
     * Multiplied by the show count in the watcher; it starts at 0.0, so the total reads 0.0 for
     * any count until this is assigned.
     */
    public double pricePerShow;
    /**
     * Open stream of the last picked file, or null; closed before being replaced and when the
     * activity is destroyed.
     */
    public InputStream inputStream;
    public String selectedFileName;
    /**
     * Maps boxed view ids to views; only non-null lookups are stored, so an id with no view is
     * searched again on every call.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Count used when the show count field is empty.
     */
    public static final int DEFAULT_INT = 0;
    // Recomputes the total price whenever the show count changes
    public final TextWatcher priceWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // An empty field gives a count of 0; otherwise the digits are parsed, e.g. pricePerShow
        // 2.5 and text "40" give 100.0, shown as "100.0" through the formula string.
        public void afterTextChanged(Editable s) {
            AdvertiseRequestActivity activity = AdvertiseRequestActivity.this;
            double showCount = DEFAULT_INT;
            if (((CustomEditText) AdvertiseRequestActivity.this.findCachedViewById(R.id.cedtShowCount)).getText().length() > 0) {
                CustomEditText showCountView = (CustomEditText) AdvertiseRequestActivity.this.findCachedViewById(R.id.cedtShowCount);
                showCount = Double.parseDouble(showCountView.getText());
            }

            double totalPrice = activity.pricePerShow * (double) showCount;
            TextView totalPriceView = (TextView) activity.findCachedViewById(R.id.tvTotalPrice);
            totalPriceView.setText(AdvertiseRequestActivity.this.getString(R.string.advertise_coins_formula, new Object[]{String.valueOf(totalPrice)}));
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_advertise_request);
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, (Toolbar) this.findCachedViewById(R.id.toolbar), R.drawable.ic_back, 8388611, new ActionClickListener(0, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_advertise_request, (Toolbar) this.findCachedViewById(R.id.toolbar));
        ((Button) this.findCachedViewById(R.id.btnSubmit)).setOnClickListener(new OptionClickListener(1, this));
        ((Button) this.findCachedViewById(R.id.btnSelectFile)).setOnClickListener(new MenuClickListener(1, this));
        // The watcher and the key listener are each attached only when the custom field exposes a
        // non-null inner text view.
        TextView showCountInput = ((CustomEditText) this.findCachedViewById(R.id.cedtShowCount)).getEdtText();
        if (showCountInput != null) {
            showCountInput.addTextChangedListener(this.priceWatcher);
        }

        showCountInput = ((CustomEditText) this.findCachedViewById(R.id.cedtShowCount)).getEdtText();
        if (showCountInput != null) {
            // Allows digits only, so the watcher's parseDouble never sees a sign, a decimal point
            // or a letter.
            showCountInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        // The loading dialog is assigned before the request is enqueued.
        this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) this.findCachedViewById(R.id.rootView), false);
        // The call runs asynchronously; its result goes to AdvertiseMainCallback, which holds this
        // activity.
        ApiClient.getInstance().getService().getAdevtiseMain().enqueue(new AdvertiseMainCallback(this));
    }

    @Override
    public final View findCachedViewById(int viewId) {
        // Returns the cached view, or finds it in the layout and caches it; returns null when the
        // id is not in the layout.
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 123 and a non-null data URI
        // is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 123 && (data != null ? data.getData() : null) != null) {
            try {
                ContentResolver contentResolver = this.getContentResolver();
                Uri uri = data.getData();
                // The opened stream is kept in a field, and each new pick closes and replaces it.
                InputStream opened = contentResolver.openInputStream(uri);
                // The new stream is opened before the old one is closed, so a
                // FileNotFoundException leaves the previous stream and name untouched.
                this.closeInputStream();
                this.inputStream = opened;

                Uri fileUri = data.getData();
                // The resolved name replaces the select button's label.
                this.selectedFileName = AppUtils.getFileName(this, fileUri);
                Button selectFileButton = (Button) this.findCachedViewById(R.id.btnSelectFile);
                selectFileButton.setText(this.selectedFileName);
            } catch (FileNotFoundException e) {
                // Only a failed open is reported; the stored stream and file name stay as they
                // were.
                Toast.makeText(this.getApplicationContext(), R.string.incorrect_path, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Releases the picked file's stream before the activity is torn down.
        this.closeInputStream();
        super.onDestroy();
    }

    /**
     * Close errors are ignored and the field is cleared, so calling this again, or with no stream,
     * does nothing.
     */
    private void closeInputStream() {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException ignored) {
            }
            this.inputStream = null;
        }
    }

}
