/*
 * Binds a list of LivePackage items to coin-package rows. Each row shows the duration, the
 * original and discounted coin counts, and a whole-number discount percentage. onBindViewHolder
 * attaches an ItemClickListener (classId 0) to each row. On a click, that listener writes the
 * row's position into selectedPosition and calls listener.onPackageSelected. Later binds read
 * selectedPosition to decide which row gets the selected background.
 */
package adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.LivePackage;

import java.util.ArrayList;

import app.live.PackageSelectListener;

import kotlin.jvm.internal.Intrinsics;

import app.imageloader.AppUtils;

public final class LivePackageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<LivePackage> packages;
    public final OnPackageSelectedListener listener;
    /**
     * Index of the chosen row. The constructor sets it to -1, which matches no position, so no row
     * starts out highlighted.
     */
    public int selectedPosition;


    public LivePackageAdapter(ArrayList packages, Context context, PackageSelectListener packageSelectListener) {
        this.packages = packages;
        this.context = context;
        this.listener = packageSelectListener;
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return packages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_package, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PackageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PackageViewHolder holder = (PackageViewHolder) viewHolder;
        // The list is read by position on each bind, so packages must hold at least getItemCount()
        // entries and have no nulls (the null check below throws on null).
        Object element = this.packages.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "items[position]");
        LivePackage item = (LivePackage) element;
        Integer discountedCoins = item.getDiscountedCoins();
        Integer coins = item.getCoins();
        // Stays 0 when either price is missing or coins is 0. This prevents division by zero and
        // also hides the badge below.
        int discount = 0;
        if (!(discountedCoins == null || coins == null || coins.intValue() == 0)) {
            // The integer division truncates. With coins 200 and discountedCoins 150: (50 * 100) /
            // 200 = 25. With coins 3 and discountedCoins 2: 100 / 3 = 33. A discounted price above
            // coins gives a negative value.
            discount = ((coins.intValue() - discountedCoins.intValue()) * 100) / coins.intValue();
        }
        TextView nameView = (TextView) holder.itemView.findViewById(R.id.tvName);
        nameView.setText(item.getDurationText());
        TextView coinsView = (TextView) holder.itemView.findViewById(R.id.tvCoins);
        coinsView.setText(AppUtils.INSTANCE.formatNumber(item.getCoins()));
        TextView discountedCoinsView = (TextView) holder.itemView.findViewById(R.id.tvDiscountedCoins);
        discountedCoinsView.setText(AppUtils.INSTANCE.formatNumber(item.getDiscountedCoins()));
        TextView discountView = (TextView) holder.itemView.findViewById(R.id.tvDiscount);
        // The percentage is put into the R.string.percent format, so the layout text depends on
        // that resource's placeholder.
        discountView.setText(this.context.getString(R.string.percent, Integer.valueOf(discount)));
        // This lookup and the next both return the same tvCoins view used above, so the paint flag
        // lands on the original-price text.
        TextView struckCoinsView = (TextView) holder.itemView.findViewById(R.id.tvCoins);
        TextView flaggedCoinsView = (TextView) holder.itemView.findViewById(R.id.tvCoins);
        // strike through the original price
        struckCoinsView.setPaintFlags(flaggedCoinsView.getPaintFlags() | 16);
        // tvCoins is looked up again here. The discount == 0 check below hides both the original
        // price and the badge, leaving only the discounted price when there is no saving.
        TextView shownCoinsView = (TextView) holder.itemView.findViewById(R.id.tvCoins);
        // Both branches set visibility because holders are recycled: a badge hidden for one
        // package would otherwise stay hidden for the next.
        if (discount == 0) {
            shownCoinsView.setVisibility(View.GONE);
            TextView hiddenDiscountView = (TextView) holder.itemView.findViewById(R.id.tvDiscount);
            hiddenDiscountView.setVisibility(View.GONE);
        } else {
            shownCoinsView.setVisibility(View.VISIBLE);
            TextView shownDiscountView = (TextView) holder.itemView.findViewById(R.id.tvDiscount);
            shownDiscountView.setVisibility(View.VISIBLE);
        }
        ((LinearLayout) holder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(new ItemClickListener(position, 0, this));
        int selectedPosition = this.selectedPosition;
        // The else branch always runs when this test fails, so each bind sets exactly one of the
        // two backgrounds and no background carries over from a recycled holder.
        if (selectedPosition == position) {
            int backgroundRes = R.drawable.shape_buy_coin_selected;
            LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.layoutMain);
            Resources resources = this.context.getResources();
            Resources.Theme theme = this.context.getTheme();
            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, backgroundRes, theme);
            layout.setBackground(drawable);
        } else if (selectedPosition != position) {
            int backgroundRes = R.drawable.shape_buy_coin;
            LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.layoutMain);
            Resources resources = this.context.getResources();
            Resources.Theme theme = this.context.getTheme();
            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, backgroundRes, theme);
            layout.setBackground(drawable);
        }
    }

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {

        public PackageViewHolder(View view) {
            super(view);
        }
    }

    public interface OnPackageSelectedListener {
        void onPackageSelected(int position);
    }
}
