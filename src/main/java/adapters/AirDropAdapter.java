/*
 * Binds a list of AirDrop models to rows inflated from adapter_airdrop. onCreateViewHolder only
 * inflates the row. Each onBindViewHolder call looks up the child views by id again, loads the
 * thumbnail through Glide as a circle, and fills in the title, supply time, count and status text.
 * Tapping a row opens the details screen through AirDropClickListener. The more icon is shown only
 * when showMore is true, and it opens an edit popup through MoreMenuClickListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AirDrop;

import java.util.ArrayList;

public final class AirDropAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill this plain list directly. RecyclerView only redraws after one of the adapter's
     * notify methods is called.
     */
    public final ArrayList<AirDrop> items = new ArrayList<>();
    /**
     * Fixed at construction and applied to every row. When it is false, the more icon is GONE, so
     * its popup cannot be reached.
     */
    public final boolean showMore;

    public AirDropAdapter(boolean showMore) {
        super();

        this.showMore = showMore;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AirDropViewHolder instances.
        AirDropViewHolder viewHolder = (AirDropViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        AirDrop airDrop = items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(airDrop, "items[position]");
        AirDrop item = airDrop;


        // CenterCrop runs first so that CircleCrop cuts the circle from a square-filled image.
        com.bumptech.glide.Glide.with(context).load(item.getThumbnail())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into((ImageView)
                        viewHolder.itemView.findViewById(R.id.imgImage));
        ((TextView) viewHolder.itemView.findViewById(R.id.tvTitle)).setText(item.getName());

        ((TextView) viewHolder.itemView.findViewById(R.id.tvPublishDate)).setText(item.getSupplyTime());


        ((TextView) viewHolder.itemView.findViewById(R.id.tvCapacity)).setText(String.valueOf(item.getCount()));


        ((TextView) viewHolder.itemView.findViewById(R.id.tvStatus)).setText(item.getStatusText());


        ((ImageView) viewHolder.itemView.findViewById(R.id.imgMore)).setVisibility(showMore ? View.VISIBLE : View.GONE);

        // New listeners are attached on every bind so that a recycled row acts on its current item
        // and not on the one it showed before.
        viewHolder.itemView.setOnClickListener(new AirDropClickListener(this, context, item));
        ((ImageView) viewHolder.itemView.findViewById(R.id.imgMore))
                .setOnClickListener(new MoreMenuClickListener(this, context, viewHolder, item));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_airdrop, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");

        return new AirDropViewHolder(view);
    }

    /**
     * Holds no view references, so every bind repeats the findViewById lookups.
     */
    public static final class AirDropViewHolder extends RecyclerView.ViewHolder {
        public AirDropViewHolder(View view) {
            super(view);
        }
    }
}
