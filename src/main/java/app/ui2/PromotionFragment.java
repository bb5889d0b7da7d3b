/*
 * Builds the promotions screen: a toolbar with a round profile-picture button and a title, and a
 * ViewPager of three PromotionsFragment tabs with a TabLayout over them. onCreateView only
 * inflates the layout. All the wiring happens in onViewCreated, once the view exists. Every tab is
 * the same fragment class; a "type" argument tells it which list to show. viewCache is emptied
 * when the view is destroyed.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.competition.FragmentTabAdapter;
import app.listeners2.ViewClickListener;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.google.android.material.tabs.TabLayout;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionFragment extends Fragment {

    public static final int CLASS_INIT = 0;
    public LinkedHashMap viewCache;

    public PromotionFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice.
        return inflater.inflate(R.layout.fragment_promotion, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super, once the view hierarchy is gone, so no entry outlives
        // the view it came from.
        viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The toolbar is looked up several times below. Zero content insets let the custom button
        // and title sit flush with the toolbar edges.
        int toolbarId = R.id.toolbar;
        ((Toolbar) view.findViewById(toolbarId)).setContentInsetsAbsolute(0, 0);
        int buttonInit = ToolbarImageButton.DEFAULT_FLAGS;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Toolbar toolbar = (Toolbar) view.findViewById(toolbarId);
        Intrinsics.checkNotNullExpressionValue(toolbar, "view.toolbar");
        // The button is created inside the toolbar with ic_profile as its drawable. Its clicks go
        // to a ViewClickListener bound to this fragment.
        ToolbarImageButton toolbarImageButton = ToolbarImageButton.Factory.create(context, toolbar, R.drawable.ic_profile, 8388611, new ViewClickListener(3, this));
        FragmentActivity activity = requireActivity();
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
        ((com.bumptech.glide.RequestBuilder) requestManager.load(App.Companion.getPreferences().getString("userImage", "")).circleCrop()).into(toolbarImageButton);
        // setPadding takes pixels, so this 8-pixel inset does not scale with screen density.
        toolbarImageButton.setPadding(8, 8, 8, 8);
        FragmentActivity hostActivity = getActivity();
        // The title is added only while the fragment has a host activity; without one, the toolbar
        // shows no title.
        if (hostActivity != null) {
            int titleInit = ToolbarTextView.DEFAULT_ID;
            Toolbar toolbar2 = (Toolbar) view.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar2, "view.toolbar");
            ToolbarTextView.Factory.create(hostActivity, R.string.title_Promotions, toolbar2);
        }
        // Uses the child fragment manager so the tab fragments belong to this fragment and are
        // handled with its lifecycle.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        Fragment promotionsFragment = new PromotionsFragment();
        Bundle bundle = new Bundle();
        // Each tab gets its own Bundle. The three tabs differ only in this "type" value and in
        // their title.
        bundle.putString("type", "view");
        promotionsFragment.setArguments(bundle);
        String viewTitle = getString(R.string.tab_view);
        Intrinsics.checkNotNullExpressionValue(viewTitle, "getString(R.string.tab_view)");
        // The order of addFragment calls sets the tab order: view, then airdrop, then follow.
        fragmentTabAdapter.addFragment(promotionsFragment, viewTitle);
        Fragment promotionsFragment2 = new PromotionsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "airdrop");
        promotionsFragment2.setArguments(bundle2);
        String airdropTitle = getString(R.string.tab_airdrop);
        Intrinsics.checkNotNullExpressionValue(airdropTitle, "getString(R.string.tab_airdrop)");
        fragmentTabAdapter.addFragment(promotionsFragment2, airdropTitle);
        Fragment promotionsFragment3 = new PromotionsFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "follower");
        promotionsFragment3.setArguments(bundle3);
        String followTitle = getString(R.string.tab_Follow);
        Intrinsics.checkNotNullExpressionValue(followTitle, "getString(R.string.tab_Follow)");
        fragmentTabAdapter.addFragment(promotionsFragment3, followTitle);
        ((ViewPager) view.findViewById(R.id.pager)).setAdapter(fragmentTabAdapter);
        ((TabLayout) view.findViewById(R.id.tab)).setupWithViewPager((ViewPager) view.findViewById(R.id.pager));
    }
}
