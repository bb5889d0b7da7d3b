/*
 * Shows a list of local image files as circular thumbnails, each with a delete button. Glide loads
 * each File directly. The delete button's click goes to a MultiActionClickListener with action
 * code 2, which is given this adapter and that row's file.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.MultiActionClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import ir.welrovik.app.android.boster.play.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list is used by reference, so removing a file from it after a delete changes the row
     * count the adapter reports.
     */
    public final ArrayList<File> files;

    public ImageAdapter(final Context context, final ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
        final Object value = this.files.get(position);
        final File file = (File)value;
        ((RequestBuilder)Glide.with(this.context).load(file).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into((ImageView)imageViewHolder.itemView.findViewById(R.id.img));
        ((ImageView)imageViewHolder.itemView.findViewById(R.id.imgDelete)).setOnClickListener((View.OnClickListener)new MultiActionClickListener(2, (ImageAdapter)this, file));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image, parent, false);
        return new ImageViewHolder(inflate);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(final View view) {
            super(view);
        }
    }
}
