/*
 * Chooses one of three navigation actions on click by the integer kind fixed at construction,
 * casting the untyped target and payload to the types that kind expects. Kind 0 opens
 * AddBankAccountActivity with the auth step serialized to JSON. Kind 1 opens the details screen
 * for a shop. Any other kind opens a string link through AppUtils, using the grid item view's
 * context. A mismatch between kind and the objects passed only shows up as a ClassCastException
 * when the view is tapped.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import app.adapters.ShopListAdapter;
import app.home.TextGridItemView;
import app.imageloader.AppUtils;
import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBankAccountActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class StepClickListener implements View.OnClickListener {

    public final int kind;// 0 - bank account step, 1 - shop item, otherwise - link
    /**
     * Cast on click to AuthenticationActivity for kind 0, ShopListAdapter for kind 1, and
     * TextGridItemView for any other kind.
     */
    public final Object target;
    public final Object payload;

    public StepClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:
            {
                AuthenticationActivity activity = (AuthenticationActivity) target;
                AuthStep step = (AuthStep) payload;

                Intent intent = new Intent(activity, AddBankAccountActivity.class);
                // These settings are the same ones used for the birth certificate step, so a
                // reader of the "authStep" extra needs the same snake_case naming and date format.
                GsonBuilder builder = new GsonBuilder();
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                builder.serializeNulls();
                intent.putExtra("authStep", builder.create().toJson(step));
                activity.startActivity(intent);
                break;
            }
            case 1:
            {
                ShopListAdapter adapter = (ShopListAdapter) target;
                Shop shop = (Shop) payload;
                Intent intent = new Intent(adapter.getContext(), ShopDetailsActivity.class);
                // A null shop still opens the details screen, with a null shopId extra.
                intent.putExtra("shopId", shop == null ? null : shop.getId());
                adapter.getContext().startActivity(intent);
                break;
            }
            default:{
                TextGridItemView itemView = (TextGridItemView) target;
                // For the default kind the payload must be a String; it is passed to openLink
                // unchanged.
                String link = (String) payload;
                AppUtils.openLink(itemView.getContext(), link);
                break;
            }
        }

    }
}
