/*
 * Lists live game choices and tracks one selected row. Each bind shows the game's name and image
 * and attaches an ActionClickListener with type 0. On a tap, that listener writes the row position
 * into selectedPosition and calls listener.onGameSelected. The bind then gives only the selected
 * row the highlight drawable. Because the click does not notify the adapter, the highlight changes
 * on screen only once rows are bound again.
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

import app.live.GameSelectListener;
import com.bumptech.glide.Glide;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.LiveGame;

import java.util.ArrayList;

public final class GameAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<LiveGame> games;
    /**
     * This is declared as the nested interface but assigned a GameSelectListener, so that type has
     * to implement OnGameSelectedListener for the constructor to compile.
     */
    public final OnGameSelectedListener listener;
    /**
     * The value -1 means nothing is selected. The field is public because ActionClickListener
     * writes to it directly.
     */
    public int selectedPosition;

    public GameAdapter(final ArrayList<LiveGame> games, final Context context, final GameSelectListener listener) {
        this.games = games;
        this.context = context;
        this.listener = listener;
        // Starting at -1 means no row matches on the first bind, so no row is highlighted.
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GameViewHolder gameViewHolder = (GameViewHolder)holder;
        final Object value = this.games.get(position);
        final LiveGame liveGame = (LiveGame)value;
        ((TextView)gameViewHolder.itemView.findViewById(R.id.tvName)).setText((CharSequence)liveGame.getName());
        Glide.with(this.context).load(liveGame.getImage()).into((ImageView)gameViewHolder.itemView.findViewById(R.id.imgGame));
        ((LinearLayout)gameViewHolder.itemView.findViewById(R.id.layoutGame)).setOnClickListener((View.OnClickListener)new ActionClickListener(position, 0, (GameAdapter)this));
        final int selectedPosition = this.selectedPosition;
        final LinearLayout linearLayout = (LinearLayout)gameViewHolder.itemView.findViewById(R.id.layoutGame);
        // For example, with selectedPosition 2, only the row at position 2 gets shape_live_type.
        if (selectedPosition == position) {
            linearLayout.setBackgroundResource(R.drawable.shape_live_type);
        }
        else {
            // Resource 0 removes the background. This is needed because a recycled holder that was
            // highlighted earlier would otherwise keep that drawable.
            linearLayout.setBackgroundResource(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_game, parent, false);
        return new GameViewHolder(inflate);
    }

    public interface OnGameSelectedListener {
        void onGameSelected(final int p0);
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        public GameViewHolder(final View view) {
            super(view);
        }
    }
}
