/*
 * Handles a click in one of two ways, chosen by classId. When classId is 0, target must be a
 * LivePackageAdapter: the click marks value as its selected row and passes that position to the
 * adapter's listener. For any other classId, target must be a ProfileFragment: the click opens
 * PostsListActivity with value sent as the "userId" extra. If target does not match the branch,
 * the cast throws ClassCastException.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.ProfileFragment;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; LivePackageAdapter passes 0.
     */
    public final int classId;
    public final int value;
    public final Object target;

    public ItemClickListener(int val, int id, Object obj) {
        this.classId = id;
        this.target = obj;
        this.value = val;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                LivePackageAdapter adapter = (LivePackageAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // onBindViewHolder compares each row against this field to pick the selected
                // background, so it must be set before the listener is notified.
                adapter.selectedPosition = this.value;
                LivePackageAdapter.OnPackageSelectedListener onPackageSelectedListener = adapter.listener;
                int position = this.value;
                onPackageSelectedListener.onPackageSelected(position);
                return;
            default:
                Fragment fragment = (ProfileFragment) this.target;
                int userId = this.value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getActivity(), PostsListActivity.class);
                intent.putExtra("userId", userId);
                fragment.startActivity(intent);
                return;
        }
    }
}
