/*
 * Keeps ChatFragment.userIds in step with presence-channel membership, and turns incoming channel
 * events into chat messages for the open conversation. After each membership change, the activity
 * is given the updated ids when it implements ChatFragment.UserIdListener. Each event is parsed as
 * JSON and accepted in two cases: a clan message from someone other than the stored user that
 * targets this fragment's target, or a user message sent by the target. An accepted message is
 * added on the UI thread, and a ResetSendingFlagRunnable is posted to the main looper 500 ms
 * later.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.chat.ChatMessage
import ir.welrovik.app.android.boster.play.App
import org.json.JSONException
import org.json.JSONObject
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import java.util.Date
import java.util.LinkedHashSet

class PusherChannelListener(
    private val fragment: ChatFragment,
) : PresenceChannelEventListener {
    override fun onUsersInformationReceived(channelName: String, users: MutableSet<User>) {
        // An id is added only if it is absent, so each user id appears once. An id that is not
        // numeric makes toInt throw.
        users.forEach { user ->
            if (!fragment.userIds.contains(user.id.toInt())) {
                fragment.userIds.add(user.id.toInt())
            }
        }
        if (fragment.activity is ChatFragment.UserIdListener) (fragment.activity as ChatFragment.UserIdListener).onUserIdsChanged(
            fragment.userIds
        )
        Log.i("Pusher", "Test")
    }
    
    fun a() {
    }
    
    override fun userSubscribed(channelName: String, user: User) {
        if (!fragment.userIds.contains(user.id.toInt())) {
            fragment.userIds.add(user.id.toInt())
        }
        if (fragment.activity is ChatFragment.UserIdListener) (fragment.activity as ChatFragment.UserIdListener).onUserIdsChanged(
            fragment.userIds
        )
        Log.i("Pusher", "Test1")
    }
    
    override fun userUnsubscribed(channelName: String, user: User) {
        fragment.userIds.remove(user.id.toInt())
        if (fragment.activity is ChatFragment.UserIdListener) (fragment.activity as ChatFragment.UserIdListener).onUserIdsChanged(
            fragment.userIds
        )
        Log.i("Pusher", "Test2")
    }
    
    override fun onEvent(event: PusherEvent) {
        Log.i("Pusher", "Test5" + event.data)
        try {
            val o = JSONObject(event.data)
            // Falls back to -1 when no user id is stored.
            val userId =
                App.preferences.getInt("userId", -1);
            // For example, with userId 5 and targetId 9, {senderId:"7", targetId:"9", type:"clan"}
            // is accepted. {senderId:"9", type:"user"} is also accepted. {senderId:"5",
            // targetId:"9", type:"clan"} is rejected.
            if ((o.getString("senderId") != userId.toString() && o.getString("targetId") == fragment.targetId.toString() && o.getString(
                    "type"
                ) == "clan") || (o.getString("senderId") == fragment.targetId.toString() && o.getString(
                    "type"
                ) == "user")
            ) {
                fragment.isReady = true;
                fragment.lastMessageId = o.getString("id");
                ChatFragment.addSenderIfMissing(fragment, o);
                val message = ChatMessage(
                    o.getString("id"),
                    fragment.findMessageUser(o.getString("senderId")),
                    o.getString("message"),
                    Date()
                );
                
                // For image messages, the "message" field holds the image source as well as the
                // text.
                if (o.getString("messageType") == "image") message.image =
                    ChatMessage.MessageImage(
                        o.getString("message")
                    );
                // If the fragment has no activity, the message is not added, but the delayed
                // runnable is still posted.
                fragment.activity?.runOnUiThread(AddMessageRunnable(message, fragment));
                if (Looper.myLooper() == null) Looper.prepare();
                val handler = Handler(Looper.getMainLooper());
                handler.postDelayed(ResetSendingFlagRunnable(fragment), 500);
            }
        } catch (e: JSONException) {
            // Malformed JSON, or any missing key such as "messageType", ends up here, and the
            // event is ignored.
            e.printStackTrace();
        }
    }
    
    override fun onSubscriptionSucceeded(channelName: String) {
        Log.i("Pusher", "Test4")
    }
    
    override fun onAuthenticationFailure(message: String, e: Exception) {
        Log.i("Pusher", "Test3")
    }
}
