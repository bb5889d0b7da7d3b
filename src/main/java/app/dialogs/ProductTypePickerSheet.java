package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ActionClickListener2;
import app.listeners3.ClickHandler;
import ir.welrovik.app.android.boster.play.R;

/**
 * "Add product" sheet of the shop screens: a physical product (AddProductActivity) or an NFT
 * (AddNFTActivity). Each button's listener opens its screen and closes the sheet.
 */
public final class ProductTypePickerSheet extends ThemedSheet {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_type_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        view.findViewById(R.id.btnPhysical).setOnClickListener(new ClickHandler(4, this));
        view.findViewById(R.id.btnNft).setOnClickListener(new ActionClickListener2(8, this));
    }
}
