/*
 * Keeps a draggable bubble floating over other apps and, on a tap, opens a chat overlay for a live
 * session. The chat holds a comment list, viewer, like and donate counts, and buttons for sending,
 * closing, minimizing and the microphone. onCreate builds the window parameters and, on Android O
 * and later, enters the foreground before adding the bubble. onStartCommand then reads liveId,
 * requests the live details and switches audio to in-call mode, which onDestroy restores while
 * removing the overlays. Comments, online users, the adapter and the count views are public fields
 * that the callback classes and handleNewComment read and update, with list changes posted through
 * the main-looper handler.
 */
package ir.welrovik.app.android.boster.play.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionClickListener
import app.callbacks.AdapterRefreshTask
import app.callbacks.LiveDetailsCallback
import app.callbacks.NavigationClickListener
import app.callbacks.ToggleClickListener
import app.callbacks.ViewClickDispatcher
import app.network.ApiClient
import app.network.BosterApi
import app.realtime.UserKey
import adapters.CommentAdapter
import androidx.core.app.NotificationCompat
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Comment
import com.pusher.client.Pusher
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlin.math.abs

class OnScreenControllerService : Service() {

    var controllerView: View? = null
    var chatView: View? = null
    @JvmField var extraView: View? = null

    @JvmField var windowManager: WindowManager? = null
    var controllerParams: WindowManager.LayoutParams? = null
    var chatParams: WindowManager.LayoutParams? = null
    var popupParams: WindowManager.LayoutParams? = null

    var screenWidth:Int = 0
    var screenHeight:Int = 0

    /**
     * Starts at -1 and stays -1 when the start intent lacks the extra; it becomes null when the
     * service is restarted with a null intent.
     */
    @JvmField var liveId:Int? = -1

    @JvmField var pusher: Pusher? = null

    @JvmField var comments = ArrayList<Comment>()
    /**
     * Its size is written to the viewer count when the chat opens.
     */
    @JvmField var onlineUsers = HashSet<UserKey>()
    @JvmField var commentsAdapter: CommentAdapter? = null
    @JvmField var likesCountView:TextView? = null
    @JvmField var donatesCountView:TextView? = null
    @JvmField var onlineCountView:TextView? = null

    @JvmField var audioManager: AudioManager? = null
    /**
     * Audio mode in effect before the first start command; it is null until then, and onDestroy
     * restores it only if it was set.
     */
    private var previousAudioMode: Int? = null

