/*
 * Reuses the generic list layout under a theme title. The names come from string resources and so
 * follow the app language, while their positions stay fixed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;

/**
 * Lists the themes in the order ThemeItemClickListener reads them (0 dark, 1 light, 2 blue); the
 * listener stores the choice and restarts the app.
 */
public final class ThemePickerSheet extends ThemedSheet {
    public static final int NO_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.select_theme);
        // This order is the contract with ThemeItemClickListener: reordering or inserting an entry
        // here changes which theme a tap stores.
        String[] themes = {getString(R.string.theme_dark), getString(R.string.theme_light), getString(R.string.theme_blue)};
        ListView list = (ListView) view.findViewById(R.id.lstContent);
        // Each row uses the adapter_select layout with its text in tvName, the same row as the
        // language picker.
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.adapter_select, R.id.tvName, themes));
        list.setOnItemClickListener(new ThemeItemClickListener(this));
    }
}
