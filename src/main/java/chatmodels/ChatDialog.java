package chatmodels;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;

/**
 * One conversation row of the chats list. Its id is the id of the other side (a user or a clan,
 * as targetType says), which is what ChatActivity is opened with; selected marks the row in the
 * list's selection mode.
 */
public class ChatDialog implements IDialog<IMessage> {
    public final String id;
    public final String name;
    public final String avatar;
    public final ArrayList<IUser> users;
    public IMessage lastMessage;
    public int unreadCount;
    public final String targetType;
    public boolean selected;

    public ChatDialog(String id, String name, String avatar, ArrayList<IUser> users, IMessage lastMessage, Integer unreadCount, String targetType) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount != null ? unreadCount : 0;
        this.targetType = targetType;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return avatar;
    }

    @Override
    public String getDialogName() {
        return name;
    }

    @Override
    public ArrayList<IUser> getUsers() {
        return users;
    }

    @Override
    public IMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(IMessage message) {
        lastMessage = message;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
