package app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;

/**
 * Base of the app's bottom sheets. The sheet takes the host screen's theme (dark, light or blue,
 * set by ThemedActivity). Subclasses build their views in onViewCreated(View) and may look views
 * up through findCachedViewById; the cache is dropped with the view.
 */
public abstract class ThemedSheet extends BottomSheetDialogFragment {
    private final LinkedHashMap<Integer, View> sheetViews = new LinkedHashMap<>();

    public View findCachedViewById(int id) {
        View view = this.sheetViews.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                this.sheetViews.put(id, view);
            }
        }
        return view;
    }

    /** Closes the sheet. */
    public final void dismissSheet() {
        dismiss();
    }

    /** Closes the sheet; the name the sheets' API callbacks use. */
    public final void dismissScreen() {
        dismissSheet();
    }

    public void clearViewCache() {
        this.sheetViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /** Called once the sheet's view exists; the sheets bind their views here. */
    public void onViewCreated(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here as well, since subclasses replace clearViewCache with their own cache.
        this.sheetViews.clear();
        clearViewCache();
    }
}
