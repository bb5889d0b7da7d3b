/*
 * Handles a click in one of two ways chosen by kind, with holder, context and payload cast to the
 * types that branch expects. Kind 0 reads the comment typed into an EditText and enqueues an
 * addLiveComment request for the service's live, handing the text field and send button to
 * CommentCallback. Any other kind opens ShopDetailsActivity for the shop held in payload. A kind
 * paired with objects of the wrong types fails with ClassCastException when the click arrives.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import adapters.ShopAdapter;

import app.network.ApiClient;
import app.network.BosterApi;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the live comment branch; every other value selects the shop branch.
     */
    public final int kind;
    public final Object holder;
    public final Object context;
    public final Object payload;

    public ActionClickListener(Object holder, Object context, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EditText editText = (EditText) holder;
                ImageView imageView = (ImageView) context;
                OnScreenControllerService service = (OnScreenControllerService) payload;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // Stays null when there is no EditText or it has no text, and null is then passed
                // to addLiveComment as the comment.
                String str = null;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        str = text.toString();
                    }
                }
                // The text field and the send button are both disabled before the request is
                // enqueued, so no second send can start from them while it runs; both views are
                // then handed to CommentCallback.
                if (editText != null) {
                    editText.setEnabled(false);
                }

                imageView.setEnabled(false);

                BosterApi apiService = ApiClient.getInstance().getService();
                Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                BosterApi.Defaults.addLiveComment(apiService, service.liveId, str).enqueue(new CommentCallback(editText, imageView));
                break;
            }
            default: {
                ShopAdapter adapter = (ShopAdapter) holder;
                Context context = (Context) this.context;
                Shop item = (Shop) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Integer id = item.getId();
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", id);
                context.startActivity(intent);
                break;
            }
        }
    }
}
