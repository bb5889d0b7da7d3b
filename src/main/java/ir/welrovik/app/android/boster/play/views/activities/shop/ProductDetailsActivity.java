/*
 * Sets up a product page from a product id taken from the intent. It also adds toolbar buttons for
 * back, basket and share and wires an add-to-basket button. A page listener drives the image
 * pager's indicator. The product id sits in a shared Ref.IntRef that both the share and
 * add-to-basket listeners hold, and it is fixed before any of them can run. Fetching the details
 * starts a loading dialog, and the response is handled by ProductDetailsCallback2.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ThemedActivity;

import app.network.ApiClient;
import app.network.BosterApi;

import app.callbacks3.ItemClickListener2;
import app.callbacks3.ProductActionListener;
import app.callbacks3.ProductDetailsCallback2;

import app.listeners2.ActivityClickListener2;
import app.listeners2.ListActionClickListener;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.PageIndicator;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import retrofit2.Call;

public final class ProductDetailsActivity extends ThemedActivity {
    public static final int INIT_VALUE;
    public LinkedHashMap viewCache;

    static {
        INIT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_product_details);

        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);

        int defaultFlags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar buttonToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarImageButton.Factory
                .create(
                        this, buttonToolbar, R.drawable.ic_back, 8388611, new ActivityClickListener2(2, this)
                )
                .applyTint();

        // A mutable holder lets the listeners built below share the one product id worked out
        // here.
        Ref.IntRef productRef = new Ref.IntRef();
        productRef.element = this.getIntent().getIntExtra("productId", -1);

        // Without a numeric "productId" extra, a string "id" extra is parsed. checkNotNull throws
        // if that extra is not a string, and parseInt throws on text that is not a number.
        if (productRef.element == -1 && this.getIntent().hasExtra("id")) {
            String id = this.getIntent().getStringExtra("id");
            Intrinsics.checkNotNull(id);
            productRef.element = Integer.parseInt(id);
        }

        buttonToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarImageButton.Factory
                .create(
                        this, buttonToolbar, R.drawable.ic_basket, 8388613, new ListActionClickListener(2, this)
                )
                .applyTint();

        buttonToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarImageButton.Factory
                .create(
                        this, buttonToolbar, R.drawable.ic_share, 8388613, new ItemClickListener2(0, this, productRef)
                )
                .applyTint();

        ((Button) this.findCachedViewById(R.id.btnAddToBasket))
                .setOnClickListener(new ProductActionListener(0, this, productRef));

        ViewPager pager = (ViewPager) this.findCachedViewById(R.id.pager);

        pager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public final void onPageScrollStateChanged(int state) {
                    }

                    // Both calls pass the indicator the page being scrolled from and how far the
                    // scroll has gone, so the indicator can follow the swipe continuously.
                    @Override
                    public final void onPageScrolled(int position, float fraction, int positionOffsetPixels) {
                        ((PageIndicator) findCachedViewById(R.id.indicator)).setPercent(fraction);
                        ((PageIndicator) findCachedViewById(R.id.indicator)).setCurrentPage(position);
                    }

                    @Override
                    public final void onPageSelected(int state) {
                    }
                });

        int productId = productRef.element;
        // progressHelper is set before the request is sent, where the response callback can reach
        // it through the activity.
        progressHelper = LoadingDialog.Factory.create(
                (CoordinatorLayout) findCachedViewById(R.id.rootView), false
        );

        BosterApi api = ApiClient.getInstance().getService();
        Call call = api.getProductDetails(productId);
        // The callback gets only the activity; filling the pager and other views is left to it.
        call.enqueue(new ProductDetailsCallback2(this));
    }

    public ProductDetailsActivity() {
        this.viewCache = new LinkedHashMap();
    }

    // Looks up a view by id once and keeps it for later calls
    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
