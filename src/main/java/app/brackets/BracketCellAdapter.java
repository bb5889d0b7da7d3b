/*
 * Feeds a RecyclerView with bracket match cells, one per Section in the shared items list. Each
 * bound cell shows the title and both sides' labels and details, and Glide loads each side's code
 * into a circle-cropped image. Binding also schedules a CellExpandTask, which reads the same list
 * and position to resize the cell's container.
 */
package app.brackets;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.welrovik.app.android.boster.play.R;

import java.util.ArrayList;

import holders.BracketCellHolder;
import app.model.Section;

public final class BracketCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cell size is read only when holders are created, so cellWidth and cellHeight must be set
     * before the list first lays out. Later changes reach only holders created after them.
     */
    public int cellHeight;
    public Context context;
    public ArrayList<Section> items;
    public int cellWidth;

    public BracketCellAdapter(Context context, ArrayList<Section> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BracketCellHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cell_brackets, parent, false), cellWidth, cellHeight);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BracketCellHolder) {
            final BracketCellHolder bracketCellHolder = (BracketCellHolder) holder;
            // Posted 100 ms later on the current thread's looper, so the resize runs after this
            // bind returns and starts from whatever height the container has by then.
            new Handler().postDelayed(new CellExpandTask(this, (BracketCellHolder) holder, position), 100);
            String team1Name = items.get(position).start.label;
            bracketCellHolder.title.setText(items.get(position).title);
            bracketCellHolder.startName.setText(team1Name);
            String team2Name = items.get(position).end.label;
            bracketCellHolder.endName.setText(team2Name);
            bracketCellHolder.startScore.setText(items.get(position).start.detail);
            bracketCellHolder.endScore.setText(items.get(position).end.detail);
            ((RequestBuilder) Glide.with(context).load(items.get(position).start.code).circleCrop()).into(bracketCellHolder.startImage);
            ((RequestBuilder) Glide.with(context).load(items.get(position).end.code).circleCrop()).into(bracketCellHolder.endImage);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
