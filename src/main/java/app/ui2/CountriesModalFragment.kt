/*
 * A country picker dialog that loads the countries bundled in the app's JSON asset, lists them,
 * and narrows the list as the user types a name or dial code. onAttach finds the host that will
 * receive the choice. onViewCreated attaches the row click listener and a search watcher, then
 * shows the full list. Every call to filterCountries reads and parses the asset again, then gives
 * the ListView a new adapter holding only the matches. The listener is set on attach, cleared on
 * detach, and read by CountryItemClickListener when a row is tapped.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.dialogs.DialogSheet
import com.bumptech.glide.Glide
import com.google.gson.Gson
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Country
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

class CountriesModalFragment : DialogSheet() {
    var listener: ModalListener? = null;
    private var viewCache4 = LinkedHashMap<Int, View?>();

    @NonNull
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_countries_modal, container, false);
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
        // The parent fragment is checked before the activity. If neither implements ModalListener,
        // attaching fails, and the message names the parent fragment, which is null when an
        // activity hosts the dialog directly.
        if (this.parentFragment is ModalListener) listener =
            this.parentFragment as ModalListener;
        else if (this.activity is ModalListener) listener =
            this.activity as ModalListener;
        else throw java.lang.RuntimeException(
            "${this.parentFragment} must implement ModalListener"
        );
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        view.findViewById<ListView>(R.id.lstContent)
            .onItemClickListener = CountryItemClickListener(this);
        view.findViewById<EditText>(R.id.edtSearch)
            .addTextChangedListener(SearchTextWatcher(this));
        // An empty filter matches every country whose name or dial code is non-null, because any
        // string contains "".
        filterCountries("");
    }

    /**
     * filter must be non-null whenever the asset holds at least one country, because it is
     * force-unwrapped in the loop.
     */
    fun filterCountries(filter: String?) {
        var inputStream: String?;
        try {
            inputStream =
                requireContext().assets.open("countries.json")
                    .bufferedReader()
                    .use { it.readText() };
        } catch (e: IOException) {
            e.printStackTrace();
            inputStream = null;
        };
        val gson = Gson();
        val collections: ArrayList<Country> = gson.fromJson(
            inputStream,
            CountryListType().type
        );
        val filteredCollections = ArrayList<Country>();
        for (collection in collections) {
            // Names are matched case-insensitively and dial codes case-sensitively. For example,
            // "ir" matches the name "Iran", and "+98" matches the dial code "+98".
            if ((collection.name?.lowercase()?.contains(filter!!.lowercase()) == true) ||
                (collection.dialCode?.contains(filter!!) == true)
            )
                filteredCollections.add(collection);
        }
        // If the fragment has no view at this point, the call does nothing and the filtered list
        // is dropped.
        view?.findViewById<ListView>(R.id.lstContent)?.adapter =
            CountryAdapter(requireContext(), filteredCollections);
    }

    /**
     * Inflates a new row on every call instead of reusing convertView. The flag image is hidden
     * when the flag is null or empty; otherwise Glide loads it into the icon.
     */
    class CountryAdapter(context: Context, data: ArrayList<Country>)
        : ArrayAdapter<Country>(context, R.layout.adapter_select_country, data) {
        @NonNull
        override fun getView(position: Int, @Nullable convertView: View?, @NonNull parent: ViewGroup): View {
            val _view =
                LayoutInflater.from(context)
                    .inflate(R.layout.adapter_select_country, parent, false);
            val item = getItem(position);
            _view.findViewById<TextView>(R.id.tvName).text = item?.name;
            _view.findViewById<TextView>(R.id.tvCode).text = item?.dialCode;
            val flag = item?.flag;
            if (flag != null && flag != "") {
                _view.findViewById<ImageView>(R.id.imgIcon).visibility = View.VISIBLE;
                Glide.with(_view).load(flag).into(_view.findViewById<ImageView>(R.id.imgIcon));
            } else _view.findViewById<ImageView>(R.id.imgIcon).visibility = View.GONE;
            return _view;
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache();
    }

    override fun onDetach() {
        super.onDetach()
        listener = null;
    }

    override fun clearViewCache() {
        viewCache4.clear();
    }

    interface ModalListener {
        fun onCountrySelected(country: Country);
    }

    companion object {
        const val CLASS_INIT: Int = 0
    }
}
