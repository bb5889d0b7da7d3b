package app.callbacks3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopsListResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;

import java.util.ArrayList;

import nd.Intrinsics;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

/**
 * Replaces MapActivity's shops and map markers with those in the shops-list response.
 */
public final class ShopsListCallback extends ApiErrorHandler {
    public final MapActivity activity;

    public ShopsListCallback(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onResponse(mf.b_2<GetShopsListResponse> apiCall, mf.f0_2<GetShopsListResponse> apiResponse) {
        super.onResponse(apiCall, apiResponse);
        LoadingDialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(mf.f0_2<GetShopsListResponse> apiResponse) {
        MapActivity activity = this.activity;
        GetShopsListResponse getShopsListResponse = apiResponse.b;
        if (getShopsListResponse != null) {
            // Old markers and shops are cleared before the new list goes in, so each response
            // replaces the map content instead of adding to it.
            for (a7.a_2 marker : activity.markers) {
                marker.a();
            }
            activity.markers.clear();
            activity.shops.clear();
            // A null or empty list leaves the map with no shop markers.
            if (getShopsListResponse.getShops() != null && getShopsListResponse.getShops().size() > 0) {
                activity.shops.addAll(getShopsListResponse.getShops());
                for (Shop shop : activity.shops) {
                    y6.a_2 googleMap = activity.googleMap;
                    a7.a_2 shopMarker;
                    if (googleMap != null) {
                        a7.b_2 markerOptions = new a7.b_2();
                        // Every shop needs both coordinates. A null value fails at the unboxing
                        // below.
                        Double latitude = shop.getLatitude();
                        Intrinsics.c(latitude);
                        double latitudeValue = latitude;
                        Double longitude = shop.getLongitude();
                        Intrinsics.c(longitude);
                        double longitudeValue = longitude;
                        markerOptions.d = new LatLng(latitudeValue, longitudeValue);
                        markerOptions.g = androidx.savedstate.a_2.d();
                        shopMarker = googleMap.a(markerOptions);
                    } else {
                        shopMarker = null;
                    }
                    // This is overwritten for each shop, so after the loop selectedMarker holds
                    // the last shop's marker.
                    activity.selectedMarker = shopMarker;
                    ArrayList<a7.a_2> arrayList = activity.markers;
                    Intrinsics.c(shopMarker);
                    arrayList.add(shopMarker);
                    a7.a_2 selectedMarker = activity.selectedMarker;
                    if (selectedMarker == null) {
                        continue;
                    }
                    // tags the marker with the shop id
                    Integer id = shop.getId();
                    try {
                        // If this throws, the exception propagates out of the loop, and the
                        // remaining shops get no marker.
                        selectedMarker.a.b6(new l6.d_2<>(id));
                    } catch (RemoteException e) {
                        throw new a7.c_2(e);
                    }
                }
            }
        } else {
            // A null body leaves the previous markers and shops in place.
            int initValue = MapActivity.INIT_VALUE;
            activity.getClass();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }
}
