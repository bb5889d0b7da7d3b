/*
 * Dispatches a click, by the caseId fixed at construction, to one of ten actions on an owner
 * screen, view or dialog, cast to the type each case needs. Most actions open something: the
 * drawer, an image picker, a map picker, a share chooser, the promotion screen or notifications.
 * Picker results return to the owner's onActivityResult under request code 123 or 128. The
 * remaining actions open a CompetitionFilterDialog seeded with the current cost range, split typed
 * text into tags, send a donation request, or dismiss a modal.
 */
package app.listeners;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.List;

import dialogs.CompetitionFilterDialog;
import fragments.DonationFragment;
import fragments.DonationSentCallback;
import app.dialogs.TeamListModal;
import app.network.ApiClient;
import app.network.BosterApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Click listener shared by several screens; {@code caseId} selects the action run on {@code owner}. */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 8 are explicit; every other value runs the TeamListModal branch.
     */
    public final int caseId;
    public final Object owner;

    public MenuClickListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // Unlike the other cases, the owner goes straight to the static openDrawer with no
                // null check here.
                MainActivity.openDrawer((MainActivity) this.owner);
                return;
            case 1:
                AdvertiseRequestActivity advertiseRequestActivity = (AdvertiseRequestActivity) this.owner;
                int advertiseDefault = AdvertiseRequestActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(advertiseRequestActivity, "this$0");
                Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("*/*");
                // The picked item returns to the activity's onActivityResult with request code
                // 123, and the chooser is titled with the select_image string.
                advertiseRequestActivity.startActivityForResult(Intent.createChooser(pickIntent, advertiseRequestActivity.getString(R.string.select_image)), 123);
                return;
            case 2:
                CompetitionsListActivity competitionsListActivity = (CompetitionsListActivity) this.owner;
                int competitionsDefault = CompetitionsListActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(competitionsListActivity, "this$0");
                int filterDefault = CompetitionFilterDialog.DEFAULT_ID;
                String costFrom = competitionsListActivity.costFrom;
                String costTo = competitionsListActivity.costTo;
                // Both cost bounds must be non-null; a null one throws here, before the dialog is
                // built.
                Intrinsics.checkNotNullParameter(costFrom, "costFrom");
                Intrinsics.checkNotNullParameter(costTo, "costTo");
                CompetitionFilterDialog competitionFilterDialog = new CompetitionFilterDialog();
                Bundle bundle = new Bundle();
                bundle.putString("costFrom", costFrom);
                bundle.putString("costTo", costTo);
                // The current range reaches the dialog through its arguments under the keys
                // costFrom and costTo, and the dialog is shown with no fragment tag.
                competitionFilterDialog.setArguments(bundle);
                competitionFilterDialog.show(competitionsListActivity.getSupportFragmentManager(), null);
                return;
            case 3:
                AddShopActivity addShopActivity = (AddShopActivity) this.owner;
                int addShopInitialValue = AddShopActivity.UNSET;
                Intrinsics.checkNotNullParameter(addShopActivity, "this$0");
                Intent mapIntent = new Intent(addShopActivity, MapActivity.class);
                mapIntent.setAction("android.intent.action.PICK");
                // The location picked in MapActivity returns through onActivityResult with request
                // code 128, distinct from the 123 used by the crop flow on the same activity.
                addShopActivity.startActivityForResult(mapIntent, 128);
                return;
            case 4:
                LiveCameraPublishActivity liveCameraPublishActivity = (LiveCameraPublishActivity) this.owner;
                int liveCameraNoValue = LiveCameraPublishActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(liveCameraPublishActivity, "this$0");
                Intent shareIntent = new Intent("android.intent.action.SEND");
                String shareText = liveCameraPublishActivity.getString(R.string.share_live_text, liveCameraPublishActivity.liveId);
                // The share text is the share_live_text resource formatted with liveId. The check
                // guards the Kotlin non-null type of getString's result.
                Intrinsics.checkNotNullExpressionValue(shareText, "getString(R.string.share_live_text, liveId)");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                // Wrapping the intent in a chooser lets the user pick the target app each time.
                liveCameraPublishActivity.startActivity(Intent.createChooser(shareIntent, liveCameraPublishActivity.getString(R.string.share_live)));
                return;
            case 5:
                PostDetailsActivity postDetailsActivity = (PostDetailsActivity) this.owner;
                int postDetailsDefault = PostDetailsActivity.STABLE;
                Intrinsics.checkNotNullParameter(postDetailsActivity, "this$0");
                Intent promotionIntent = new Intent(postDetailsActivity, AddPromotionActivity.class);
                Post post = postDetailsActivity.post;
                // Each extra is read from the post separately and tolerates a null post. postId is
                // turned into a string, while postDuration keeps whatever type getDuration
                // returns.
                promotionIntent.putExtra("postId", String.valueOf(post == null ? null : post.getId()));
                Post post2 = postDetailsActivity.post;
                promotionIntent.putExtra("postTitle", post2 == null ? null : post2.getTitle());
                Post post3 = postDetailsActivity.post;
                promotionIntent.putExtra("postDuration", post3 != null ? post3.getDuration() : null);
                postDetailsActivity.startActivity(promotionIntent);
                return;
            case 6:
                ProfileActivity profileActivity = (ProfileActivity) this.owner;
                int profileDefault = ProfileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                profileActivity.startActivity(new Intent(profileActivity, NotificationActivity.class));
                return;
            case 7:
                CustomTagBox customTagBox = (CustomTagBox) this.owner;
                int tagBoxDefault = CustomTagBox.DefaultProp;
                Intrinsics.checkNotNullParameter(customTagBox, "this$0");
                CustomEditText customEditText = customTagBox.tagInput;
                // tagInput must exist at this point; checkNotNull throws if it is null, before its
                // text is read.
                Intrinsics.checkNotNull(customEditText);
                if (customEditText.getText().length() > 0) {
                    // Each comma-separated entry becomes its own tag.
                    List tags = null;
                    CustomEditText tagInput = customTagBox.tagInput;
                    if (tagInput != null) {
                        String text = tagInput.getText();
                        if (text != null) {
                            // Splits on every comma, case-sensitively, with no limit and no
                            // trimming. For example, "pc,console" gives two entries, pc and
                            // console.
                            tags = StringsKt.split(text, new String[]{String.valueOf(',')}, false, 0);
                        }
                    }
                    if (tags != null) {
                        for (Object tag : tags) {
                            // Tags are added in the order they appear in the text.
                            customTagBox.addTagView((String) tag);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                DonationFragment donationFragment = (DonationFragment) this.owner;
                int donationCode = DonationFragment.code;
                Intrinsics.checkNotNullParameter(donationFragment, "this$0");
                BaseBundle arguments = donationFragment.getArguments();
                // liveId is null when the fragment has no arguments, and 0 when the liveId key is
                // absent, since getInt defaults to 0.
                Integer liveId = arguments != null ? Integer.valueOf(arguments.getInt("liveId")) : null;
                // Sends the fragment's current amount with the type live; DonationSentCallback,
                // given the fragment, handles the reply.
                ApiClient.getInstance().getService().sendDonation(liveId, donationFragment.amount, "live").enqueue(new DonationSentCallback(donationFragment));
                return;
            default:
                TeamListModal teamListModal = (TeamListModal) this.owner;
                int teamListDefault = TeamListModal.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(teamListModal, "this$0");
                // Closes the modal without any other action.
                teamListModal.dismiss();
                return;
        }
    }
}
