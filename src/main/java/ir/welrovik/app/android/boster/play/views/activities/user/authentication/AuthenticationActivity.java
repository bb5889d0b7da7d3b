package ir.welrovik.app.android.boster.play.views.activities.user.authentication;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.auth.AuthStepsCallback;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

/**
 * Identity verification: the list of steps (GET user/auth/steps) with their status. A step that
 * is neither approved nor pending opens its own screen (rules, id card, birth certificate, bank
 * account, utility bill); AuthStepsCallback builds the rows and their clicks.
 */
public final class AuthenticationActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, view -> finish()).applyTint();
        ToolbarTextView.Factory.create(this, R.string.menu_authentication, toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded again on every return, so a step sent from its own screen shows its new status.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getAuthSteps().enqueue(new AuthStepsCallback(this));
    }
}
