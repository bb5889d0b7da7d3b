package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;

/**
 * Language choice, shown by SplashActivity on the first run and from the profile drawer. The
 * choice is stored as "app_language"/"app_country" (read by ThemedActivity and the API headers),
 * "languageSet" records that the first-run question is answered, and the host activity applies
 * it through LanguageSelectListener. On the first run the sheet can't be dismissed unanswered.
 */
public final class LanguagePickerSheet extends ThemedSheet implements AdapterView.OnItemClickListener {
    /** Languages offered, with the country each is applied with. */
    private static final String[] LANGUAGES = {"en", "fa"};
    private static final String[] COUNTRIES = {"US", "IR"};

    public LanguageSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(getActivity() instanceof LanguageSelectListener)) {
            throw new RuntimeException(getActivity() + " must implement LanguageSelectListener");
        }
        this.listener = (LanguageSelectListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(App.Companion.getPreferences().getBoolean("languageSet", false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.select_language);
        String[] names = {getString(R.string.language_en), getString(R.string.language_fa)};
        ListView list = (ListView) view.findViewById(R.id.lstContent);
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.adapter_select, R.id.tvName, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        App.Companion.getPreferences().edit()
                .putString("app_language", LANGUAGES[position])
                .putString("app_country", COUNTRIES[position])
                .putBoolean("languageSet", true)
                .apply();
        if (this.listener != null) {
            this.listener.onLanguageSelected(LANGUAGES[position], COUNTRIES[position]);
        }
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(String language, String country);
    }
}
