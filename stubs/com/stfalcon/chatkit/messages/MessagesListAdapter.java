// Stand-in for com.stfalcon.chatkit.messages.MessagesListAdapter (ChatKit, not served here): the messages
// of a chat, newest first (shown at the bottom), with a date header after each day's messages, avatars
// and images through the app's ImageLoader, click, view-click and selection callbacks.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    /** One row: a message or a Date (the header of a day). */
    public static class Wrapper<DATA> {
        public DATA item;
        public boolean isSelected;

        public Wrapper(DATA item) {
            this.item = item;
        }
    }

    private static final int TYPE_DATE = 0;
    private static final int TYPE_INCOMING = 1;
    private static final int TYPE_OUTGOING = 2;

    public List<Wrapper> items = new ArrayList<>();
    private final String senderId;
    private final ImageLoader imageLoader;
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnLoadMoreListener loadMoreListener;
    private SelectionListener selectionListener;
    private RecyclerView recyclerView;
    private int selectedCount;
    private int loadRequestedAt = -1;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        this.onMessageClickListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Long press selects a message; while any is selected, a tap toggles selection. */
    public void enableSelectionMode(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.append(viewId, listener);
    }

    /** Number of messages (date headers not counted). */
    public int getMessagesCount() {
        int count = 0;
        for (Wrapper wrapper : items) {
            if (wrapper.item instanceof IMessage) {
                count++;
            }
        }
        return count;
    }

    /** Adds a new message at the bottom (newest end) and scrolls to it. */
    public void addToStart(MESSAGE message) {
        // Takes no scroll flag and always scrolls to the new message below, unlike ChatKit's
        // addToStart(message, scroll), which scrolls only when asked.
        int added = 1;
        if (items.isEmpty() || !(items.get(0).item instanceof IMessage)
                || !sameDay(((IMessage) items.get(0).item).getCreatedAt(), message.getCreatedAt())) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
            added++;
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, added);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && id != null && id.equals(((IMessage) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Drops date headers whose day has no message left. */
    public void recountDateHeaders() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).item instanceof Date) {
                boolean used = i > 0 && items.get(i - 1).item instanceof IMessage
                        && sameDay((Date) items.get(i).item, ((IMessage) items.get(i - 1).item).getCreatedAt());
                if (!used) {
                    items.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> selected = new ArrayList<>();
        for (Wrapper wrapper : items) {
            if (wrapper.isSelected && wrapper.item instanceof IMessage) {
                selected.add((MESSAGE) wrapper.item);
            }
        }
        return selected;
    }

    public void deleteSelectedMessages() {
        Iterator<Wrapper> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelected) {
                iterator.remove();
            }
        }
        recountDateHeaders();
        notifyDataSetChanged();
        setSelectedCount(0);
    }

    void onNearTop() {
        int count = getMessagesCount();
        if (loadMoreListener != null && count > 0 && loadRequestedAt != count) {
            loadRequestedAt = count;
            loadMoreListener.onLoadMore(count / 20 + 1, count);
        }
    }

    private void setSelectedCount(int count) {
        selectedCount = count;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(count);
        }
    }

    private static boolean sameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position).item;
        if (!(item instanceof IMessage)) {
            return TYPE_DATE;
        }
        IMessage message = (IMessage) item;
        return message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId())
                ? TYPE_OUTGOING : TYPE_INCOMING;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext(), viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Holder holder, int position) {
        final Wrapper wrapper = items.get(position);
        if (holder.type == TYPE_DATE) {
            holder.text.setText(DateFormat.getDateInstance(DateFormat.LONG).format((Date) wrapper.item));
            return;
        }
        final MESSAGE message = (MESSAGE) wrapper.item;
        holder.text.setText(message.getText());
        holder.text.setVisibility(message.getText() == null || message.getText().isEmpty() ? View.GONE : View.VISIBLE);
        holder.time.setText(message.getCreatedAt() != null
                ? DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getCreatedAt()) : "");
        String imageUrl = message instanceof MessageContentType.Image ? ((MessageContentType.Image) message).getImageUrl() : null;
        if (imageUrl != null) {
            holder.image.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            if (imageLoader != null) {
                imageLoader.loadImage(holder.image, imageUrl, null);
            }
        } else {
            holder.image.setVisibility(View.GONE);
        }
        if (holder.avatar != null) {
            String avatar = message.getUser() != null ? message.getUser().getAvatar() : null;
            holder.avatar.setVisibility(avatar == null || avatar.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (avatar != null && !avatar.isEmpty() && imageLoader != null) {
                imageLoader.loadImage(holder.avatar, avatar, null);
            }
        }
        holder.itemView.setBackgroundColor(wrapper.isSelected ? 0x4433B5E5 : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            if (selectionListener != null && selectedCount > 0) {
                toggle(wrapper, holder);
            } else if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick(message);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (selectionListener == null) {
                return false;
            }
            toggle(wrapper, holder);
            return true;
        });
        for (int i = 0; i < viewClickListeners.size(); i++) {
            final OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onMessageViewClick(v, message));
            }
        }
    }

    private void toggle(Wrapper wrapper, Holder holder) {
        wrapper.isSelected = !wrapper.isSelected;
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            notifyItemChanged(position);
        }
        setSelectedCount(selectedCount + (wrapper.isSelected ? 1 : -1));
    }

    /** Row views built in code: a centred date, or avatar + bubble (image, text, time). */
    public static class Holder extends RecyclerView.ViewHolder {
        final int type;
        TextView text;
        TextView time;
        ImageView image;
        ImageView avatar;

        Holder(Context context, int type) {
            super(new LinearLayout(context));
            this.type = type;
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(pad, pad / 2, pad, pad / 2);
            text = new TextView(context);
            if (type == TYPE_DATE) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                row.addView(text);
                return;
            }
            row.setGravity(type == TYPE_OUTGOING ? Gravity.END : Gravity.START);
            if (type == TYPE_INCOMING) {
                avatar = new ImageView(context);
                // The avatar gets an id only when the app itself defines an id named
                // messageUserAvatar (getIdentifier gives 0 otherwise). Only then can
                // registerViewClickListener reach it. ChatKit's incoming-message layout always
                // carries that id.
                int id = context.getResources().getIdentifier("messageUserAvatar", "id", context.getPackageName());
                if (id != 0) {
                    avatar.setId(id);
                }
                int size = (int) (36 * density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMarginEnd(pad);
                row.addView(avatar, params);
            }
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(pad, pad, pad, pad);
            bubble.setBackgroundColor(type == TYPE_OUTGOING ? 0xFF8BC34A : 0xFFE0E0E0);
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth((int) (220 * density));
            image.setMaxHeight((int) (220 * density));
            bubble.addView(image);
            text.setTextColor(Color.BLACK);
            bubble.addView(text);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            time.setTextColor(0xFF424242);
            bubble.addView(time);
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
