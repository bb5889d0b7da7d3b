/*
 * onCreate reads the airdrop id, and onResume calls loadAirDrop each time the screen comes back.
 * loadAirDrop shows a loading dialog in progressHelper and requests the details; the reply's
 * onResponse dismisses that dialog, and a successful body goes to showAirDrop. showAirDrop fills
 * the views, wires the code and register buttons with the airdrop, and replaces the countdown
 * timer. countdownTimer is shared between showAirDrop and onDestroy, which cancels the last one.
 */
package ir.welrovik.app.android.boster.play.views.activities.airdrop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.clicks.ClickHandler;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.handlers.ActivityClickListener2;
import app.ui.handlers.AirDropCountdownTimer;
import app.ui.handlers.DetailsClickListener;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAirDropDetailsResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One airdrop (GET airdrop/{id}, the "id" extra): its picture, name, description, count, status,
 * the time left until supply, its code (a tap copies it) and the button that opens the
 * registration sheet.
 */
public final class AirDropDetailsActivity extends ThemedActivity {
    public static final int NO_VALUE = 0;

    /**
     * Set once in onCreate from the "id" extra; every load uses it.
     */
    public String airDropId;
    /**
     * At most one runs: showAirDrop cancels the old one before starting another.
     */
    public AirDropCountdownTimer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_drop_details);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ActivityClickListener2(0, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.tab_airdrop, toolbar);

        // The id is a String; get() also takes it when an opener puts it under another type.
        Object id = getIntent().getExtras() != null ? getIntent().getExtras().get("id") : null;
        // An Integer extra of 42 becomes "42"; no extras or no "id" entry leave it null.
        airDropId = id != null ? String.valueOf(id) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded again on every return, so a registration made in the sheet shows at once.
        loadAirDrop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running count, so no tick reaches the destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public final void loadAirDrop() {
        // Each load replaces the shared progressHelper with a new dialog; the onResponse override
        // below dismisses that one.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getAirdropDetails(airDropId).enqueue(new ApiErrorHandler<GetAirDropDetailsResponse>() {
            @Override
            public void onResponse(Call<GetAirDropDetailsResponse> call, Response<GetAirDropDetailsResponse> response) {
                // The base handling runs first, then the loading dialog is dismissed.
                super.onResponse(call, response);
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
            }

            @Override
            public void onApiSuccess(Response<GetAirDropDetailsResponse> response) {
                GetAirDropDetailsResponse body = response.body();
                // A reply without a body or without an airdrop leaves the screen as it was.
                if (body != null && body.getAirdrop() != null) {
                    showAirDrop(body.getAirdrop());
                }
            }

            @Override
            public void onApiError(EnhancedResponse errorResponse) {
                handleErrorResponse(errorResponse);
            }
        });
    }

    public final void showAirDrop(AirDrop airDrop) {
        Glide.with(this).load(airDrop.getThumbnail()).into((ImageView) findCachedViewById(R.id.imgImage));
        ((TextView) findCachedViewById(R.id.tvTitle)).setText(airDrop.getName());
        ((TextView) findCachedViewById(R.id.tvDesc)).setText(airDrop.getDesc());
        ((TextView) findCachedViewById(R.id.tvCapacity)).setText(String.valueOf(airDrop.getCount()));
        ((TextView) findCachedViewById(R.id.tvRegistrationCount)).setText(String.valueOf(airDrop.getRegistrationCount()));
        ((TextView) findCachedViewById(R.id.tvStatus)).setText(airDrop.getStatusText());
        ((TextView) findCachedViewById(R.id.tvPublishDate)).setText(airDrop.getSupplyTime());

        TextView codeView = (TextView) findCachedViewById(R.id.tvCode);
        // With no code the view is hidden; the null text then shows nothing.
        codeView.setVisibility(airDrop.getCode() != null ? View.VISIBLE : View.GONE);
        codeView.setText(airDrop.getCode());
        // ClickHandler kind 1 gets the airdrop so the tap can copy its code.
        codeView.setOnClickListener(new ClickHandler(1, this, airDrop));

        // A user who has registered already gets no second registration button.
        Button registerButton = (Button) findCachedViewById(R.id.btnRegister);
        // isRegister is an Integer: only 1 hides the button, while null or any other value shows
        // it.
        Integer registered = airDrop.isRegister();
        registerButton.setVisibility(registered != null && registered == 1 ? View.GONE : View.VISIBLE);
        registerButton.setOnClickListener(new DetailsClickListener(0, airDrop, this));

        // showAirDrop runs on every resume, so the previous timer is cancelled first; otherwise
        // two timers would write the same view.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // remaining_time is in seconds; the timer counts milliseconds.
        Long remaining = airDrop.getRemainingTime();
        // Null, zero or a negative time starts no timer.
        if (remaining != null && remaining > 0) {
            // For example, 90 seconds becomes 90000 milliseconds; the product is a long, so large
            // times do not overflow an int.
            countdownTimer = new AirDropCountdownTimer(this, remaining * 1000);
            countdownTimer.start();
        }
    }
}
