/*
 * Dispatches a click to one of three branches, with the meaning of first, second and third set by
 * type. Type 0 opens a sheet showing a shop's address and map position, and type 1 pops up a
 * remove, edit and promote menu for a post. Any other value asks for confirmation before a match
 * is started. Each branch casts the three objects to the classes it needs, so the caller must pass
 * them in the order that branch expects.
 */
package app.callbacks3;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.maps.model.LatLng;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import app.adapters.PostAdapter;
import app.adapters.PostMenuItemClickListener;
import app.dialogs.ShopAddressSheet;
import app.competition.CompetitionPagerAdapter;
import app.widgets.MessageDialog;
import app.competition.StartMatchClickListener;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Shop shop = (Shop) first;
                String markerUrl = (String) second;
                ShopDetailsActivity activity = (ShopDetailsActivity) third;
                // A position is built only when both coordinates are present; otherwise latLng is
                // null, and Gson writes the string "null" for it.
                LatLng latLng = shop.getLatitude() != null && shop.getLongitude() != null
                        ? new LatLng(shop.getLatitude().doubleValue(), shop.getLongitude().doubleValue()) : null;
                String address = shop.getAddress();
                ShopAddressSheet sheet = new ShopAddressSheet();
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                // The position reaches the sheet as JSON text, so whatever reads the latLng
                // argument must parse this form. For a shop at 35.7, 51.4 the argument is
                // {"latitude":35.7,"longitude":51.4}; the lowercase field names are unchanged by
                // the underscore naming policy.
                GsonBuilder builder = new GsonBuilder();
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                builder.enableComplexMapKeySerialization();
                bundle.putString("latLng", builder.create().toJson(latLng));
                bundle.putString("markerUrl", markerUrl);
                sheet.setArguments(bundle);
                // The sheet is shown through the activity's support fragment manager, with no tag.
                sheet.show(activity.getSupportFragmentManager(), null);
                break;
            }
            case 1: {
                PostAdapter adapter = (PostAdapter) first;
                Post post = (Post) second;
                PostAdapter.PostViewHolder holder = (PostAdapter.PostViewHolder) third;
                // The menu is anchored to the clicked view. All three items share group 1 and
                // order 1, so they appear in the order they are added.
                PopupMenu popup = new PopupMenu(adapter.getContext(), view);
                // Item ids 1, 2 and 3 are handled by PostMenuItemClickListener
                popup.getMenu().add(1, 1, 1, R.string.remove);
                popup.getMenu().add(1, 2, 1, R.string.edit);
                popup.getMenu().add(1, 3, 1, R.string.promote);
                popup.setOnMenuItemClickListener(new PostMenuItemClickListener(adapter, post, holder));
                popup.show();
                break;
            }
            default: {
                CompetitionPagerAdapter adapter = (CompetitionPagerAdapter) first;
                Match match = (Match) second;
                View matchView = (View) third;
                // The dialog is hosted by the adapter's host. The StartMatchClickListener it
                // receives is built from the match view, the match and the adapter.
                MessageDialog.showWithDefaults(new MessageDialog(adapter.host), R.string.dialog_start_match,
                        R.string.dialog_start_match_message, new StartMatchClickListener(matchView, match, adapter), null, 24);
                break;
            }
        }
    }
}
