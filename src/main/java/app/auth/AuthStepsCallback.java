/*
 * Handles the response to the request for the user's authentication steps by rebuilding the step
 * rows on AuthenticationActivity. onResponse and onFailure first run the base ApiErrorHandler
 * handling and then dismiss the activity's progress dialog, so the dialog is closed here for every
 * answered or failed call. onApiSuccess clears the layoutSteps container and inflates one row per
 * step, with an icon and label for its status. Steps that are neither approved nor pending also
 * get a click listener, chosen by step name, that opens the screen for that kind of step.
 */
package app.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners3.ActionClickListener2;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetUserAuthStepsResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class AuthStepsCallback extends ApiErrorHandler <GetUserAuthStepsResponse >{

    /**
     * Used for view lookup, inflation, strings, colors and the progress dialog, and passed to
     * every row listener as the screen to start from.
     */
    public final AuthenticationActivity activity;

    public AuthStepsCallback(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetUserAuthStepsResponse> call, Response<GetUserAuthStepsResponse> response) {
        super.onResponse(call, response);
        // progressHelper may never have been created, so it is only dismissed when present.
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(Response<GetUserAuthStepsResponse> response) {
        GetUserAuthStepsResponse body = response.body();
        ((LinearLayout) activity.findCachedViewById(R.id.layoutSteps)).removeAllViews();
        // A null body or a null steps list leaves the container empty after the clear above.
        if ((body != null ? body.getSteps() : null) != null) {
            for (AuthStep step : body.getSteps()) {
                // Inflating against layoutSteps without attaching gives the row that parent's
                // layout params; the row is added only after it is fully set up, at the end of the
                // loop.
                View view = activity.getLayoutInflater()
                        .inflate(R.layout.adapter_authentication, (LinearLayout) activity.findCachedViewById(R.id.layoutSteps), false);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(step.getStepText());

                // status icon and label
                if ("approved".equals(step.getStatus())) {
                    ((ImageView) view.findViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status_approved);
                } else if ("rejected".equals(step.getStatus())) {
                    ((ImageView) view.findViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status_rejected);
                    ((TextView) view.findViewById(R.id.tvStatus)).setText(activity.getString(R.string.auth_status_rejected));
                    ((TextView) view.findViewById(R.id.tvStatus)).setTextColor(activity.getResources().getColor(R.color.colorRedLight));
                } else if ("pending".equals(step.getStatus())) {
                    ((ImageView) view.findViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status_pending);
                    ((TextView) view.findViewById(R.id.tvStatus)).setText(activity.getString(R.string.auth_status_pending));
                    ((TextView) view.findViewById(R.id.tvStatus)).setTextColor(activity.getResources().getColor(R.color.colorOrangeText));
                } else {
                    ((ImageView) view.findViewById(R.id.imgStatus)).setImageResource(R.drawable.ic_auth_status);
                }

                // steps that are neither approved nor pending open their edit screen
                if (!"approved".equals(step.getStatus()) && !"pending".equals(step.getStatus())) {
                    // The step name picks the listener. Example: a step with status "rejected" and
                    // name "bank_account" gets the red rejected label and a StepClickListener of
                    // kind 0, so tapping it opens AddBankAccountActivity with the step as JSON. A
                    // step whose status is null gets the default icon and is still clickable,
                    // since it is neither approved nor pending. A null name, or one not listed
                    // below, leaves the row without a listener.
                    String stepName = step.getStep();
                    if (stepName != null) {
                        switch (stepName) {
                            case "bank_account":
                                ((LinearLayout) view.findViewById(R.id.layoutMain))
                                        .setOnClickListener(new StepClickListener(0, activity, step));
                                break;
                            case "birth_certificate":
                                ((LinearLayout) view.findViewById(R.id.layoutMain))
                                        .setOnClickListener(new ActionClickListener(0, activity, step));
                                break;
                            // Phone steps get no listener, so their row stays inert even when
                            // rejected.
                            case "phone":
                                break;
                            case "rules":
                                ((LinearLayout) view.findViewById(R.id.layoutMain))
                                        .setOnClickListener(new app.ui.listeners.ActionClickListener(activity, step, 2));
                                break;
                            case "utility_bill":
                                ((LinearLayout) view.findViewById(R.id.layoutMain))
                                        .setOnClickListener(new ActionClickListener2(1, activity, step));
                                break;
                            case "id_card":
                                ((LinearLayout) view.findViewById(R.id.layoutMain))
                                        .setOnClickListener(new app.listeners4.ActionClickListener(1, activity, step));
                                break;
                            default:
                                break;
                        }
                    }
                }
                ((LinearLayout) activity.findCachedViewById(R.id.layoutSteps)).addView(view);
            }
        }
    }

    /**
     * Progress is not dismissed here, unlike the other callbacks; onResponse does that.
     */
    @Override
    public void onApiError(EnhancedResponse body) {
        activity.handleErrorResponse(body);
    }

    @Override
    public void onFailure(Call<GetUserAuthStepsResponse> call, Throwable t) {
        // A call that fails without any HTTP response reaches onFailure rather than onResponse, so
        // the dialog has to be dismissed on this path as well.
        super.onFailure(call, t);
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }
}
