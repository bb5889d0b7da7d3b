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

import z9.c_2;
import z9.k_2;

public final class HorizontalSectionView extends FrameLayout
{
    /**
     * "title", "link", "itemsType" and "items" are required, or JSONException propagates. An
     * itemsType outside the five cases leaves the list without an adapter.
     */
    public HorizontalSectionView(Context context, JSONObject object) throws JSONException
    {
        super(context);
        boolean attachToRoot = true;
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_recycler, this, attachToRoot);
        RecyclerView recyclerView = findViewById(R.id.rcItems);
        TextView txtTitle = findViewById(R.id.txtTitle);
        Button btnMore = findViewById(R.id.btnMore);
        recyclerView.setNestedScrollingEnabled(false);
        // A single span laid out horizontally gives one scrolling row.
        recyclerView.setLayoutManager(new GridLayoutManager(1, RecyclerView.HORIZONTAL));
        txtTitle.setText(object.getString("title"));
        String moreLink = object.getString("link");
        String itemsType = object.getString("itemsType");//shopCategory,shop,post,live,product
        final JSONArray items = object.getJSONArray("items");
        // An empty link hides More. Any other value is handed to the button's click listener.
        if (moreLink.equals(""))
            btnMore.setVisibility(GONE);
        else
            btnMore.setOnClickListener(new PromotionOrShareClickListener(1, this, moreLink));

        RecyclerView.Adapter adapter;

        // Every case sets the same c, g and k on a new k_2 and passes the items JSON text with the
        // matching list Type. Only the element class and the adapter differ. A new itemsType needs
        // its own *ListType subclass and a case here.
        switch (itemsType)
        {
        case "shop":
            Type shopListType = new ShopListType().b;
            k_2 gsonBuilder4 = new k_2();
            gsonBuilder4.c = c_2.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder4.g = "yyyy-MM-dd HH:mm:ss";
            gsonBuilder4.k = true;
            final ArrayList<Shop> shopList = gsonBuilder4.a().d(items.toString(), shopListType);
            adapter = new ShopAdapter(shopList, recyclerView);
            recyclerView.setAdapter(adapter);
            break;
        case "product":
            Type productListType = new ProductListType().b;
            k_2 gsonBuilder2 = new k_2();
            gsonBuilder2.c = c_2.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder2.g = "yyyy-MM-dd HH:mm:ss";
            gsonBuilder2.k = true;
            final ArrayList<Product> productList = gsonBuilder2.a().d(items.toString(), productListType);
            adapter = new ProductAdapter(productList, null, -1, 2.2f);
            recyclerView.setAdapter(adapter);
            break;
        case "post":
            Type postListType = new PostListType().b;
            k_2 gsonBuilder3 = new k_2();
            gsonBuilder3.c = c_2.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder3.g = "yyyy-MM-dd HH:mm:ss";
            gsonBuilder3.k = true;
            final ArrayList<Post> postList = gsonBuilder3.a().d(items.toString(), postListType);
            adapter = new PostsAdapter(postList, recyclerView);
            recyclerView.setAdapter(adapter);
            break;
        case "live":
            Type liveListType = new LiveListType().b;
            k_2 gsonBuilder6 = new k_2();
            gsonBuilder6.c = c_2.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder6.g = "yyyy-MM-dd HH:mm:ss";
            gsonBuilder6.k = true;
            final ArrayList<Live> liveList = gsonBuilder6.a().d(items.toString(), liveListType);
            // The click listeners for live and category items receive the same list instance their
            // adapter displays.
            ActionClickListener actionClickListener = new ActionClickListener(1, liveList, context);
            adapter = new LiveSmallAdapter(liveList, actionClickListener);
            recyclerView.setAdapter(adapter);
            break;
        case "shopCategory":
            Type catListType = new CategoryListType().b;
            k_2 gsonBuilder7 = new k_2();
            gsonBuilder7.c = c_2.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder7.g = "yyyy-MM-dd HH:mm:ss";
            gsonBuilder7.k = true;
            final ArrayList<Category> catList = gsonBuilder7.a().d(items.toString(), catListType);
            MultiActionClickListener clickListener = new MultiActionClickListener(2, catList, context);
            adapter = new CategoryAdapter(catList, clickListener);
            recyclerView.setAdapter(adapter);
            break;
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
