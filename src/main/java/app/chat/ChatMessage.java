package app.chat;

import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * One chat message in the message list. An image message also carries image, the picture's source;
 * id changes from the local one to the server's once a sent message is accepted.
 */
public final class ChatMessage implements MessageContentType.Image {
    public String id;
    public final ChatUser user;
    public final String text;
    public final Date createdAt;
    public MessageImage image;

    public ChatMessage(String id, ChatUser user, String text, Date createdAt) {
        this.id = id;
        this.user = user;
        this.text = text;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public ChatUser getUser() {
        return this.user;
    }

    @Override
    public Date getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public String getImageUrl() {
        return this.image != null ? this.image.url : null;
    }

    public static final class MessageImage {
        public final String url;

        public MessageImage(String url) {
            this.url = url;
        }
    }
}
