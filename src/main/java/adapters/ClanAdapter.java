/*
 * Lists clans in a RecyclerView, showing each clan's name, member count and a circle-cropped icon.
 * The view holder looks up its views once when it is created, and each bind only fills them in.
 * Click handling goes through a new ClanClickListener made on every bind, which is given this
 * adapter, the row's context and the clan bound to that row.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Clan;

import java.util.ArrayList;

public final class ClanAdapter extends RecyclerView.Adapter {
    /**
     * The list is used by reference, so the row count follows whatever the caller later puts into
     * it.
     */
    public final ArrayList<Clan> clans;

    public ClanAdapter(final ArrayList<Clan> clans) {
        this.clans = clans;
    }

    @Override
    public int getItemCount() {
        return this.clans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ClanViewHolder clanViewHolder = (ClanViewHolder)holder;
        final Object value = this.clans.get(position);
        final Clan clan = (Clan)value;
        final Context context = clanViewHolder.itemView.getContext();
        clanViewHolder.nameView.setText((CharSequence)clan.getName());
        // String.valueOf turns the count into text. Passing the int straight to setText would
        // instead treat it as a string resource id.
        clanViewHolder.membersCountView.setText((CharSequence)String.valueOf(clan.getMembersCount()));
        Glide.with(context).load(clan.getIcon()).circleCrop().into(clanViewHolder.iconView);
        // A new listener is made on each bind, so a recycled row never keeps the clan it showed
        // before.
        clanViewHolder.layoutMain.setOnClickListener((View.OnClickListener)new ClanClickListener(this, context, clan));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_clan, parent, false);
        return new ClanViewHolder(inflate);
    }

    /**
     * The views are found once per holder and cached in these fields, which saves a findViewById
     * call on every bind.
     */
    public static final class ClanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutMain;
        public TextView membersCountView;
        public ImageView iconView;
        public TextView nameView;

        public ClanViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.layoutMain);
            this.layoutMain = (LinearLayout)viewById;
            final View viewById2 = view.findViewById(R.id.tvName);
            this.nameView = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.tvMembersCount);
            this.membersCountView = (TextView)viewById3;
            final View viewById4 = view.findViewById(R.id.imgIcon);
            this.iconView = (ImageView)viewById4;
        }
    }
}
