/*
 * Handles a click in one of two ways, chosen by the action code given at construction; the
 * receiver and argument objects are cast to whatever that branch expects. Action 0 opens another
 * app by package name from a LiveScreenPublishActivity, and sends the user to the store listing
 * when that app is missing. Every other code treats the receiver as a CompetitionRegisterFragment
 * and the argument as a Competition. It then starts AddCompetitionActivity for that competition
 * through the fragment's result launcher.
 */
package app.listeners3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.ui.competition.CompetitionRegisterFragment;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveScreenPublishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds the package name String for action 0 and the CompetitionRegisterFragment for any other
     * action; a value of the wrong type fails with ClassCastException in onClick.
     */
    public final Object receiver;
    public final Object argument;

    public ActionClickListener(int action, Object receiver, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                String packageName = (String) this.receiver;
                LiveScreenPublishActivity liveScreenPublishActivity = (LiveScreenPublishActivity) this.argument;
                int i = LiveScreenPublishActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(liveScreenPublishActivity, "this$0");
                if (packageName != null) {
                    PackageManager packageManager = liveScreenPublishActivity.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                    boolean installed;
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, so reaching the next line means the app is present.
                        packageManager.getPackageInfo(packageName, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {
                        // An installed app can lack a launcher entry; getLaunchIntentForPackage
                        // then gives null and the click ends with no effect.
                        Intent launchIntent = liveScreenPublishActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent != null) {
                            liveScreenPublishActivity.startActivity(launchIntent);
                        }
                        return;
                    }
                    try {
                        liveScreenPublishActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No activity handles the market scheme, so the same listing is opened as
                        // an https web address.
                        liveScreenPublishActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        return;
                    }
                } else {
                    // A null package name ends the click with no effect.
                    return;
                }
            }
            default: {
                CompetitionRegisterFragment competitionRegisterFragment = (CompetitionRegisterFragment) this.receiver;
                Competition competition = (Competition) this.argument;
                int i = CompetitionRegisterFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(competitionRegisterFragment, "this$0");
                // The competition id travels as the competitionId extra, so the argument must be a
                // non-null Competition.
                Intent intent = new Intent(competitionRegisterFragment.requireContext(), AddCompetitionActivity.class);
                intent.putExtra("competitionId", competition.getId());
                // Going through resultLauncher rather than startActivity lets the fragment receive
                // the result when AddCompetitionActivity finishes.
                competitionRegisterFragment.resultLauncher.launch(intent);
                return;
            }
        }
    }
}