    /**
     * Bound to the main looper; handleNewComment posts its list changes through it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Re-reads the screen size, because the snap edge, the chat size and the popup width are all
     * derived from it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val metrics = resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels

        // A rotation resets the bubble to the left edge, vertically centred. The new values are
        // applied to the shown windows below.
        controllerParams?.gravity = Gravity.START or  Gravity.CENTER_VERTICAL
        controllerParams?.x = 0
        controllerParams?.y = 0

        if(chatParams != null) {
            resizeChatParams()
        }

        if(popupParams != null) {
            popupParams?.gravity = Gravity.CENTER
            // Example: a 1080-pixel-wide screen gives a popup width of 756 pixels.
            popupParams?.width = (screenWidth * 0.70).toInt()
        }

        // updateViewLayout applies only to a view currently added to the window manager, hence the
        // attachment checks.
        if (controllerView?.isAttachedToWindow == true) {
            windowManager?.updateViewLayout(controllerView, controllerParams)
        }
        if (chatView?.isAttachedToWindow == true) {
            windowManager?.updateViewLayout(chatView, chatParams)
        }

    }

    override fun onCreate() {
        super.onCreate()

        val metrics = resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels

        // Guarded so the parameters and the foreground notification are set up once per service
        // instance.
        if(controllerParams == null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // The bubble is not focusable, so key input and the keyboard stay with the app
                // underneath; TYPE_PHONE fills the same overlay role before Android O.
                controllerParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT)
            else
                controllerParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT)


            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Unlike the bubble, the chat window leaves out FLAG_NOT_FOCUSABLE so its text
                // field can take focus and keyboard input; it also keeps the screen on while it is
                // shown.
                chatParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        PixelFormat.TRANSLUCENT)
            else
                chatParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        PixelFormat.TRANSLUCENT)

            popupParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    else WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    PixelFormat.TRANSLUCENT)

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Foreground status needs an ongoing notification; a service started with
                // startForegroundService must call startForeground promptly on these versions.
                val notificationBuilder = NotificationCompat.Builder(this, "mainChannel")
                notificationBuilder.setOngoing(true)
                notificationBuilder.setSmallIcon(R.drawable.ic_logo)
                notificationBuilder.setContentTitle("Boster Play App is running in background")
                notificationBuilder.setPriority(1)
                notificationBuilder.setCategory("service")
                var notification = notificationBuilder.build()

                startForeground(2, notification)
            }
        }

        if(controllerView == null) {
            val controllerInflater = LayoutInflater.from(this)
            controllerView = controllerInflater.inflate(R.layout.layout_on_screen_controller, null)

            controllerParams?.gravity = Gravity.START or  Gravity.CENTER_VERTICAL
            controllerParams?.x = 0
            controllerParams?.y = 0

            // Kept in a field and used later by the touch listener, onConfigurationChanged and
            // onDestroy.
            windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager?.addView(controllerView, controllerParams)

            controllerView?.findViewById<View>(R.id.layoutRoot)
                    ?.setOnTouchListener(touchListener)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the intent is null this becomes null rather than -1, and no details request is sent.
        liveId = intent?.getIntExtra("liveId", -1)

        if (intent != null)
            ApiClient.getInstance().getService().getLiveDetails(liveId).enqueue(LiveDetailsCallback(this))

        audioManager = getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Saved only once, so a second start command, arriving when the mode is already
        // MODE_IN_CALL, does not overwrite the mode that onDestroy restores.
        if (previousAudioMode == null) previousAudioMode = audioManager?.mode
        audioManager?.mode = AudioManager.MODE_IN_CALL
        // Unmuting here decides which icon the chat's microphone button first shows.
        audioManager?.isMicrophoneMute = false

        if (intent == null) {
            return 2 //Start service but don't recover it further
        }else{
            return super.onStartCommand(intent, flags, startId)
        }
    }

    /**
     * Centres the chat at 80% of each screen dimension, e.g. 1080x1920 gives 864x1536. It is
     * called before the chat is added and on each configuration change.
     */
    fun resizeChatParams() {
        chatParams?.gravity = Gravity.CENTER
        chatParams?.width = (screenWidth * 0.8).toInt()
        chatParams?.height = (screenHeight * 0.8).toInt()
    }

