package app.chat;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Participant of a chat as the message list shows it: id, user name and avatar image.
 */
public final class ChatUser implements IUser {
    public final String id;
    public final String username;
    public final String image;

    public ChatUser(String id, String username, String image) {
        this.id = id;
        this.username = username;
        this.image = image;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.username;
    }

    @Override
    public String getAvatar() {
        return this.image;
    }
}
