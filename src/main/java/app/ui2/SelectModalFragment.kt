/*
 * A generic single-choice dialog. Factory.newInstance packs a title, the text/value items as a
 * JSON string, and a uniqueCode into the arguments. onViewCreated unpacks them into SelectItems,
 * lists their text, and gives the click listener the uniqueCode. That code lets a host that opens
 * several pickers tell which one answered. The host is found on attach, parent fragment first and
 * then activity, and is cleared on detach.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.dialogs.DialogSheet
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.welrovik.app.android.boster.play.R
import org.json.JSONArray
import java.util.ArrayList
import java.util.LinkedHashMap

class SelectModalFragment : DialogSheet() {
    var listener: ModalListener? = null;

    @NonNull
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_select_modal, container, false);
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
        // If neither the parent fragment nor the activity implements ModalListener, attaching
        // throws.
        if (this.parentFragment is SelectModalFragment.ModalListener) listener =
            this.parentFragment as SelectModalFragment.ModalListener?;
        else if (this.activity is SelectModalFragment.ModalListener) listener =
            this.activity as SelectModalFragment.ModalListener?;
        else throw java.lang.RuntimeException(
            "${this.parentFragment} must implement ModalListener"
        );
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        this.requireView().findViewById<EditText>(R.id.edtSearch).clearFocus();
        // The arguments are expected to come from Factory.newInstance. Without arguments,
        // uniqueCode is null and the force-unwrap below throws.
        val title = this.arguments?.getString("title");
        val uniqueCode = this.arguments?.getInt("uniqueCode");
        val items = this.arguments?.getString("items");
        // A null title hides the title view instead of showing an empty one.
        if (title != null) view.findViewById<TextView>(R.id.tvTitle).text = title;
        else view.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE;
        val _items = JSONArray(items);
        val _data = ArrayList<SelectItem>();
        // Each entry must have string "value" and "text" keys; otherwise getString throws
        // JSONException.
        for (i in 0 until _items.length()) {
            _data.add(
                SelectItem(
                    _items.getJSONObject(i).getString("value"),
                    _items.getJSONObject(i).getString("text")
                )
            );
        }
        view.findViewById<ListView>(R.id.lstContent).adapter =
            SelectAdapter(requireContext(), _data);
        view.findViewById<ListView>(R.id.lstContent).onItemClickListener =
            SelectItemClickListener(this, uniqueCode!!);
    }

    /**
     * value is the payload handed back to the host, and text is the label shown in the row.
     */
    class SelectItem {
        var value: String? = null;
        var text: String? = null;

        constructor(value: String?, text: String?) {
            this.value = value;
            this.text = text;
        }

    }

    /**
     * Shows only each item's text, inflating a new row for every position.
     */
    class SelectAdapter(context: Context, data: ArrayList<SelectItem>)
        : ArrayAdapter<SelectItem>(context, R.layout.adapter_select, data) {
        @NonNull
        override fun getView(position: Int, @Nullable convertView: View?, @NonNull parent: ViewGroup): View {
            val _view =
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_select, parent, false);
            val item = getItem(position);
            _view.findViewById<TextView>(R.id.tvName).text = item?.text;
            return _view;
        }
    }

    /**
     * For example, title "Country", items [SelectItem("IR", "Iran")] and uniqueCode 3 give
     * arguments title="Country", uniqueCode=3 and items=[{"text":"Iran","value":"IR"}].
     */
    object Factory {
        @JvmStatic fun newInstance(
            title: String?,
            items: ArrayList<SelectItem>,
            uniqueCode: Int,
        ): SelectModalFragment {
            val _fragment = SelectModalFragment();
            val args = Bundle();
            args.putString("title", title);
            args.putInt("uniqueCode", uniqueCode);
            val _items = JsonArray();
            for (i in 0 until items.size) {
                val item = JsonObject();
                item.addProperty("text", items[i].text);
                item.addProperty("value", items[i].value);
                _items.add(item);
            }
            args.putString("items", _items.toString());
            _fragment.arguments = args;
            return _fragment;
        }
    }

    /**
     * Clears the view cache declared at the bottom of the class; onDestroyView calls this.
     */
    override fun clearViewCache() {
        viewCache4.clear();
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache();
    }

    override fun onDetach() {
        super.onDetach()
        listener = null;
    }

    /**
     * uniqueCode echoes the value given to Factory.newInstance.
     */
    interface ModalListener {
        fun onItemSelected(item: SelectItem, uniqueCode: Int);
    }

    private var viewCache4 = LinkedHashMap<Int, View?>();

    companion object {
        const val initialPosition: Int = 0
    }
}
