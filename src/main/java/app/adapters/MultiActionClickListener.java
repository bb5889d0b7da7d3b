/*
 * One click handler serving two unrelated buttons, chosen by kind. Kind 0 expects a notification
 * view holder and a notification, and asks the holder to handle the "reject" action. Any other
 * kind expects a competition registration fragment and a competition, and opens a registration
 * sheet carrying the fragment's competition id. Owner and item are stored as Object and cast on
 * click, so a kind paired with the wrong objects throws ClassCastException.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import app.dialogs.RegisterIndividualCompModal;
import app.dialogs.RegisterTeamCompModal;
import app.dialogs.ThemedSheet;
import app.ui.competition.CompetitionRegisterFragment;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.Notification;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the notification branch; every other value selects the competition branch.
     */
    public final int kind;
    public final Object owner;
    public final Object item;

    public MultiActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                final NotificationAdapter.ViewHolder owner = (NotificationAdapter.ViewHolder) this.owner;
                final Notification item = (Notification) this.item;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.handleAction(item, "reject");
                return;
            }
            default: {
                final CompetitionRegisterFragment owner = (CompetitionRegisterFragment) this.owner;
                final Competition item = (Competition) this.item;
                int flag = CompetitionRegisterFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String type = item.getType();
                // With no competition id the click does nothing, since neither sheet could be
                // given its argument.
                if (owner.competitionId != null) {
                    ThemedSheet modal;
                    // Example: type "team20" opens RegisterTeamCompModal, while a null type or any
                    // other value such as "solo" opens RegisterIndividualCompModal.
                    if (type == null || !Intrinsics.areEqual(type, "team20")) {
                        Integer num = owner.competitionId;
                        Intrinsics.checkNotNull(num);
                        int intValue = num.intValue();
                        modal = new RegisterIndividualCompModal();
                        Bundle bundle = new Bundle();
                        // Both sheets receive the id under the same "competitionId" key.
                        bundle.putInt("competitionId", intValue);
                        modal.setArguments(bundle);
                    } else {
                        Integer num2 = owner.competitionId;
                        Intrinsics.checkNotNull(num2);
                        int intValue2 = num2.intValue();
                        modal = new RegisterTeamCompModal();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("competitionId", intValue2);
                        modal.setArguments(bundle2);
                    }
                    // The chosen sheet is shown through the parent fragment manager with no tag.
                    modal.show(owner.getParentFragmentManager(), null);
                    return;
                }
            }
        }
    }
}
