/*
 * Shows the explore screen: a toolbar with profile, search, notification and chat buttons above a
 * pull-to-refresh list of sections loaded from the server. onViewCreated builds the toolbar
 * buttons, wires the refresh gesture, turns the spinner on and calls loadExplore, which requests
 * the explore page asynchronously. The response callbacks stop the spinner, turn the JSON data
 * into a HomeSectionsController on the rcContent list, and swap the notification and chat icons to
 * their "new" variants when the unread counts are above zero. The notification and chat button
 * fields are shared state that onViewCreated must set before a successful response arrives.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeSectionsController;
import app.listeners.ThemedActivity;
import app.listeners2.ActionClickListener;
import app.listeners2.CaseClickListener;
import app.ui.handlers.SwipeRefreshListener;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.ui.handlers.ActivityClickListener2;
import app.ui.handlers.FormClickListener;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetExplorePageResponse;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public final class ExplorerFragment extends Fragment {
    /**
     * Always 0, set in the static initializer; loadExplore copies it into a local, but getExplore
     * takes no page argument.
     */
    public static final int INITIAL_PAGE;

    /**
     * Emptied in onDestroyView; the constructor allocates it, so that clear never meets null.
     */
    public LinkedHashMap viewCache;
    /**
     * Replaced on each successful load with a controller built from the response data; keeps its
     * previous value when the data is absent, the list view is gone, or parsing fails.
     */
    public HomeSectionsController adapter_explore;

    /**
     * Created in onViewCreated; the success callback rewrites its image from the unread chat count
     * and throws if this is still null.
     */
    public ToolbarImageButton imageToolbarChat;

    /**
     * Created in onViewCreated; the success callback rewrites its image from the unseen
     * notification count and throws if this is still null.
     */
    public ToolbarImageButton imageToolbarNotification;

    /**
     * Enqueues the request on the shared API client and returns at once; results arrive later
     * through the callbacks below, which must cope with the fragment having lost its view or
     * context in the meantime.
     */
    public final void loadExplore() {
        ApiClient.getInstance().getService().getExplore().enqueue(new ApiErrorHandler<GetExplorePageResponse>() {
            @Override
            public final void onResponse(Call<GetExplorePageResponse> call, Response<GetExplorePageResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                super.onResponse(call, response);
                // getView returns null once the view is destroyed, so a late response skips the
                // spinner instead of crashing.
                View view = ExplorerFragment.this.getView();
                SwipeRefreshLayout swipeRefreshLayout = view != null ? (SwipeRefreshLayout) view.findViewById(R.id.swipe) : null;
                if (swipeRefreshLayout != null) {
                    // The spinner was switched on in onViewCreated or by the pull gesture; it is
                    // switched off here whether the call succeeded or not.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public final void onApiSuccess(Response<GetExplorePageResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ExplorerFragment explorerFragment = ExplorerFragment.this;
                GetExplorePageResponse body = response.body();
                int initialPage = ExplorerFragment.INITIAL_PAGE;
                // A null context means the fragment is detached, so the whole update is skipped,
                // icons included; requireContext below would otherwise throw.
                if (explorerFragment.getContext() != null) {
                    if ((body != null ? body.getData() : null) != null) {
                        View view = explorerFragment.getView();
                        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.rcContent) : null;
                        if (recyclerView != null) {
                            try {
                                View view2 = explorerFragment.getView();
                                // The data string must hold a JSON array, each element becoming
                                // one section. A malformed string throws JSONException, which is
                                // only printed and leaves the previous controller in place.
                                explorerFragment.adapter_explore = new HomeSectionsController(new JSONArray(body.getData()), view2 != null ? (RecyclerView) view2.findViewById(R.id.rcContent) : null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A null count leaves the icon unchanged; a count of 3 selects
                    // ic_notification_new and 0 selects ic_notification, each resolved through the
                    // current theme so the drawable follows it.
                    if ((body != null ? body.getUnseenNotificationsCount() : null) != null) {
                        androidx.appcompat.widget.AppCompatImageView notificationIcon = explorerFragment.imageToolbarNotification;
                        // Guards against a response arriving before onViewCreated has created the
                        // button.
                        if (notificationIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgToolbarNotification");
                            throw null;
                        }
                        TypedArray notificationAttributes = explorerFragment.requireContext().getTheme()
                                .obtainStyledAttributes(new int[]{body.getUnseenNotificationsCount().intValue() > 0 ? R.attr.ic_notification_new : R.attr.ic_notification});
                        Intrinsics.checkNotNullExpressionValue(notificationAttributes, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
                        // -1 is the value returned when the theme does not define the attribute.
                        notificationIcon.setImageResource(notificationAttributes.getResourceId(0, -1));
                        // The TypedArray must be recycled after reading; the chat icon below
                        // follows the same pattern.
                        notificationAttributes.recycle();
                    }
                    // Same rule as for notifications: above zero shows ic_chat_new, zero or below
                    // shows ic_chat, null changes nothing.
                    if ((body != null ? body.getUnreadChatMessagesCount() : null) != null) {
                        androidx.appcompat.widget.AppCompatImageView chatIcon = explorerFragment.imageToolbarChat;
                        if (chatIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgToolbarChat");
                            throw null;
                        }
                        TypedArray chatAttributes = explorerFragment.requireContext().getTheme()
                                .obtainStyledAttributes(new int[]{body.getUnreadChatMessagesCount().intValue() > 0 ? R.attr.ic_chat_new : R.attr.ic_chat});
                        Intrinsics.checkNotNullExpressionValue(chatAttributes, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
                        chatIcon.setImageResource(chatAttributes.getResourceId(0, -1));
                        chatAttributes.recycle();
                    }
                }
            }

            @Override
            public final void onApiError(EnhancedResponse response) {
                ThemedActivity themedActivity;
                FragmentActivity activity = ExplorerFragment.this.getActivity();
                // The error is handed on only when the host is a ThemedActivity; with any other
                // host, or none after detaching, it is not reported here.
                if (activity instanceof ThemedActivity) {
                    themedActivity = (ThemedActivity) activity;
                } else {
                    themedActivity = null;
                }
                if (themedActivity != null) {
                    themedActivity.handleErrorResponse(response);
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_explorer, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Toolbar) view.findViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        // Each toolbar button is built the same way, from a context, the toolbar, an icon, a
        // gravity and a click listener.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Toolbar profileToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(profileToolbar, "view.toolbar");
        // 8388611 is Gravity.START, 8388613 is Gravity.END
        ToolbarImageButton imageToolbarProfile = ToolbarImageButton.Factory.create(context, profileToolbar, R.drawable.ic_profile, 8388611, new ActivityClickListener2(6, this));
        FragmentActivity activity = requireActivity();
        // The profile image URL comes from shared preferences under "userImage"; Glide is bound to
        // the host activity and crops the image to a circle.
        RequestManager requestManager = Glide.with(activity);
        ((RequestBuilder) requestManager.load(App.ShopPreferences.getPreferences().getString("userImage", "")).circleCrop()).into(imageToolbarProfile);
        // Padding is in pixels, 8 on each side.
        imageToolbarProfile.setPadding(8, 8, 8, 8);
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        Toolbar searchToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(searchToolbar, "view.toolbar");
        // Only the search button is tinted; the notification and chat buttons keep their themed
        // icons.
        ToolbarImageButton.Factory.create(context2, searchToolbar, R.drawable.ic_search, 8388613, new CaseClickListener(this, 4)).applyTint();
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "view.toolbar");
        // Starts with the plain notification icon from the theme; the success callback in
        // loadExplore may later swap it.
        TypedArray typedArrayObtainStyledAttributes = requireContext().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.ic_notification});
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
        // The reference is kept so the response callback can change the image.
        this.imageToolbarNotification = ToolbarImageButton.Factory.create(context3, toolbar, typedArrayObtainStyledAttributes.getResourceId(0, -1), 8388613, new ActionClickListener(this, 6));
        typedArrayObtainStyledAttributes.recycle();
        Context context4 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "view.context");
        Toolbar toolbar2 = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "view.toolbar");
        TypedArray typedArrayObtainStyledAttributes2 = requireContext().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.ic_chat});
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes2, "context.theme.obtainStyl\u2026es(intArrayOf(attribute))");
        // Kept, like the notification button, so the response callback can swap in ic_chat_new.
        this.imageToolbarChat = ToolbarImageButton.Factory.create(context4, toolbar2, typedArrayObtainStyledAttributes2.getResourceId(0, -1), 8388613, new FormClickListener(5, this));
        typedArrayObtainStyledAttributes2.recycle();
        FragmentActivity hostActivity = getActivity();
        // The title is added only while the fragment is attached to an activity.
        if (hostActivity != null) {
            Toolbar toolbar3 = (Toolbar) view.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar3, "view.toolbar");
            ToolbarTextView.Factory.create(hostActivity, R.string.app_name, toolbar3);
        }
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe)).setOnRefreshListener(new SwipeRefreshListener(1, this));
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe)).setRefreshing(true);
        // The spinner was switched on just above; onResponse in loadExplore switches it off.
        loadExplore();
    }

    static {
        INITIAL_PAGE = 0;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ExplorerFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }
}
