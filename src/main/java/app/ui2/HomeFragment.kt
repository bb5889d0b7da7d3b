/*
 * Builds the home screen: a toolbar of icon buttons, a paged post list with pull-to-refresh and
 * scroll loading, sort tabs, a followings strip, an update banner and an upload progress bar.
 * Creating the view wires every listener and then calls loadPosts(true). Each loadPosts call asks
 * the API for the page starting at the current list size and appends the result to the shared
 * posts list behind the adapter. The same response also updates the followings, the update banner
 * and the notification and chat icons. onResume separately follows the first entry in the upload
 * service's task list and shows its progress until it completes.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide

import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Post
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetPostsResponse

import java.util.ArrayList
import java.util.Locale

import app.adapters.PostAdapter
import adapters.UserAdapter
import app.listeners.ActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.ThemedActivity as EnhancedActivity
import app.listeners.MenuItemClickListener
import app.listeners.MultiActionClickListener2
import app.listeners.OptionClickListener
import app.listeners.PostActionClickListener
import app.callbacks.MenuClickListener
import app.callbacks.ActionClickListener2 as SortMenuClickListener
import app.listeners3.ClickHandler
import app.listeners2.ScreenActionListener
import app.listeners2.FormActionListener
import app.callbacks3.ActivityClickListener as ChatClickListener
import app.callbacks2.ActionClickListener as OptionActionListener
import app.auth.ActionClickListener as UpdateClickListener
import app.network.ApiClient
import app.network.BosterApi as ApiService
import app.network.ApiErrorHandler
import app.widgets.ToolbarImageButton
import app.widgets.LoadingDialog
import app.widgets.EmptyStateView

import net.gotev.uploadservice.observer.request.RequestObserverDelegate as UploadListener
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse as HttpResponse
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse

import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.observer.request.RequestObserver

class HomeFragment : Fragment() {

    companion object {
        const val START_PAGE = 0
    }

    /**
     * The adapter holds this same list, so it is only cleared or appended in place and each change
     * is followed by notifyDataSetChanged.
     */
    var posts: ArrayList<Post> = ArrayList()
    lateinit var adapter: PostAdapter
    /**
     * Held so that the success, error and failure callbacks can each dismiss the dialog opened for
     * a first-page load.
     */
    @JvmField var loader: LoadingDialog? = null
    /**
     * Passed unchanged with sortOrder to getHomePosts on every request; both stay null until some
     * other code sets them.
     */
    @JvmField var sortKey: String? = null
    @JvmField var sortOrder: String? = null
    /**
     * Reset to false on a first-page load and set to true once a page comes back with no posts.
     */
    @JvmField var reachedEnd: Boolean = false
    lateinit var imgToolbarNotification: ToolbarImageButton
    lateinit var imgToolbarChat: ToolbarImageButton
    /**
     * Starts true and is cleared only when a request ends, through onResponse or onFailure.
     */
    @JvmField var loading = true
    private var uploadObserver: RequestObserver? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any observer left from an earlier resume is unregistered and removed from the lifecycle
     * before a new one is made, so repeated resumes never leave more than one observer in this
     * field.
     */
    override fun onResume() {
        super.onResume()
        uploadObserver?.let {
            it.unregister()
            lifecycle.removeObserver(it)
        }
        uploadObserver = null
        // With no queued uploads the progress bar layout is hidden in the else branch, so it shows
        // only while the upload service still lists a task.
        if (UploadService.taskList.isNotEmpty()) {
            val layoutUpload = view?.findViewById<LinearLayout>(R.id.layoutUpload)
            layoutUpload?.visibility = View.VISIBLE

            val cancelClickListener = view?.findViewById<ImageView>(R.id.imgCancel)
            cancelClickListener?.setOnClickListener(StopUploadClickListener())

            // Only the first task is tracked; if more are queued, their progress is not shown
            // here.
            val upload = UploadService.taskList.first()
            uploadObserver = RequestObserver(
                requireContext(), this,
                object : UploadListener {
                    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
                        val layoutUpload = view?.findViewById<LinearLayout>(R.id.layoutUpload)
                        layoutUpload?.visibility = View.GONE
                    }

                    override fun onError(
                        context: Context,
                        uploadInfo: UploadInfo,
                        exception: Throwable
                    ) {
                    }

                    override fun onProgress(
                        context: Context,
                        uploadInfo: UploadInfo
                    ) {
                        // progressPercent goes straight into the ProgressBar, which keeps the
                        // bar's default 0 to 100 range unless the layout sets another maximum.
                        val uploadProgress = view?.findViewById<ProgressBar>(R.id.prgUpload)
                        uploadProgress?.progress = uploadInfo.progressPercent
                    }

                    override fun onCompletedWhileNotObserving() {
                    }

                    override fun onSuccess(
                        context: Context,
                        uploadInfo: UploadInfo,
                        serverResponse: HttpResponse
                    ) {
                    }
                }
            ) {
                // Only events of the first queued upload are followed
                it.uploadId == upload
            }
        } else {
            // The layout lookups are null-safe because the view can be gone when this runs.
            val layoutUpload = view?.findViewById<LinearLayout>(R.id.layoutUpload)
            layoutUpload?.visibility = View.GONE
        }
    }

    /**
     * The order matters: the adapter must be set in the lateinit field before loadPosts, which
     * reads it on a first-page load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removing the toolbar's content insets lets the icon buttons added below sit flush at its
        // edges.
        view.findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)

        val profileIcon = ToolbarImageButton.Factory.create(
            view.context, view.findViewById(R.id.toolbar),
            R.drawable.ic_profile,
            Gravity.START,
            MenuClickListener(8, this)
        )

        // The stored user image is loaded and circle-cropped straight into the profile button.
        Glide.with(requireActivity())
            .load(App.preferences.getString("userImage", ""))
            .circleCrop()
            .into(profileIcon)

        profileIcon.setPadding(8, 8, 8, 8)

        val sortIcon = ToolbarImageButton.Factory.create(
            view.context, view.findViewById(R.id.toolbar), R.drawable.ic_sort,
            Gravity.END,
            SortMenuClickListener(6, this)
        )
        sortIcon.applyTint()

        val explorerIcon = ToolbarImageButton.Factory.create(
            view.context, view.findViewById(R.id.toolbar), R.drawable.ic_search,
            Gravity.END,
            ClickHandler(
                3,
                this
            )
        )
        explorerIcon.applyTint()

        // The notification and chat icons come from theme attributes, so each TypedArray is read
        // for its resource id (-1 if the attribute is unset) and recycled right after.
        val notificationIconDrawableId =
            requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.ic_notification))
        imgToolbarNotification = ToolbarImageButton.Factory.create(
            view.context, view.findViewById(R.id.toolbar), notificationIconDrawableId.getResourceId(0, -1),
            Gravity.END,
            ScreenActionListener(5, this)
        )
        notificationIconDrawableId.recycle()

        val chatIconDrawableId =
            requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.ic_chat))
        imgToolbarChat = ToolbarImageButton.Factory.create(
            view.context, view.findViewById(R.id.toolbar), chatIconDrawableId.getResourceId(0, -1),
            Gravity.END,
            ChatClickListener(
                5,
                this
            )
        )
        chatIconDrawableId.recycle()

        // The stored language wins; the device locale's language is used only when none is stored.
        val userLanguage = App.preferences
                .getString("app_language", Locale.getDefault().language)

        // The advertise button is added only when that language is exactly "en"; for any other
        // value the toolbar has no such button.
        if (userLanguage == "en") {
            val advertiseIcon = ToolbarImageButton.Factory.create(
                view.context,
                view.findViewById(R.id.toolbar),
                R.drawable.ic_ads, Gravity.END,
                FormActionListener(4, this)
            )
            advertiseIcon.applyTint()
        }

        adapter = PostAdapter(requireContext(), posts)
        view.findViewById<ListView>(R.id.lstContent).adapter = adapter

        view.findViewById<TextView>(R.id.tvAllFollowings).setOnClickListener(ActionClickListener(this, 9))

        // Pull-to-refresh and scroll loading both get this fragment, so they work through
        // loadPosts and the public paging fields.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(GameListRefreshListener(this))

        view.findViewById<ListView>(R.id.lstContent).setOnScrollListener(InfiniteScrollListener(this, view))

        // The six sort tabs each get their own listener built with this fragment;
        // hideSortIndicators makes all of their indicator views invisible at once.
        val layoutSortLatest = view?.findViewById<LinearLayout>(R.id.layoutSortLatest)
        layoutSortLatest?.setOnClickListener(MultiActionClickListener2(7, this))

        val layoutSortMostViewd = view?.findViewById<LinearLayout>(R.id.layoutSortMostViewd)
        layoutSortMostViewd?.setOnClickListener(PostActionClickListener(7, this))

        val layoutSortPopular = view?.findViewById<LinearLayout>(R.id.layoutSortPopular)
        layoutSortPopular?.setOnClickListener(MenuItemClickListener(this, 6))

        val layoutSortLongest = view?.findViewById<LinearLayout>(R.id.layoutSortLongest)
        layoutSortLongest?.setOnClickListener(ActivityClickListener(6, this))

        val layoutSortMostDonated = view?.findViewById<LinearLayout>(R.id.layoutSortMostDonated)
        layoutSortMostDonated?.setOnClickListener(OptionActionListener(4, this))

        val layoutSortEarly = view?.findViewById<LinearLayout>(R.id.layoutSortEarliest)
        layoutSortEarly?.setOnClickListener(OptionClickListener(7, this))

        loadPosts(true)
    }

    /**
     * Offset paging: the request offset is the number of posts already held. A first page clears
     * the list first, so it asks for offset 0; after 20 posts are shown the next call asks for
     * offset 20.
     */
    fun loadPosts(firstPage: Boolean) {
        if (firstPage) {
            // Only a first-page load shows the blocking dialog and resets the loading and end
            // flags; later pages append silently.
            loader = LoadingDialog.Factory.show(view?.findViewById<CoordinatorLayout>(R.id.layoutRoot), false)
            loading = true
            reachedEnd = false
            posts.clear()
            adapter.notifyDataSetChanged()
        }

        val apiService = ApiClient.getInstance().getService() as ApiService

        // The call is queued asynchronously, so every callback below can run after the fragment
        // has lost its context or view, hence the null checks.
        apiService.getHomePosts(posts.size, sortKey, sortOrder, 1)
            .enqueue(object : ApiErrorHandler<GetPostsResponse>() {
                override fun onApiSuccess(response: ApiResponse<GetPostsResponse>) {
                    // When the fragment is detached the success handler exits early and leaves the
                    // loader undismissed.
                    if (context == null) {
                        return
                    }

                    loader?.dismiss()
                    val res = response.body()

                    // A body with no posts list is ignored as a whole: no followings, banner or
                    // icon updates happen.
                    if (context == null || res?.posts == null) {
                        return
                    }

                    // The followings strip is rebuilt on each response that carries followings,
                    // with a horizontal, non-reversed layout manager.
                    if (res.userFollowings != null) {
                        view?.findViewById<RecyclerView>(R.id.rcFollowers)?.also {
                            it.adapter = UserAdapter(activity, res.userFollowings!!)
                            view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcFollowers)?.layoutManager =
                                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                        }
                    }

                    // The new page is appended after any posts already shown, in the order the
                    // server sent them.
                    posts.addAll(res.posts!!)
                    adapter.notifyDataSetChanged()

                    // An empty page marks the end; a page with fewer posts than usual does not.
                    if (res.posts!!.isEmpty()) {
                        reachedEnd = true
                    }

                    // Checked after appending, so the empty state appears only when even the first
                    // page had no posts, for example offset 0 returning an empty list.
                    if (posts.size == 0) {
                        val empty = EmptyStateView.Factory.create(view?.findViewById<CoordinatorLayout>(R.id.layoutRoot))
                        val icNoVideo = requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.ic_no_video))
                        empty.setIcon(icNoVideo.getResourceId(0, -1))
                        icNoVideo.recycle()
                        empty.setMessage(getString(R.string.no_video))
                    }

                    // The update banner follows the latest response: shown with a click listener
                    // when settings carry an updateUrl, hidden when they do not.
                    if (res.settings?.updateUrl != null) {
                        val layoutUpdate = view?.findViewById<LinearLayout>(R.id.layoutUpdate)
                        layoutUpdate?.visibility = View.VISIBLE
                        val update = view?.findViewById<TextView>(R.id.tvUpdate)
                        update?.setOnClickListener(UpdateClickListener(2, res, this@HomeFragment))
                    } else {
                        val layoutUpdate = view?.findViewById<LinearLayout>(R.id.layoutUpdate)
                        layoutUpdate?.visibility = View.GONE
                    }

                    // A null count leaves the icon as it is. With 3 unseen the themed
                    // ic_notification_new is set, and with 0 it returns to ic_notification; the
                    // chat icon below follows the same rule.
                    if (res.unseenNotificationsCount != null) {
                        imgToolbarNotification.setImageResource(if (res.unseenNotificationsCount!! > 0)
                            themeResourceId(R.attr.ic_notification_new)
                        else
                            themeResourceId(R.attr.ic_notification))
                    }

                    if (res.unreadChatMessagesCount != null) {
                        imgToolbarChat.setImageResource(if (res.unreadChatMessagesCount!! > 0)
                            themeResourceId(R.attr.ic_chat_new)
                        else
                            themeResourceId(R.attr.ic_chat))
                    }
                }

                // API-level errors dismiss the loader and pass the response to the hosting
                // activity, which must be a ThemedActivity or null for this cast.
                override fun onApiError(res: EnhancedResponse) {
                    loader?.dismiss()
                    (activity as EnhancedActivity?)?.handleErrorResponse(res)
                }

                // Runs for every HTTP response after delegating to the base handler, so the
                // refresh spinner and the loading flag are reset whatever the body held.
                override fun onResponse(call: ApiCall<GetPostsResponse>, response: ApiResponse<GetPostsResponse>) {
                    super.onResponse(call, response)
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                    loading = false
                }

                // A failed request ends the load the same way, and dismisses the loader too.
                override fun onFailure(call: ApiCall<GetPostsResponse>, t: Throwable) {
                    super.onFailure(call, t)
                    loader?.dismiss()
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                    loading = false
                }
            })
    }

    /**
     * Resolves a theme attribute to a drawable id, returning -1 when the theme does not define it,
     * and recycles the TypedArray before returning.
     */
    private fun themeResourceId(attr: Int): Int {
        val attrs = requireContext().theme.obtainStyledAttributes(intArrayOf(attr))
        val id = attrs.getResourceId(0, -1)
        attrs.recycle()
        return id
    }

    /**
     * Hides all six sort indicators with INVISIBLE rather than GONE, so the tab row keeps its
     * layout.
     */
    fun hideSortIndicators() {
        view?.findViewById<View>(R.id.viewSortLatest)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.viewSortMostViewd)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.viewSortPopular)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.viewSortLongest)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.viewSortMostDonated)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.viewSortEarliest)?.visibility = View.INVISIBLE
    }

    /**
     * Inflated without attaching to the container; the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)
}
