/*
 * Turns a JSON array of home-page sections into views shown in one vertical RecyclerView. The
 * constructor first wires the adapter and layout manager, then builds each section through
 * createSectionView and appends each non-null result with an insert notification.
 * createSectionView picks the view class from the section's "type" code. A JSON error inside a
 * view's constructor is printed and yields null, so that section is left out.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.ViewAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * parses json and create appropriate view for each section and fill them with ViewAdapter then attaches the adapter to
 * the recyclerView
 *
 */
public final class HomeSectionsController
{
    public RecyclerView recyclerView;
    /**
     * Backing list handed to ViewAdapter; section views are appended in section order.
     */
    public ArrayList<View> viewList = new ArrayList<>();
    public ViewAdapter adapter;

    public HomeSectionsController(JSONArray sections, RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        adapter = new ViewAdapter(viewList);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        // A JSONException reaching this try can only come from reading a section out of the array,
        // and it ends the loop with the sections already added kept.
        try
        {
            for (int i = 0; i < sections.length(); i++)
            {
                JSONObject section = sections.getJSONObject(i);
                View view = createSectionView(section);
                if (view != null)
                {
                    // The insertion index is read from viewList but the view is added to
                    // adapter.items, so the two must be the same list for the notified position to
                    // be the new last row. Example: with two sections shown, size is 2 and the
                    // third view is reported at position 2.
                    int size = viewList.size();
                    adapter.items.add(view);
                    adapter.notifyItemRangeInserted(size, 1);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for an unknown type code, a missing "type" key, or a section whose view
     * constructor throws JSONException.
     */
    public View createSectionView(JSONObject section)
    {
        View view = null;
        try
        {
            String type = section.getString("type");
            // Each case catches its own JSONException, so only a failure of getString("type")
            // reaches the outer catch.
            switch (type)
            {
            case "cg": // category grid view
                try
                {
                    view = new CategoryGridView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case "tg": // text grid view
                try
                {
                    view = new TextGridView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case "ig": // image grid view
                try
                {
                    view = new ImageGridView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case "rb": // rotary banner view
                try
                {
                    view = new RotaryBannerView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case "sb": // single banner view
                try
                {
                    view = new ShopBannerView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case "vr": // vertical view
                try
                {
                    view = new VrSectionView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case "hr": // horizontal list view
                try
                {
                    view = new HorizontalSectionView(recyclerView.getContext(), section);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return view;
    }

}
