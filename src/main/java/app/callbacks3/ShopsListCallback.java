/*
 * Redraws the shop markers on a MapActivity's GoogleMap from a shops-list response. onResponse and
 * onFailure defer to ApiErrorHandler and then dismiss the activity's loading dialog if one is set.
 * On a success body, the old markers are removed from the map and both the marker and shop lists
 * are cleared. Each returned shop is then added to the activity's shops list and gets a default
 * marker at its coordinates, tagged with the shop id. Error bodies go to handleErrorResponse.
 */
package app.callbacks3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopsListResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Response;
import retrofit2.Call;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class ShopsListCallback extends ApiErrorHandler<GetShopsListResponse> {
    public final MapActivity activity;

    public ShopsListCallback(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onResponse(Call<GetShopsListResponse> apiCall, Response<GetShopsListResponse> apiResponse) {
        super.onResponse(apiCall, apiResponse);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<GetShopsListResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<GetShopsListResponse> apiResponse) {
        MapActivity activity = this.activity;
        GetShopsListResponse getShopsListResponse = apiResponse.body();
        if (getShopsListResponse != null) {
            // Each marker is removed from the map before the list is cleared, so stale pins do not
            // stay visible.
            for (Marker marker : activity.markers) {
                marker.remove();
            }
            activity.markers.clear();
            activity.shops.clear();
            // A null or empty shop list leaves the map with no markers and the shops list empty.
            if (getShopsListResponse.getShops() != null && getShopsListResponse.getShops().size() > 0) {
                activity.shops.addAll(getShopsListResponse.getShops());
                for (Shop shop : activity.shops) {
                    GoogleMap googleMap = activity.googleMap;
                    Marker shopMarker;
                    // Without a map, no marker is created and the shop only goes into the shops
                    // list.
                    if (googleMap != null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        Double latitude = shop.getLatitude();
                        // A shop with a null latitude or longitude makes checkNotNull throw. That
                        // stops the loop and leaves the later shops without markers.
                        Intrinsics.checkNotNull(latitude);
                        double latitudeValue = latitude;
                        Double longitude = shop.getLongitude();
                        Intrinsics.checkNotNull(longitude);
                        double longitudeValue = longitude;
                        markerOptions.position(new LatLng(latitudeValue, longitudeValue));
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
                        shopMarker = googleMap.addMarker(markerOptions);
                    } else {
                        shopMarker = null;
                    }
                    // selectedMarker is overwritten for each shop, so after the loop it holds the
                    // last shop's marker, or null when the map was missing.
                    activity.selectedMarker = shopMarker;
                    ArrayList<Marker> arrayList = activity.markers;
                    if (shopMarker != null) {
                        arrayList.add(shopMarker);
                    }
                    Marker selectedMarker = activity.selectedMarker;
                    if (selectedMarker == null) {
                        continue;
                    }
                    // tags the marker with the shop id
                    Integer id = shop.getId();
                    selectedMarker.setTag(id);
                }
            }
        } else {
            // A success response without a body changes nothing on the map.
            int initValue = MapActivity.INIT_VALUE;
            activity.getClass();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }
}
