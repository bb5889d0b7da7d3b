// Stand-in for com.stfalcon.chatkit.commons.models.MessageContentType (ChatKit, not served here): marks
// messages with extra content; an Image message shows its picture.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {
    interface Image extends IMessage {
        String getImageUrl();
    }
}
