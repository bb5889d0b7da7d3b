package app.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pedro.rtplibrary.base.Camera1Base;
import com.pedro.rtplibrary.util.BitrateAdapter;

import app.ui.shop.ShopBasketFragment;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

/**
 * Serves two unrelated callbacks. The cast of host depends on which callback fires: bitrate
 * changes need a LiveCameraPublishActivity, and b() needs a ShopBasketFragment.
 */
public final class AdaptiveBitrateListener implements BitrateAdapter.Listener, SwipeRefreshLayout.f_2 {

    public final Object host;


    @Override
    public final void onBitrateAdapted(int bitrate) {
        LiveCameraPublishActivity this$0 = (LiveCameraPublishActivity) host;
        nd.d_2.e(this$0, "this$0");
        Camera1Base camera1Base = this$0.camera;
        // A bitrate change that arrives while camera is null is dropped.
        if (camera1Base != null) {
            camera1Base.setVideoBitrateOnFly(bitrate);
        }
    }

    @Override
    public final void b() {
        ShopBasketFragment this$0 = (ShopBasketFragment) host;
        int defaultCode = ShopBasketFragment.defaultCode;
        nd.d_2.e(this$0, "this$0");
        this$0.loadBasket();
    }

    public AdaptiveBitrateListener(Object obj) {
        this.host = obj;
    }
}
