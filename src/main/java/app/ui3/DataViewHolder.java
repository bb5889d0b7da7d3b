/*
 * Base class for RecyclerView holders that draw one item of type DATA; subclasses implement bind
 * to fill the item view.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataViewHolder<DATA> extends RecyclerView.ViewHolder {
    public abstract void bind(DATA data);

    public DataViewHolder(View view) {
        super(view);
    }
}
