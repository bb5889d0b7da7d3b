// Stand-in for com.stfalcon.chatkit.dialogs.DialogsListAdapter (ChatKit, not served here): one row per
// conversation (photo, name, last message, its time and the unread count) with click callbacks.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.Holder> {

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    public List<DIALOG> items = new ArrayList<>();
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

    public DialogsListAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItems(List<DIALOG> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(DIALOG dialog) {
        items.add(dialog);
        notifyItemInserted(items.size() - 1);
    }

    public void deleteById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        this.onDialogClickListener = listener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> listener) {
        this.onDialogLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DIALOG dialog = items.get(position);
        holder.name.setText(dialog.getDialogName());
        IMessage last = dialog.getLastMessage();
        holder.lastMessage.setText(last != null ? last.getText() : "");
        // Always shows only the short time of the last message, even for one from an earlier day;
        // ChatKit's dialog row instead chooses by age (the time for today, a yesterday label, or a
        // day and month for older dates).
        holder.date.setText(last != null && last.getCreatedAt() != null
                ? DateFormat.getTimeInstance(DateFormat.SHORT).format(last.getCreatedAt()) : "");
        int unread = dialog.getUnreadCount();
        holder.unread.setText(String.valueOf(unread));
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        String photo = dialog.getDialogPhoto();
        if (photo != null && !photo.isEmpty() && imageLoader != null) {
            imageLoader.loadImage(holder.photo, photo, null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onDialogClick(dialog);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onDialogLongClickListener == null) {
                return false;
            }
            onDialogLongClickListener.onDialogLongClick(dialog);
            return true;
        });
    }

    /** Row views built in code. */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView lastMessage;
        final TextView date;
        final TextView unread;

        Holder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            photo = new ImageView(context);
            int size = (int) (48 * density);
            LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(size, size);
            photoParams.setMarginEnd(pad);
            row.addView(photo, photoParams);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(name);
            lastMessage = new TextView(context);
            lastMessage.setSingleLine(true);
            texts.addView(lastMessage);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            date = new TextView(context);
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            side.addView(date);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(0xFF2196F3);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            side.addView(unread);
            row.addView(side);
        }
    }
}
