package app.ui2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.R;

/**
 * Keeps the ChatFragment for the message list adapter's click callback.
 */
public final class ChatClickListener implements MessagesListAdapter.SelectionListener {

    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    /**
     * The remove button (fabRemove, whose click asks to delete the selection) shows while any
     * message is selected.
     */
    @Override
    public final void onSelectionChanged(int count) {
        FloatingActionButton fabRemove = fragment.requireView().findViewById(R.id.fabRemove);
        if (count > 0) {
            fabRemove.show();
        } else {
            fabRemove.hide();
        }
    }
}
