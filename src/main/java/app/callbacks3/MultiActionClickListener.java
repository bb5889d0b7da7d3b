/*
 * Routes a click by an integer kind fixed at construction, casting owner and item in each branch.
 * Kind 0 opens an Order's payment address with an ACTION_VIEW intent from an OrderDetailsActivity.
 * Kind 1 shows an OthersProfileModal over a UserDetailsActivity for the user id held in a Kotlin
 * IntRef. Any other kind removes a File from an ImageAdapter's files list and refreshes the
 * adapter.
 */
package app.callbacks3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import adapters.ImageAdapter;
import app.dialogs.OthersProfileModal;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import java.io.File;

import kotlin.jvm.internal.Ref;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public MultiActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 opens the payment page, 1 shows the user's profile, any other kind removes an image
        switch (kind) {
            case 0:
                Order order = (Order) owner;
                OrderDetailsActivity orderActivity = (OrderDetailsActivity) item;
                int i = OrderDetailsActivity.INIT_VALUE;
                // The payment address is parsed as a URI, so whichever app handles its scheme,
                // such as a browser for http links, is started.
                orderActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(order.getPaymentAddress())));
                break;
            case 1:
                Ref.IntRef userId = (Ref.IntRef) owner;
                final UserDetailsActivity userActivity = (UserDetailsActivity) item;
                int i2 = UserDetailsActivity.INIT_VALUE;
                int i3 = OthersProfileModal.DEFAULT_VALUE;
                Integer num = (Integer) userId.element;
                OthersProfileModal othersProfileModal = new OthersProfileModal();
                Bundle b = new Bundle();
                // With a null id the modal still opens, but without a userId argument.
                if (num != null) {
                    b.putInt("userId", num.intValue());
                }
                othersProfileModal.setArguments(b);
                othersProfileModal.show(userActivity.getSupportFragmentManager(), null);
                break;
            default:
                ImageAdapter imageAdapter = (ImageAdapter) owner;
                File file = (File) item;
                // remove drops the first equal File. If none matches, the list is unchanged but
                // the adapter still refreshes.
                imageAdapter.files.remove(file);
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }
}
