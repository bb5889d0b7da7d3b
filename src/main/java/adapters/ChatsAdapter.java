package adapters;

import android.view.View;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

import app.chat.ChatMessage;
import app.chat.ChatUser;
import app.clicks.ClickHandler;
import chats.ChatMenuArgs;
import chatmodels.ChatDialog;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;

/**
 * Conversations of the chats list. A tap opens the chat; a long press starts selection mode, in
 * which taps mark user chats for removal (other chats cannot be removed) and the list screen
 * shows its remove button. A message pushed while the list is open moves its conversation to the
 * top.
 */
public class ChatsAdapter extends DialogsListAdapter<ChatDialog> {
    public boolean selectionMode;

    public ChatsAdapter(ImageLoader imageLoader) {
        super(imageLoader);
    }

    /** Leaving selection mode clears the marks. */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            for (ChatDialog dialog : items) {
                dialog.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(String id) {
        deleteById(id);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * A new message (the JSON of a "newMessage" event): its conversation (the sender for a user
     * chat, the clan for a clan chat) goes to the top with the message as its last one and one
     * more unread message.
     */
    public void updateChat(String json) {
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String type = o.optString("type");
        String senderId = o.optString("senderId");
        String dialogId = "clan".equals(type) ? o.optString("targetId") : senderId;
        JSONObject sender = o.optJSONObject("sender");
        String senderName = sender != null ? sender.optString("username") : null;
        String senderImage = sender != null ? sender.optString("image") : null;
        ChatMessage message = new ChatMessage(o.optString("id"), new ChatUser(senderId, senderName, senderImage), o.optString("message"), new Date());
        if ("image".equals(o.optString("messageType"))) {
            message.image = new ChatMessage.MessageImage(o.optString("message"));
        }
        ChatDialog old = null;
        for (ChatDialog dialog : items) {
            if (dialog.id.equals(dialogId)) {
                old = dialog;
            }
        }
        if (old != null) {
            removeItem(dialogId);
        }
        items.add(0, new ChatDialog(dialogId, old != null ? old.name : senderName, old != null ? old.avatar : senderImage,
                new ArrayList<IUser>(), message, (old != null ? old.unreadCount : 0) + 1, type));
        notifyItemRangeInserted(0, 1);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        ChatDialog dialog = items.get(position);
        holder.itemView.setActivated(dialog.selected);
        ClickHandler rowClick = new ClickHandler(0, new ItemViewHolder(new ChatMenuArgs(holder.itemView.getContext(), this)), dialog);
        holder.itemView.setOnClickListener(rowClick);
        holder.itemView.setOnLongClickListener(v -> {
            if (!selectionMode) {
                setSelectionMode(true);
                if (v.getContext() instanceof ChatsListActivity) {
                    ((ChatsListActivity) v.getContext()).removeButton.setVisibility(View.VISIBLE);
                }
            }
            rowClick.onClick(v);
            return true;
        });
    }

    /** Selection mode as ClickHandler reads it. */
    public boolean getMultiSelect() {
        return selectionMode;
    }

    /** Redraws the rows after a selection mark changed. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /** What ClickHandler kind 0 takes as its owner: a row's click arguments. */
    public static final class ItemViewHolder {
        public final ChatMenuArgs listener;

        public ItemViewHolder(ChatMenuArgs listener) {
            this.listener = listener;
        }
    }
}
