/*
 * Lists shop entries in a RecyclerView, showing each entry's name and a circle-cropped image. Each
 * row gets an ActionClickListener with code 1, which is given this adapter, the row's context and
 * the shop. The RecyclerView passed to the constructor is consulted only in onCreateViewHolder, to
 * read the layout manager's orientation. Every branch there inflates the same item layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;
import com.bumptech.glide.Glide;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Shop;

import java.util.ArrayList;

public final class ShopAdapter extends RecyclerView.Adapter {
    /**
     * This is read when view holders are created, so a layout manager has to be set before the
     * first row is made.
     */
    public final RecyclerView recyclerView;
    public final ArrayList<Shop> shops;

    public ShopAdapter(final ArrayList<Shop> shops, final RecyclerView recyclerView) {
        this.shops = shops;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return this.shops.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ShopViewHolder shopViewHolder = (ShopViewHolder)holder;
        final Context context = shopViewHolder.itemView.getContext();
        final Object value = this.shops.get(position);
        final Shop shop = (Shop)value;
        // String.valueOf turns a null name into the text "null" instead of passing null to
        // setText.
        shopViewHolder.titleView.setText((CharSequence)String.valueOf(shop.getName()));
        Glide.with(context).load(shop.getImage()).circleCrop().into(shopViewHolder.thumbView);
        // Code 1 picks the listener's action. The shop is captured per row, so recycled rows get
        // the listener that matches their current data.
        shopViewHolder.layoutMain.setOnClickListener((View.OnClickListener)new ActionClickListener((ShopAdapter)this, context, shop, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every orientation currently uses the same item layout.
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
            final int orientation = layoutManager.getOrientation();
            // In LinearLayoutManager, orientation 0 is HORIZONTAL and 1 is VERTICAL.
            if (orientation == 0) {
                final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_recycler, parent, false);
                return new ShopViewHolder(inflate);
            }
            if (orientation != 1) {
                final View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_recycler, parent, false);
                return new ShopViewHolder(inflate2);
            }
            final View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_recycler, parent, false);
            return new ShopViewHolder(inflate3);
        }
        // Layout managers that are not linear, such as other RecyclerView managers, also get the
        // same layout.
        final View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_recycler, parent, false);
        return new ShopViewHolder(inflate4);
    }

    /**
     * The views are found once per holder and cached here for later binds.
     */
    public static final class ShopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutMain;
        public ImageView thumbView;
        public TextView titleView;

        public ShopViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.layoutMain);
            this.layoutMain = (LinearLayout)viewById;
            final View viewById2 = view.findViewById(R.id.tvTitle);
            this.titleView = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.imgThumb);
            this.thumbView = (ImageView)viewById3;
        }
    }
}
