package ir.welrovik.app.android.boster.play.views.activities.coin;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks2.ActivityClickHandler;
import app.callbacks2.TransactionsCallback;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.ui.handlers.ActivityClickListener;
import app.ui.handlers.MenuClickListener;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

/**
 * The user's coin transactions (GET transaction) with the coin balance; from here the user goes
 * on to withdraw coins or to buy more. TransactionsCallback fills the list and the balance.
 */
public final class TransactionsListActivity extends ThemedActivity {
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions_list);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ActivityClickHandler(0, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_transactions, toolbar);

        ((Button) findCachedViewById(R.id.btnWithdrawal)).setOnClickListener(new MenuClickListener(1, this));
        ((Button) findCachedViewById(R.id.btnBuyCoin)).setOnClickListener(new ActivityClickListener(1, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded again on every return, so a purchase or withdrawal made meanwhile shows at once.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getTransactions().enqueue(new TransactionsCallback(this));
    }
}
