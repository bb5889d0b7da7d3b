/*
 * Shows purchasable coin packages as fixed-width cards and tracks which one is selected. Each bind
 * sizes the card from the display width, shows the coins and price, and picks the normal or
 * selected background by comparing the row with selectedPosition. A tap goes to
 * PackageClickListener. That listener records the position, reports the package to listener and
 * redraws every row, so the adapter, its listeners and selectedPosition form one loop.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.PackageSelectListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import java.util.ArrayList;

public final class CoinAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<ir.welrovik.app.android.boster.play.models.Package> items;
    public final PackageSelectedListener listener;
    /**
     * Index of the highlighted card, or -1 when nothing is selected yet. PackageClickListener
     * writes it and onBindViewHolder reads it.
     */
    public int selectedPosition;

    public CoinAdapter(BuyCoinActivity activity, ArrayList items, PackageSelectListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");

        this.activity = activity;
        this.items = items;
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
        ir.welrovik.app.android.boster.play.models.Package item = items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "items[position]");

        coinViewHolder.coinsText.setText(item.getCoins());
        coinViewHolder.priceText.setText(item.getPrice());

        View itemLayout = coinViewHolder.itemLayout;
        Activity activity = this.activity;
        Display display = null;
        // Starts with zero fields. It keeps them only when the activity, its window manager or its
        // display is null.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        if (activity != null) {

            android.view.WindowManager windowManager = activity.getWindowManager();

            if (windowManager != null) {

                display = windowManager.getDefaultDisplay();

                if (display != null)
                    display.getMetrics(displayMetrics);

            }

        }

        // The display's full pixel width, read on every bind.
        int width = displayMetrics.widthPixels;

        Resources resources = null;

        if (this.activity != null)
            resources = this.activity.getResources();

        DisplayMetrics resDisplayMetrics = null;

        if (resources != null)
            resDisplayMetrics = resources.getDisplayMetrics();
        // 32dp converted to pixels with the resource display metrics. At density 2.75 this is 88
        // px.
        int pdg = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32,
                resDisplayMetrics
        );

        width = width - pdg;

        // Fits two and a half cards across the width left after padding. For example, a 1080 px
        // wide display gives 1080 - 88 = 992 px, and 992 / 2.5 = 396.8 truncates to 396 px per
        // card.
        width = (int) (width / 2.5);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        width,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        // These params replace any the layout declared, so the height always wraps its content.
        itemLayout.setLayoutParams(lp);


        View layoutMain = coinViewHolder.layoutMain;
        int iconRes = R.drawable.shape_buy_coin;

        // The background is set in both branches because rows are recycled. Without the else
        // branch, a reused row could keep the selected shape.
        if (selectedPosition == position) {
            iconRes = R.drawable.shape_buy_coin_selected;
            layoutMain.setBackground(
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                            this.activity.getResources(),
                            iconRes,
                            this.activity.getTheme()
                    )
            );
        } else {
            layoutMain.setBackground(
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                            this.activity.getResources(),

                            iconRes,
                            this.activity.getTheme()
                    )
            );
        }

        // Captures this bind's position. It stays correct because each tap calls
        // notifyDataSetChanged, which rebinds every visible row.
        coinViewHolder.layoutMain.setOnClickListener(new PackageClickListener(this, position, item));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_package, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");

        return new CoinViewHolder(view);
    }

    /**
     * Looks up its four child views once, when the holder is created, and keeps them for every
     * later bind. It is an inner class, so each holder also holds a reference to its adapter.
     */
    public final class CoinViewHolder extends RecyclerView.ViewHolder {
        public TextView coinsText;
        public TextView priceText;
        public View layoutMain;

        public View itemLayout;

        public CoinViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.tvCoins);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvCoins)");
            coinsText = (TextView) findViewById;

            findViewById = view.findViewById(R.id.tvPrice);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvPrice)");
            priceText = (TextView) findViewById;

            findViewById = view.findViewById(R.id.layoutMain);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.layoutMain)");
            layoutMain = findViewById;


            findViewById = view.findViewById(R.id.layout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.layout)");
            itemLayout = findViewById;
        }
    }

    /**
     * Called with the package that was just tapped, before the list redraws.
     */
    public interface PackageSelectedListener {
        void onPackageSelected(ir.welrovik.app.android.boster.play.models.Package item);
    }
}
