/*
 * Handles a tap on a package. It stores the tapped package's id as the fragment's
 * selectedPackageId, then redraws every row of the fragment's adapter.
 */
package app.live;

import androidx.recyclerview.widget.RecyclerView;

import adapters.LivePackageAdapter;

import ir.welrovik.app.android.boster.play.models.LivePackage;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSelectListener implements LivePackageAdapter.OnPackageSelectedListener {
    public final LivePackagesFragment fragment;

    public PackageSelectListener(LivePackagesFragment livePackagesFragment) {
        this.fragment = livePackagesFragment;
    }

    @Override
    public final void onPackageSelected(int i) {
        LivePackagesFragment livePackagesFragment = this.fragment;
        ArrayList<LivePackage> packages = livePackagesFragment.packages;
        // packages is set in onViewCreated before this listener's adapter is created, so it is
        // non-null here. Position i must index that same list.
        Intrinsics.checkNotNull(packages);
        livePackagesFragment.selectedPackageId = packages.get(i).getId();
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
