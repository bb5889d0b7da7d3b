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

/**
 * items starts empty and is final, so its contents are changed in place. showMore decides whether
 * each row's imgMore icon is shown.
 */
public final class AirDropAdapter extends RecyclerView.e_2 {
    public final ArrayList<AirDrop> items = new ArrayList<>();
    public final boolean showMore;

    public AirDropAdapter(boolean showMore) {
        super();

        this.showMore = showMore;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int a() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public void e(RecyclerView.b0_2 holder, int position) {
        AirDropViewHolder viewHolder = (AirDropViewHolder) holder;
        Context context = viewHolder.a.getContext();
        AirDrop airDrop = items.get(position);
        nd.d_2.d(airDrop, "items[position]");
        AirDrop item = airDrop;


        // The thumbnail is loaded through Glide with the two m3 transformations applied in the
        // given order.
        com.bumptech.glide.b_2.e(context).l(item.getThumbnail())
                .B(new m3.g_2(), new m3.w_2()).F((ImageView)
                        viewHolder.a.findViewById(R.id.imgImage));
        ((TextView) viewHolder.a.findViewById(R.id.tvTitle)).setText(item.getName());

        ((TextView) viewHolder.a.findViewById(R.id.tvPublishDate)).setText(item.getSupplyTime());


        ((TextView) viewHolder.a.findViewById(R.id.tvCapacity)).setText(String.valueOf(item.getCount()));


        ((TextView) viewHolder.a.findViewById(R.id.tvStatus)).setText(item.getStatusText());


        ((ImageView) viewHolder.a.findViewById(R.id.imgMore)).setVisibility(showMore ? View.VISIBLE : View.GONE);

        // Both listeners are set on every bind; when showMore is false the icon is GONE, so its
        // listener gets no taps.
        viewHolder.a.setOnClickListener(new AirDropClickListener(this, context, item));
        ((ImageView) viewHolder.a.findViewById(R.id.imgMore))
                .setOnClickListener(new MoreMenuClickListener(this, context, viewHolder, item));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.b0_2 f(RecyclerView parent, int viewType) {
        nd.d_2.e(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_airdrop, parent, false);
        nd.d_2.d(view, "view");

        return new AirDropViewHolder(view);
    }

    public static final class AirDropViewHolder extends RecyclerView.b0_2 {
        public AirDropViewHolder(View view) {
            super(view);
        }
    }
}
