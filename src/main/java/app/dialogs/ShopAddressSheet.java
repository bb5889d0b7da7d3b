/*
 * Once the view exists the sheet reads its arguments and binds the address text, the map image and
 * the route button. The tap listener captures the parsed position and the address, and builds a
 * geo: URI on each tap, which is offered to the user through an app chooser.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import ir.welrovik.app.android.boster.play.R;

/**
 * A shop's address from its page: the address text, the map image the server gives as
 * "markerUrl", and, when the shop has a position ("latLng" as JSON), a button that opens it in a
 * maps app.
 */
public final class ShopAddressSheet extends ThemedSheet {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_address_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        Bundle arguments = requireArguments();
        final String address = arguments.getString("address");
        ((TextView) view.findViewById(R.id.tvAddress)).setText(address);
        String markerUrl = arguments.getString("markerUrl");
        // Without "markerUrl" no load starts, so imgMap keeps whatever the layout gives it.
        if (markerUrl != null) {
            Glide.with(this).load(markerUrl).into((ImageView) view.findViewById(R.id.imgMap));
        }
        // Gson returns null for a missing or empty "latLng" string; the button is then hidden and
        // binding ends here.
        final LatLng latLng = new Gson().fromJson(arguments.getString("latLng"), LatLng.class);
        View btnRoute = view.findViewById(R.id.btnRoute);
        if (latLng == null) {
            btnRoute.setVisibility(View.GONE);
            return;
        }
        btnRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, latitude 35.7 and longitude 51.4 give "35.7,51.4". That string is
                // used both as the geo: point and as the query, with the encoded address in
                // brackets as its label; a null address becomes an empty label.
                String position = latLng.latitude + "," + latLng.longitude;
                Uri uri = Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(address == null ? "" : address) + ")");
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), getString(R.string.show_on_map)));
            }
        });
    }
}
