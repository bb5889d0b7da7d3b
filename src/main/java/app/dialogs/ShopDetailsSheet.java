/*
 * Binds the name, address and image from the arguments when the view is created. The show-shop
 * button gets ActionClickListener kind 2 together with this sheet and the shop's id.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.adapters.ActionClickListener;
import ir.welrovik.app.android.boster.play.R;

/**
 * Summary of a shop picked on the map (arguments "id", "name", "address", "imageUrl"); its button
 * opens the shop's page.
 */
public final class ShopDetailsSheet extends ThemedSheet {
    public static final int NO_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_details_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.tvName)).setText(arguments.getString("name"));
        ((TextView) view.findViewById(R.id.tvAddress)).setText(arguments.getString("address"));
        String imageUrl = arguments.getString("imageUrl");
        // Without "imageUrl" no load starts, so imgShop keeps the layout's own image.
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into((ImageView) view.findViewById(R.id.imgShop));
        }
        // Bundle.getInt returns 0 when "id" is absent, so the listener would then receive shop id
        // 0.
        view.findViewById(R.id.btnShowShop).setOnClickListener(new ActionClickListener(2, this, arguments.getInt("id")));
    }
}
