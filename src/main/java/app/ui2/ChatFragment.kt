/*
 * Shows one chat conversation with a clan or a user. The chatkit list and input are wired to
 * listeners, older messages are paged in from the REST API, and a presence channel on a Pusher
 * connection delivers live events. onViewCreated must run first because it sets me, adapter,
 * targetType and targetId, which loadMessages and onActivityResult read. The users list is shared
 * state: message pages and addSenderIfMissing add to it, and findMessageUser resolves sender ids
 * against it.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.User
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetMessagesResponse
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.ApiResponse
import app.network.BosterApi
import app.listeners.ThemedActivity
import app.ui.handlers.MenuClickListener
import app.callbacks3.OrderMenuListener
import app.callbacks3.ShopMenuListener2
import app.listeners3.VideoPickResultHandler
import com.pusher.client.Pusher
import app.pusher.HttpAuthorizer
import app.network.RealtimeSettings
import com.pusher.client.channel.PresenceChannel
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Date
import org.json.JSONObject
import app.chat.ChatUser
import app.chat.ChatMessage
import com.stfalcon.chatkit.commons.models.IMessage
import app.chat.util.DateUtils

class ChatFragment : Fragment() {
    interface UserIdListener {
        fun onUserIdsChanged(ids: ArrayList<Int>);
    }

    object ChatFragmentFactory {
        /**
         * params must hold a decimal integer. A null becomes the text "null", and toInt then
         * throws NumberFormatException, as it does for any non-numeric string.
         */
        fun newInstance(params: String?, targetType: String): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            args.putInt("targetId", params.toString().toInt())
            args.putString("targetType", targetType)
            fragment.arguments = args
            return fragment
        }
    }

    var isReady: Boolean = false
    var targetType: String? = null
    /**
     * Starts at DEFAULT_INDEX (0) and is replaced from the arguments in onViewCreated; a Bundle
     * without targetId also yields 0.
     */
    var targetId: Int? = DEFAULT_INDEX
    /**
     * Both lateinit fields are set in onViewCreated, so loadMessages and onActivityResult throw
     * UninitializedPropertyAccessException if they run earlier.
     */
    lateinit var adapter: MessagesListAdapter<ChatMessage>
    lateinit var me: ChatUser
    var lastMessageId: String? = null
    /**
     * Each page's users are appended without checking for repeats, so the same id can appear twice
     * and findMessageUser takes the first match.
     */
    var users: ArrayList<User> = arrayListOf()
    var userIds: ArrayList<Int> = arrayListOf()

    /**
     * Linear search comparing each user's id with userId parsed as Int. A null userId matches
     * nothing and yields the placeholder user with id "0"; a non-numeric one makes toInt throw.
     * Example: "42" returns the first user whose id is 42.
     */
    fun findMessageUser(userId: String?): ChatUser {
        for (user in users) {
            if (user.id == userId?.toInt())
                return ChatUser(user.id.toString(), user.username, user.image)
        }
        return ChatUser("0", "", "")
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Adds the event's sender only if no user with that id is listed, so repeated events add
         * it once. Items without "sender" are ignored, and a sender lacking id, username or image
         * makes the JSON getters throw JSONException.
         */
        fun addSenderIfMissing(that: ChatFragment, item: JSONObject) {
            if (item.has("sender")) {
                val sender = item.getJSONObject("sender")
                val senderId = sender.getInt("id")
                val isSenderAdded = that.users.any { senderId == it.id }
                if (!isSenderAdded) {
                    val senderUsername = sender.getString("username")
                    val senderImage = sender.getString("image")
                    val senderObject =
                        User(id = senderId, username = senderUsername, image = senderImage)
                    that.users.add(senderObject)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_chat, container,
            false
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val userId = App.getPreferences().getInt("userId", -1);
        val userName = App.getPreferences().getString("userName", "");
        val userImage = App.getPreferences().getString("userImage", "");
        targetType = arguments?.getString("targetType")
        targetId = arguments?.getInt("targetId")
        me = ChatUser(userId.toString(), userName, userImage)
         // chatkit takes the current user's id here to tell the user's own messages from incoming
         // ones, so it must match the id given to me.
         adapter = MessagesListAdapter<ChatMessage>(
            userId.toString(),
            GlideImageLoader(this)
        )

        val rcContent = view.findViewById<MessagesList>(R.id.lstMessages)
        rcContent.setAdapter(adapter)
        adapter.enableSelectionMode(ChatClickListener(this))

        val btnRemove = view.findViewById<FloatingActionButton>(R.id.fabRemove)
        btnRemove.setOnClickListener(MenuClickListener(6, this))
        btnRemove.hide()
        val input = view.findViewById<MessageInput>(R.id.input)
        input.setInputListener(OrderMenuListener(this))
        input.setAttachmentsListener(ChatInputListener(this))

        adapter.setLoadMoreListener(ShopMenuListener2(this))
        adapter.setOnMessageClickListener(VideoPickResultHandler(this))

        val userHolderListener = AvatarClickListener(this)
        adapter.registerViewClickListener(R.id.messageUserAvatar, userHolderListener)

        // The authorizer calls the chat auth endpoint with fixed app_version and os query
        // parameters and sends the stored credential as a Bearer token.
        val authorizer = HttpAuthorizer(
            RealtimeSettings.chatAuthUrl() + "?app_version=131&os=android"
        )
        val headers = HashMap<String, String>()
        headers.put(
            "Authorization",
            "Bearer " + App.getPreferences().getString("credential", "")!!
        )
        authorizer.setHeaders(headers);
        // Host, TLS flag and ports come from RealtimeSettings; wsPort is passed for both the plain
        // and the TLS port.
        val pusherOptions = PusherOptions()
        pusherOptions.setAuthorizer(authorizer)
        pusherOptions.setUseTLS(RealtimeSettings.tls())
        pusherOptions.setHost(RealtimeSettings.host())
        pusherOptions.setWsPort(RealtimeSettings.wsPort())
        pusherOptions.setWssPort(RealtimeSettings.wsPort())
        channel = Pusher(
            RealtimeSettings.key(),
            pusherOptions
        );
        channel!!.connect(PusherConnectionLogger(), ConnectionState.ALL)
        var subscribedChannel: PresenceChannel? = null
        val channelListener = PusherChannelListener(this)

        if (channel != null) {
            var channelId = ""
            // Clan chats join the clan's channel, for example presence-clan-7 for targetId 7. User
            // chats join the signed-in user's own channel, built from the preference id rather
            // than targetId.
            if (targetType == "clan") {
                channelId = "presence-clan-${targetId}"
            } else if (targetType == "user") {
                channelId = "presence-user-${App.getPreferences().getInt("userId", -1)}"
            }

            subscribedChannel = channel!!.subscribePresence(
                channelId,
                channelListener
            );
        }

        // One listener receives both the presence subscription callbacks and every "newMessage"
        // event; the first page of history is requested right after.
        subscribedChannel?.bind("newMessage", channelListener)
        this.loadMessages()
    }

    /**
     * Null until onViewCreated builds it, so the safe calls in onPause and onResume do nothing
     * before then.
     */
    var channel: Pusher? = null
    override fun onPause() {

        channel?.disconnect()
        super.onPause()
    }

    override fun onResume() {
        // Reconnects what onPause dropped. When lastMessageId is set, finishChat is sent with
        // targetId and that id, and ChatEmptyCallback ignores both success and error.
        channel?.connect()
        if (lastMessageId != null) {
            val api = ApiClient.getInstance().getService()
            api.finishChat(targetId.toString(), lastMessageId!!).enqueue(ChatEmptyCallback())
        }
        super.onResume()
    }

    class ChatEmptyCallback() : ApiErrorHandler<EnhancedResponse>() {
        override fun onApiSuccess(response: ApiResponse<EnhancedResponse>) {

        }

        override fun onApiError(apiError: EnhancedResponse) {

        }

    }

    /**
     * Requests the page at the offset reported by adapter.getMessagesCount().
     */
    fun loadMessages() {
        val api = ApiClient.getInstance().getService()
        val offset = adapter.getMessagesCount();
        api.getChatMessages(targetType.toString(), targetId, offset)
            .enqueue(object : ApiErrorHandler<GetMessagesResponse>() {
                override fun onApiSuccess(response: ApiResponse<GetMessagesResponse>) {
                    val body = response.body()
                    // A page is used only when both lists are present. Its users are added before
                    // the messages are built so that findMessageUser can resolve their senders.
                    if (body?.messages != null && body?.users != null) {
                        this@ChatFragment.users?.addAll(body.users!!);
                        val messages: ArrayList<IMessage> = arrayListOf()
                        for (message in body.messages!!) {
                            val chatMessage = ChatMessage(
                                message.id,
                                findMessageUser(message.senderId),
                                message.message,
                                message.date
                            )
                            if (message.messageType == "image") {
                                chatMessage.image = ChatMessage.MessageImage(message.message)
                            }
                            messages.add(chatMessage)
                        }
                        if (messages.isNotEmpty()) {
                            // Append to the end, adding a date header after the last message of each day
                            var index = 0
                            // The cast requires the last item to be a date header wrapping a Date.
                            // If the first new message falls on that day, the header is removed so
                            // it is re-added after the new messages. Example: items end with a
                            // Monday header at index 9 and the page starts on Monday, so index 9
                            // goes.
                            if (adapter.items.isNotEmpty()) {
                                val lastIndex = adapter.items.size - 1
                                val lastDate =
                                    (adapter.items[lastIndex] as MessagesListAdapter.Wrapper<*>).item as Date
                                if (DateUtils.isSameDay(messages[0].getCreatedAt(), lastDate)) {
                                    adapter.items.removeAt(lastIndex)
                                    adapter.notifyItemRangeRemoved(lastIndex, 1)
                                }
                            }
                            // oldSize is read after any header removal, so a re-added header falls
                            // inside the range reported as inserted.
                            val oldSize = adapter.items.size
                            // A date header follows a message only when it is the page's last
                            // message or the next one is on another day. Example: with 9 items and
                            // a page dated Mon, Mon, Tue, the list gains Mon, Mon, Mon header,
                            // Tue, Tue header, and positions 9 to 13 are reported.
                            while (index < messages.size) {
                                val item = messages[index]
                                adapter.items.add(MessagesListAdapter.Wrapper(item))
                                index++
                                if (messages.size > index) {
                                    val nextItem = messages[index]
                                    if (DateUtils.isSameDay(item.getCreatedAt(), nextItem.getCreatedAt())) {
                                        continue
                                    }
                                }
                                adapter.items.add(MessagesListAdapter.Wrapper(item.getCreatedAt()))
                            }
                            adapter.notifyItemRangeInserted(oldSize, adapter.items.size - oldSize)
                        }
                    }
                }

                override fun onApiError(apiError: EnhancedResponse) {
                    // Errors are shown only while the fragment is attached to a ThemedActivity;
                    // otherwise they are dropped.
                    if (getActivity() != null && getActivity() is ThemedActivity) {
                        (activity as ThemedActivity).handleErrorResponse(apiError);
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 123 is handled; the cropped file returned by CropImage
        // is sent as an image message.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            val image = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data)
            val imageFile = File(image.uri.getPath())
            val randomId = System.currentTimeMillis().toString()
            // The message appears in the list at once, before the upload, keyed by the current
            // time in milliseconds and showing the local file path. SendMessageCallback receives
            // this same object.
            val newMessage =
                ChatMessage(randomId, me, null, Date())
            newMessage.image = ChatMessage.MessageImage(imageFile.path)
            adapter.addToStart(newMessage)
            // The whole file is read into memory and sent as the "message" part under its
            // URL-encoded name, next to plain-text parts for target type, target id and the type
            // image.
            val file: RequestBody =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    imageFile.readBytes()
                )
            val photoPart = MultipartBody.Part.createFormData(
                "message", URLEncoder.encode(
                    imageFile.name, "utf-8"
                ), file
            )
            val type: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), targetType.toString())
            val targetIdBody: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), targetId.toString())
            val messageTypeBody: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), "image")
            val api = ApiClient.getInstance().getService()
            api.sendChatMessageMultipart(type, targetIdBody, photoPart, messageTypeBody)
                .enqueue(SendMessageCallback(newMessage, this))
        }
    }

}
