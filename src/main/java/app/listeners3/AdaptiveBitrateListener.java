/*
 * Implements two unrelated callbacks over one host object, so the host's type depends on which
 * role the instance is registered in. As a bitrate-adapter listener the host is a
 * LiveCameraPublishActivity. As a swipe-to-refresh listener it is a ShopBasketFragment. Triggering
 * the callback that does not match the host throws ClassCastException.
 */
package app.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pedro.rtplibrary.base.Camera1Base;
import com.pedro.rtplibrary.util.BitrateAdapter;

import app.ui.shop.ShopBasketFragment;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AdaptiveBitrateListener implements BitrateAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

    public final Object host;


    @Override
    public final void onBitrateAdapted(int bitrate) {
        LiveCameraPublishActivity this$0 = (LiveCameraPublishActivity) host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Camera1Base camera1Base = this$0.camera;
        if (camera1Base != null) {
            // The adapted bitrate is applied to the running stream; if camera is null the callback
            // is ignored.
            camera1Base.setVideoBitrateOnFly(bitrate);
        }
    }

    @Override
    public final void onRefresh() {
        ShopBasketFragment this$0 = (ShopBasketFragment) host;
        int defaultCode = ShopBasketFragment.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Pull-to-refresh simply reloads the basket.
        this$0.loadBasket();
    }

    public AdaptiveBitrateListener(Object obj) {
        this.host = obj;
    }
}
