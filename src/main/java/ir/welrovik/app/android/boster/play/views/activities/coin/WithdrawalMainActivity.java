/*
 * Sets up the withdrawal screen in a single pass of onCreate: the toolbar's back button and title,
 * the submit listener, and then a loading dialog kept in progressHelper just before the request
 * for the main data goes out.
 */
package ir.welrovik.app.android.boster.play.views.activities.coin;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks2.ViewClickHandler;
import app.callbacks2.WithdrawalMainCallback;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.ui.handlers.PermissionClickListener;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

/**
 * Coin withdrawal: shows the balance, the coin price, the commission and the bank details from
 * GET withdrawal/main (WithdrawalMainCallback), and sends a request for the entered coins
 * (ViewClickHandler kind 0, POST withdrawal).
 */
public final class WithdrawalMainActivity extends ThemedActivity {
    public static final int defaultCode = 0;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_main);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new PermissionClickListener(this, 1)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_withdrawal, toolbar);

        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ViewClickHandler(0, this));

        // progressHelper is not declared in this class, so it is the field inherited from
        // ThemedActivity. It is assigned before the request below is enqueued.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        // The data loads only in onCreate, unlike the transactions screen, which reloads in
        // onResume. Coming back to this screen therefore keeps the figures from when it first
        // opened.
        ApiClient.getInstance().getService().getWithdrawalMain().enqueue(new WithdrawalMainCallback(this));
    }
}
