/*
 * Routes a click to one of nine actions chosen by kind, casting owner to the type that action
 * expects, so a kind paired with the wrong owner fails with ClassCastException on click. The
 * actions stop the on-screen streaming service, open a removal dialog for selected user chats,
 * show a clan popup menu whose items depend on ownerId, close one of two activities, start signup,
 * start image cropping, advance a competition pager, or open the profile.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.NftsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveScreenPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;

import java.util.ArrayList;

import adapters.ChatsAdapter;
import chatmodels.ChatDialog;
import app.ui.ClanMenuListener;
import app.dialogs.RemoveChatAlertModalFragment;
import app.ui2.HomeFragment;
import app.competition.CompetitionPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 pick a case below; any other value opens the profile from a HomeFragment.
     */
    public final int kind;
    public final Object owner;

    public MenuClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OnScreenControllerService service = (OnScreenControllerService) owner;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intent intent = new Intent("StopStream");
                // The StopStream broadcast is sent through the local broadcast manager before
                // stopSelf, so in-app receivers registered for StopStream are told the stream is
                // ending.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(intent);
                service.stopSelf();
                break;
            }
            case 1: {
                ChatsListActivity activity = (ChatsListActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ChatsAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // Collect the ids of the selected user chats
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (ChatDialog item : (ArrayList<ChatDialog>) adapter.items) {
                        String targetType = item.targetType;
                        // A null targetType is treated as empty, so such a chat never matches
                        // "user" and is skipped, as are chats that are not selected.
                        if (targetType == null) {
                            targetType = "";
                        }
                        if (!Intrinsics.areEqual(targetType, "user") || !item.selected) {
                            continue;
                        }
                        String id = item.id;
                        // Selected user chats with a null id are left out, so the list can be
                        // shorter than the selection, or empty.
                        if (id != null) {
                            arrayList.add(id);
                        }
                    }
                    RemoveChatAlertModalFragment removeChatAlertModalFragment = new RemoveChatAlertModalFragment();
                    Bundle bundle = new Bundle();
                    // The dialog receives the ids under "targetId" and the fixed type "user"; with
                    // nothing selected it is still shown, with an empty list.
                    bundle.putStringArrayList("targetId", arrayList);
                    bundle.putString("targetType", "user");
                    removeChatAlertModalFragment.setArguments(bundle);
                    removeChatAlertModalFragment.show(activity.getSupportFragmentManager(), null);
                    break;
                } else {
                    // A null adapter means the activity's adapter was never initialised, and this
                    // throws instead of showing the dialog.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 2: {
                ClanDetailsActivity activity = (ClanDetailsActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                PopupMenu popupMenu = new PopupMenu(activity, view);
                // Items are only added when the activity has a clan and an ownerId; otherwise the
                // menu is shown with no items.
                if (activity.clan != null) {
                    Integer ownerId = activity.ownerId;
                    if (ownerId != null) {
                        // The thresholds stack: ownerId 5 or more gives edit, add member and
                        // leave; 3 or 4 gives add member and leave; below 3 gives leave only.
                        if (ownerId.intValue() >= 5) {
                            // Item ids 0, 1 and 2 are what the menu item click listener receives
                            // for edit, add member and leave.
                            popupMenu.getMenu().add(1, 0, 1, R.string.edit_clan);
                        }

                        Integer ownerId1 = activity.ownerId;
                        Intrinsics.checkNotNull(ownerId1);
                        if (ownerId1.intValue() >= 3) {
                            popupMenu.getMenu().add(1, 1, 1, R.string.add_member);
                        }
                        popupMenu.getMenu().add(1, 2, 1, R.string.leave_clan);
                    }
                }
                popupMenu.setOnMenuItemClickListener(new ClanMenuListener(activity));
                popupMenu.show();
                break;
            }
            case 3: {
                NftsListActivity activity = (NftsListActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 4: {
                LiveScreenPublishActivity activity = (LiveScreenPublishActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 5: {
                LoginActivity activity = (LoginActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Signup opens on top of login, leaving LoginActivity in the back stack.
                activity.startActivity(new Intent(activity, SignupActivity.class));
                break;
            }
            case 6: {
                AddIDCARDActivity activity = (AddIDCARDActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The crop screen is started with guidelines on and a null source in the extra
                // bundle, and its result comes back to the activity's onActivityResult under
                // request code 156.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
                        cropBundle);
                activity.startActivityForResult(intent, 156);
                break;
            }
            case 7: {
                CompetitionPagerAdapter adapter = (CompetitionPagerAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.listener.next();
                break;
            }
            default: {
                HomeFragment fragment = (HomeFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
            }
        }
    }
}
