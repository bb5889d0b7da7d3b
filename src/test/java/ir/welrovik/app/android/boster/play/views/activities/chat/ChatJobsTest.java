/*
 * Exercises the chat screens end to end against StandInServer: ChatsListActivity for the
 * conversation list, and ChatActivity, whose ChatFragment holds the message adapter and the
 * realtime channel. setUp logs in and stores the user id and name in App.preferences. sendAs plays
 * the other side by logging in as another account and posting over plain HTTP, and the tests then
 * wait with idleUntil for the open screen to show the message. Results are also read back through
 * the app's BosterApi, so server state is checked as well as the screen. laidOut must run before
 * any row is clicked, because a RecyclerView has no view holders until it is measured and laid
 * out.
 */
package ir.welrovik.app.android.boster.play.views.activities.chat;

import static ir.welrovik.app.android.boster.play.StandInServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatMessage;
import app.dialogs.RemoveChatAlertModalFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ChatFragment;

import com.stfalcon.chatkit.messages.MessageInput;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.StandInServer;
import ir.welrovik.app.android.boster.play.models.Conversation;
import ir.welrovik.app.android.boster.play.models.Message;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Area F: conversations, chat with a user or a clan, realtime delivery (sara, id 1, is logged in). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.logIn("sara", "secret1");
        // The stored userId 1 matches the presence-user-1 channel the tests wait on.
        App.preferences.edit().putInt("userId", 1).putString("userName", "sara").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BosterApi api() {
        // The shared ApiClient service, cast so tests can read server state with the same calls
        // the app makes.
        return (BosterApi) ApiClient.getInstance().getService();
    }

    /** Another user (as the other side's app would) sends a chat message over REST. */
    private void sendAs(String user, String password, String type, int targetId, String text) throws Exception {
        // Logs in as the other account only to get its token. The message itself goes through a
        // fresh OkHttpClient, so it carries just the Authorization header set here.
        String token = api().login(user, password, null, "test", "test").execute().body().getApiToken();
        FormBody body = new FormBody.Builder().add("target_type", type).add("target_id", String.valueOf(targetId))
                .add("message", text).add("message_type", "text").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.url + "chat/message")
                .header("Authorization", "Bearer " + token).post(body).build()).execute().close();
    }

    private static List<String> texts(MessagesListAdapter<?> adapter) {
        List<String> out = new java.util.ArrayList<>();
        // adapter.items holds wrappers; only those wrapping a ChatMessage give text, and the rest
        // are skipped.
        for (MessagesListAdapter.Wrapper w : adapter.items) {
            if (w.item instanceof ChatMessage) {
                out.add(((ChatMessage) w.item).getText());
            }
        }
        return out;
    }

    /** Opens ChatActivity with the extras its openers pass. */
    private static ActivityController<ChatActivity> chat(String id, String type) {
        // id and targetType choose the conversation; setup then runs the activity through create,
        // start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("name", "x").putExtra("id", id).putExtra("targetType", type);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static ChatFragment openChat(String id, String type) {
        return fragment(chat(id, type).get());
    }

    private static ChatFragment fragment(ChatActivity activity) {
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    private static RecyclerView laidOut(RecyclerView rows) {
        // measure(0, 0) passes unspecified specs, and layout gives a 1000 by 2000 box, so rows
        // near the top get view holders that findViewHolderForAdapterPosition can return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    @Test
    public void conversationsListAndRealtimeMessageMovesItsChatToTop() throws Exception {
        ChatsListActivity list = Robolectric.buildActivity(ChatsListActivity.class).setup().get();
        // The list starts with two conversations. The test waits for the presence subscription
        // before sending, so the realtime message is not missed.
        assertTrue(idleUntil(() -> list.adapter.items.size() == 2));
        assertTrue(idleUntil(() -> list.pusher.getPresenceChannel("presence-user-1").isSubscribed()));

        // A message to user 1 from an account with no listed conversation adds a third entry,
        // placed first with that text and one unread.
        sendAs("omid", "secret2", "user", 1, "gg");
        assertTrue(idleUntil(() -> list.adapter.items.size() == 3));
        assertEquals("2", list.adapter.items.get(0).id);
        assertEquals("gg", list.adapter.items.get(0).getLastMessage().getText());
        assertEquals(1, list.adapter.items.get(0).getUnreadCount());
        // A reload keeps the newest conversation on top.
        list.loadConversations();
        assertTrue(idleUntil(() -> list.adapter.items.size() == 3));
        assertEquals("2", list.adapter.items.get(0).id);

        RecyclerView rows = laidOut(list.findViewById(R.id.lstContent));
        // A row click opens ChatActivity with that conversation's id and targetType.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        assertEquals("user", open.getStringExtra("targetType"));
    }

    @Test
    public void removingSelectedConversationDeletesItOnServer() throws Exception {
        ChatsListActivity list = Robolectric.buildActivity(ChatsListActivity.class).setup().get();
        assertTrue(idleUntil(() -> list.adapter.items.size() == 2));
        RecyclerView rows = laidOut(list.findViewById(R.id.lstContent));
        // Row order isn't fixed, so the user conversation with id "4" is found by its id.
        int userRow = "4".equals(list.adapter.items.get(0).id) ? 0 : 1;
        // A long press selects the row and shows removeButton; removal then goes through the
        // confirmation sheet, taken as the screen's first fragment.
        rows.findViewHolderForAdapterPosition(userRow).itemView.performLongClick();
        assertEquals(View.VISIBLE, list.removeButton.getVisibility());
        list.removeButton.performClick();
        idleUntil(() -> !list.getSupportFragmentManager().getFragments().isEmpty());
        RemoveChatAlertModalFragment sheet = (RemoveChatAlertModalFragment) list.getSupportFragmentManager().getFragments().get(0);
        sheet.requireView().findViewById(R.id.btnYes).performClick();

        // Only the clan conversation stays, and the server's list must no longer hold a user
        // conversation with target 4.
        assertTrue(idleUntil(() -> list.adapter.items.size() == 1));
        assertEquals("clan", list.adapter.items.get(0).targetType);
        for (Conversation c : api().getConversations().execute().body().getConversations()) {
            assertFalse("user".equals(c.getTargetType()) && c.getTarget().getId() == 4);
        }
    }

    @Test
    public void chatWithUserShowsHistorySendsAndReceivesInRealtime() throws Exception {
        ChatFragment chat = openChat("4", "user");
        assertTrue(idleUntil(() -> texts(chat.adapter).contains("Ready for tonight?")));
        assertTrue(idleUntil(() -> chat.getChannel().getPresenceChannel("presence-user-1").isSubscribed()));

        // MessageInput's children are read by position: 1 is the text field and 2 the send button,
        // while the picture test uses 0 as the attachment button.
        MessageInput input = chat.requireView().findViewById(R.id.input);
        ((EditText) input.getChildAt(1)).setText("On my way");
        input.getChildAt(2).performClick();
        // The newest row counts as confirmed by the server once its id no longer starts with "17".
        assertTrue(idleUntil(() -> !((ChatMessage) chat.adapter.items.get(0).item).getId().startsWith("17")));
        boolean kept = false;
        // The sent text must also be stored on the server for user 4.
        for (Message m : api().getChatMessages("user", 4, 0).execute().body().getMessages()) {
            kept |= "On my way".equals(m.getMessage());
        }
        assertTrue(kept);

        // A message from another account to user 1 becomes the newest row of this chat, with its
        // sender's name.
        sendAs("reza", "secret4", "user", 1, "See you");
        assertTrue(idleUntil(() -> "See you".equals(((ChatMessage) chat.adapter.items.get(0).item).getText())));
        assertEquals("reza", ((ChatMessage) chat.adapter.items.get(0).item).getUser().getName());
    }

    @Test
    public void chatSendsCroppedPictureAsMultipart() throws Exception {
        ChatActivity activity = chat("4", "user").get();
        ChatFragment chat = fragment(activity);
        // Only the history message is shown at first, so the sent picture brings the count to 2.
        assertTrue(idleUntil(() -> chat.adapter.getMessagesCount() == 1));
        ((MessageInput) chat.requireView().findViewById(R.id.input)).getChildAt(0).performClick();
        // The attachment button starts CropImageActivity for a result instead of sending anything.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        // A 3-byte temp file is enough. Its URI is handed back through receiveResult as the crop
        // result.
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, Uri.fromFile(picture), null, null));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, result);
        // Two messages, with a confirmed id on the newest, mean the upload finished.
        assertTrue(idleUntil(() -> chat.adapter.getMessagesCount() == 2 && !((ChatMessage) chat.adapter.items.get(0).item).getId().startsWith("17")));
        // The server's first message is taken as the newest; its type must be image and its text a
        // URL.
        Message sent = api().getChatMessages("user", 4, 0).execute().body().getMessages().get(0);
        assertEquals("image", sent.getMessageType());
        assertTrue(sent.getMessage().startsWith("http"));
    }

    @Test
    public void clanChatReceivesOtherMembersMessages() throws Exception {
        ChatFragment chat = openChat("1", "clan");
        assertTrue(idleUntil(() -> texts(chat.adapter).contains("Clan practice at nine")));
        // Clan 1's realtime channel is presence-clan-1.
        assertTrue(idleUntil(() -> chat.getChannel().getPresenceChannel("presence-clan-1").isSubscribed()));
        // A message from another clan member to clan 1 must reach this open chat in realtime.
        sendAs("reza", "secret4", "clan", 1, "Nine sharp");
        assertTrue(idleUntil(() -> texts(chat.adapter).contains("Nine sharp")));
    }

    @Test
    public void deletingSelectedMessagesRemovesThemOnServer() throws Exception {
        ChatFragment chat = openChat("1", "clan");
        assertTrue(idleUntil(() -> texts(chat.adapter).contains("Clan practice at nine")));
        RecyclerView rows = laidOut(chat.requireView().findViewById(R.id.lstMessages));
        // The position comes from the adapter by message id, and that row is long-pressed to
        // select it.
        int pos = chat.adapter.getMessagePositionById("2");
        rows.findViewHolderForAdapterPosition(pos).itemView.performLongClick();
        chat.requireView().findViewById(R.id.fabRemove).performClick();
        // btnFirst in the dialog confirms the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();

        assertTrue(idleUntil(() -> !texts(chat.adapter).contains("Clan practice at nine")));
        // After the deletion, the server has no messages left for clan 1.
        assertTrue(api().getChatMessages("clan", 1, 0).execute().body().getMessages().isEmpty());
    }

    @Test
    public void returningToChatMarksReceivedMessagesSeen() throws Exception {
        ActivityController<ChatActivity> controller = chat("2", "user");
        ChatFragment chat = fragment(controller.get());
        assertTrue(idleUntil(() -> chat.getChannel().getPresenceChannel("presence-user-1").isSubscribed()));
        sendAs("omid", "secret2", "user", 1, "ping");
        // getLastMessageId becomes non-null once the incoming message is in the chat.
        assertTrue(idleUntil(() -> chat.getLastMessageId() != null));

        // Pausing and resuming the activity is what should mark received messages seen, after
        // which the server's unread count for user 2 must reach zero.
        controller.pause().resume();
        assertTrue(idleUntil(() -> {
            try {
                for (Conversation c : api().getConversations().execute().body().getConversations()) {
                    if (c.getTarget().getId() == 2) {
                        return c.getUnread_count() == 0;
                    }
                }
            } catch (Exception e) {
                // A failed request ends the test instead of counting as not yet. Until
                // conversation 2 is listed, the check returns false.
                throw new AssertionError(e);
            }
            return false;
        }));
    }

    @Test
    public void chatWithUnknownUserShowsServerMessage() throws Exception {
        openChat("99", "user");
        // The server refuses target 99, and its message text appears in the dialog's txtMessage.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("Chat not found", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
    }
}
