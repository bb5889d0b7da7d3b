/*
 * Click listener reused across product, live and competition screens. onClick dispatches on the
 * type to share a product, toggle a like on a live, open a competition, or open a product page.
 * The sharing and navigation branches only build intents. The like branch reads the checkbox,
 * disables it and sends the like state to the API, with LiveLikeCallback handling the reply.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Ref;

import app.adapters.CompetitionAdapter;
import app.listeners3.LiveLikeCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

/**
 * The type picks both the action and the runtime types of context and item. 0:
 * ProductDetailsActivity with Ref.IntRef. 1: LiveDetailsActivity with Live. 2: CompetitionAdapter with
 * Competition. Anything else: Context with Product. A wrong pairing throws ClassCastException.
 */
public final class ItemClickListener2 implements View.OnClickListener {

    public final int type;
    public final Object context;

    public final Object item;

    public ItemClickListener2(int type, Object context, Object item) {
        this.type = type;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:shareProduct(view);
            break;
            case 1:liveItem(view);
            break;
            case 2:competitionItem(view);
            break;
            default:productItem(view);
            break;
        }
    }


    private void shareProduct(View view) {
        Context activity = (ProductDetailsActivity) this.context;
        // Kotlin's Ref.IntRef is a mutable int holder, so the id is read at click time rather than
        // when the listener was built.
        Ref.IntRef productId = (Ref.IntRef) this.item;
        int initValue = ProductDetailsActivity.INIT_VALUE;
        int id = productId.element;
        Intent intent = new Intent("android.intent.action.SEND");
        // The id fills the format argument of share_product_text; for example, id 42 produces that
        // text with 42 in place.
        String string = activity.getString(R.string.share_product_text, Integer.valueOf(id));
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", string);
        // Wrapping the intent in a chooser asks the user which app to share with each time,
        // instead of using a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_product)));
    }


    private void productItem(View view) {
        Context context = (Context) this.context;
        Product item = (Product) this.item;
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        // If getId returns null, the extra is stored as null.
        intent.putExtra("productId", item.getId());
        context.startActivity(intent);
    }


    private void liveItem(View view) {
        LiveDetailsActivity activity = (LiveDetailsActivity) this.context;
        Live live = (Live) this.item;

        int defaultInt = LiveDetailsActivity.DEFAULT_INT;

        int liked;

        // A CheckBox toggles before its click listener runs, so this is the new state: 1 to like,
        // 0 to unlike.
        liked = (((CheckBox) activity.findCachedViewById(R.id.chkLike)).isChecked()) ? 1 : 0;
        Integer id = live.getId();
        BosterApi apiService = ApiClient.getInstance().getService();

        ((CheckBox) activity.findCachedViewById(R.id.chkLike)).setEnabled(false);
        // The checkbox was disabled just before this call, so a second tap cannot send another
        // request; the string tells the API that the target is a live.
        apiService.setLike(id, liked, "live").enqueue(new LiveLikeCallback(activity, liked));
    }

    private void competitionItem(View view) {
        CompetitionAdapter adapter = (CompetitionAdapter) this.context;
        Competition competition = (Competition) this.item;
        // The adapter's context is used to build and start the intent, since an adapter cannot
        // start an activity itself.
        Intent intent = new Intent(adapter.getContext(), CompetitionDetailsActivity.class);
        // A null competition leaves the extra null instead of throwing.
        intent.putExtra("competitionId", competition != null ? competition.getId() : null);
        adapter.getContext().startActivity(intent);
    }


}
