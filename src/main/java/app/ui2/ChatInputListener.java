/*
 * Connects the chat input's attachment button to the image cropper. The cropper is launched from
 * the fragment, so its result returns to that same fragment.
 */
package app.ui2;

import com.stfalcon.chatkit.messages.MessageInput;
import com.theartofdev.edmodo.cropper.CropImage;

public final class ChatInputListener implements MessageInput.AttachmentsListener {

    public final ChatFragment fragment;

    public ChatInputListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    /**
     * Opens the image cropper; ChatFragment.onActivityResult sends the cropped picture (request
     * code 123).
     */
    @Override
    public final void onAddAttachments() {
        // requireContext throws if the fragment is no longer attached when the button is pressed.
        fragment.startActivityForResult(CropImage.activity().getIntent(fragment.requireContext()), 123);
    }
}