    /**
     * Drags the bubble, snaps it to a side on release and opens the chat on a tap. Positions are
     * offset from the press point rather than from the previous event, so rounding does not
     * accumulate during a drag.
     */
    val touchListener = object : View.OnTouchListener {

        private var startParamX = 0
        private var startParamY = 0
        private var startRawX = 0f
        private var startRawY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the window position and the finger position at press time; MOVE and
                    // UP offset from these.
                    startParamX = controllerParams?.x!!
                    startParamY = controllerParams?.y!!
                    startRawX = event.rawX
                    startRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {

                    // Snaps to the half the finger was released in: on a 1080-pixel screen, a
                    // release at rawX 600 sets x to 1080, the far side from the START gravity,
                    // while a release at 400 sets x to 0.
                    if(event.rawX < screenWidth / 2)
                        controllerParams?.x = 0
                    else
                        controllerParams?.x = screenWidth

                    // The vertical position follows the total finger travel since the press.
                    controllerParams?.y = startParamY + (event.rawY - startRawY).toInt()
                    windowManager?.updateViewLayout(controllerView, controllerParams)

                    var dx = (event.rawX - startRawX).toInt()
                    var dy = (event.rawY - startRawY).toInt()

                    // A release close to the press point counts as a tap and opens the chat
                    if(abs(dx) < 20 && abs(dy) < 20) {
                        // Example: a press at (100, 500) and a release at (110, 512) give dx 10
                        // and dy 12, both under 20, so the chat opens.
                        var chatInflater = LayoutInflater.from(this@OnScreenControllerService)
                        // Each tap inflates a new chat view and replaces the reference held in
                        // chatView.
                        chatView = chatInflater.inflate(R.layout.layout_on_screen_chat, null)

                        val chatList = chatView?.findViewById<RecyclerView>(R.id.rcComment)
                        val chatEditor = chatView?.findViewById<EditText>(R.id.edtComment)
                        val btnSend = chatView?.findViewById<ImageView>(R.id.btnSendComment)
                        // The count views go into fields so callbacks can update them while the
                        // chat is open.
                        onlineCountView = chatView?.findViewById(R.id.tvViewers)
                        likesCountView = chatView?.findViewById(R.id.tvLike)
                        donatesCountView = chatView?.findViewById(R.id.tvDonate)

                        onlineCountView?.text = onlineUsers.size.toString()

                        // The adapter is given the comments list itself, so items added by
                        // handleNewComment show up after a refresh.
                        commentsAdapter = CommentAdapter(this@OnScreenControllerService.applicationContext, comments)

                        chatList?.adapter = commentsAdapter

                        // reverseLayout is true, so item 0, where new comments are inserted, is
                        // drawn at the bottom next to the editor.
                        var chatListLayoutManager: LinearLayoutManager = LinearLayoutManager(this@OnScreenControllerService.applicationContext, RecyclerView.VERTICAL, true)
                        chatList?.layoutManager = chatListLayoutManager

                        btnSend?.setOnClickListener(ActionClickListener(chatEditor, btnSend, this@OnScreenControllerService, 0))

                        resizeChatParams()

                        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

                        windowManager?.addView(chatView, chatParams)

                        chatView?.findViewById<View>(R.id.imgClose1)?.setOnClickListener(ViewClickDispatcher(this@OnScreenControllerService, 0))

                        chatView?.findViewById<View>(R.id.imgMinimize)?.setOnClickListener(NavigationClickListener(this@OnScreenControllerService, 0))

                        var btnMicrophone = chatView?.findViewById<ImageView>(R.id.imgMicrophone)
                        // The icon shows the action on offer: the mute icon while the microphone
                        // is live.
                        if(!audioManager?.isMicrophoneMute!!) {
                            btnMicrophone?.setImageResource(R.drawable.ic_mute)
                        } else {
                            btnMicrophone?.setImageResource(R.drawable.ic_unmute)
                        }
                        btnMicrophone?.setOnClickListener(ToggleClickListener(0, this@OnScreenControllerService, btnMicrophone))
                    }

                }

                MotionEvent.ACTION_MOVE -> {
                    controllerParams?.x = startParamX + (event.rawX - startRawX).toInt()
                    controllerParams?.y = startParamY + (event.rawY - startRawY).toInt()
                    windowManager?.updateViewLayout(controllerView, controllerParams)
                }
            }

            // Consuming every event keeps the whole gesture, from DOWN to UP, coming to this
            // listener.
            return true
        }

    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Restores the saved audio mode and removes each overlay still referenced; removeViewImmediate
     * detaches a view before returning rather than on a later frame.
     */
    override fun onDestroy() {
        super.onDestroy()
        previousAudioMode?.let { audioManager?.mode = it }
        if (controllerView != null && windowManager != null) {
            windowManager?.removeViewImmediate(controllerView)
        }
        if (chatView != null && windowManager != null) {
            windowManager?.removeViewImmediate(chatView)
        }
        if (extraView != null && windowManager != null) {
            windowManager?.removeViewImmediate(extraView)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Expects the comment as an object under "comment". Gson maps snake_case JSON names to
         * camelCase fields, e.g. user_name to userName, and parses dates in the yyyy-MM-dd
         * HH:mm:ss form.
         */
        @JvmStatic fun handleNewComment(service: OnScreenControllerService, commentObj: JSONObject) {
            try {
                val commentInJson = commentObj.getJSONObject("comment")
                val gsonBuilder = GsonBuilder()
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss")
                gsonBuilder.enableComplexMapKeySerialization()
                val gson = gsonBuilder.create()

                val comment = gson.fromJson(commentInJson.toString(), Comment::class.java) as Comment

                // The list change and the adapter refresh are both posted to the main looper.
                service.handler.post {
                    // Inserted at index 0, so the newest comment comes first in the list and, with
                    // the reversed layout, lowest on screen.
                    service.comments.add(0, comment)
                    AdapterRefreshTask(service).run()
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

}
