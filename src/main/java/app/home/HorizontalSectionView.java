/*
 * Inflates a titled horizontal list for one home section and fills it from the section's "items"
 * array. The "itemsType" value chooses both the element class that Gson parses the items into and
 * the adapter that shows them; an unrecognised value leaves the list without an adapter. The
 * "title", "link", "itemsType" and "items" keys are all required: a missing one throws
 * JSONException out of the constructor, and HomeSectionsController catches it and drops the
 * section.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import app.adapters.PromotionOrShareClickListener;
import app.listeners.MultiActionClickListener;

import adapters.CategoryAdapter;
import adapters.LiveSmallAdapter;
import adapters.PostsAdapter;
import adapters.ProductAdapter;
import adapters.ShopAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.Shop;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class HorizontalSectionView extends FrameLayout
{
    public static final int UNSET_FLAG = 0;
    public HorizontalSectionView(Context context, JSONObject object) throws JSONException
    {
        super(context);
        // With attachToRoot true the inflated layout becomes a child of this FrameLayout, which is
        // why findViewById below is called on this view.
        boolean attachToRoot = true;
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_recycler, this, attachToRoot);
        RecyclerView recyclerView = findViewById(R.id.rcItems);
        TextView txtTitle = findViewById(R.id.txtTitle);
        Button btnMore = findViewById(R.id.btnMore);
        // This list sits inside the home RecyclerView, so it is kept out of nested scrolling with
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
        txtTitle.setText(object.getString("title"));
        String moreLink = object.getString("link");
        String itemsType = object.getString("itemsType");//shopCategory,shop,post,live,product
        final JSONArray items = object.getJSONArray("items");
        // An empty "link" hides the More button; any other value goes to the click listener
        // together with this view.
        if (moreLink.equals(""))
            btnMore.setVisibility(GONE);
        else
            btnMore.setOnClickListener(new PromotionOrShareClickListener(1, this, moreLink));

        RecyclerView.Adapter adapter;

        // Every case sets the same c, g and k on a new GsonBuilder and passes the items JSON text with the
        // matching list Type. Only the element class and the adapter differ. A new itemsType needs
        // its own *ListType subclass and a case here.
        switch (itemsType)
        {
        case "shop":
            Type shopListType = new ShopListType().type;
            GsonBuilder gsonBuilder4 = new GsonBuilder();
            gsonBuilder4.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder4.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder4.serializeNulls();
            // The JSONArray is turned back into text so that Gson can parse the whole array with
            // the List type captured by ShopListType. Snake_case JSON keys fill camelCase fields,
            // and date strings must match the pattern set just above.
            final ArrayList<Shop> shopList = gsonBuilder4.create().fromJson(items.toString(), shopListType);
            adapter = new ShopAdapter(shopList, recyclerView);
            recyclerView.setAdapter(adapter);
            break;
        case "product":
            Type productListType = new ProductListType().type;
            GsonBuilder gsonBuilder2 = new GsonBuilder();
            gsonBuilder2.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder2.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder2.serializeNulls();
            final ArrayList<Product> productList = gsonBuilder2.create().fromJson(items.toString(), productListType);
            adapter = new ProductAdapter(productList, null, -1, 2.2f);
            recyclerView.setAdapter(adapter);
            break;
        case "post":
            Type postListType = new PostListType().type;
            GsonBuilder gsonBuilder3 = new GsonBuilder();
            gsonBuilder3.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder3.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder3.serializeNulls();
            final ArrayList<Post> postList = gsonBuilder3.create().fromJson(items.toString(), postListType);
            adapter = new PostsAdapter(postList, recyclerView);
            recyclerView.setAdapter(adapter);
            break;
        case "live":
            Type liveListType = new LiveListType().type;
            GsonBuilder gsonBuilder6 = new GsonBuilder();
            gsonBuilder6.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder6.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder6.serializeNulls();
            final ArrayList<Live> liveList = gsonBuilder6.create().fromJson(items.toString(), liveListType);
            // The click listener is given the same list object that the adapter shows, so both see
            // the same items.
            ActionClickListener actionClickListener = new ActionClickListener(1, liveList, context);
            adapter = new LiveSmallAdapter(liveList, actionClickListener);
            recyclerView.setAdapter(adapter);
            break;
        case "shopCategory":
            Type catListType = new CategoryListType().type;
            GsonBuilder gsonBuilder7 = new GsonBuilder();
            gsonBuilder7.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder7.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gsonBuilder7.serializeNulls();
            final ArrayList<Category> catList = gsonBuilder7.create().fromJson(items.toString(), catListType);
            // As with live items, the click listener and the adapter share one category list.
            MultiActionClickListener clickListener = new MultiActionClickListener(2, catList, context);
            adapter = new CategoryAdapter(catList, clickListener);
            recyclerView.setAdapter(adapter);
            break;
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
