/*
 * Opens ClanDetailsActivity for the tapped clan, passing its id under the "clanId" extra. The
 * adapter reference is only checked for null; the context captured at bind time starts the
 * activity.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Clan;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClanClickListener implements View.OnClickListener {

    public final ClanAdapter owner;
    public final Context context;
    public final Clan clan;

    public ClanClickListener(ClanAdapter adapter, Context context, Clan clan) {
        this.owner = adapter;
        this.context = context;
        this.clan = clan;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClanAdapter adapter = this.owner;
        Context context = this.context;
        Clan clan = this.clan;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(clan, "$clan");

        Intrinsics.checkNotNullExpressionValue(context, "context");
        Integer id = clan.getId();
        Intent intent = new Intent(context, ClanDetailsActivity.class);
        // An Integer argument resolves to the Serializable overload of putExtra, so the extra is
        // stored as a boxed value and may be null.
        intent.putExtra("clanId", id);
        context.startActivity(intent);
    }

}
