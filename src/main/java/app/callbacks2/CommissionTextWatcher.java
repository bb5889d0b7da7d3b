/*
 * Recomputes the withdrawal preview each time the coin amount text changes. It parses the amount,
 * takes off the commission share, prices the rest, and writes both figures into tvEqualPrice. Text
 * that is not an integer clears the label.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.WithdrawalData;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;

public final class CommissionTextWatcher implements TextWatcher {
    public final WithdrawalData data;
    public final WithdrawalMainActivity activity;

    @Override
    public final void afterTextChanged(Editable coins) {
        try {
            // Empty or non-numeric input, or a value outside int range, throws
            // NumberFormatException and reaches the catch that blanks the label.
            int coinCount = Integer.parseInt(String.valueOf(coins));
            if ((this.data != null ? this.data.getCommission() : null) != null && this.data.getCoinPrice() != null) {
                // For example, a rate of 0.1 and 200 coins give a commission of 20 coins; with a
                // coin price of 50, equalPrice is (200 - 20) * 50 = 9000. intValue drops any
                // fraction of the coin price.
                float commissionRate = this.data.getCommission() / 100;
                float count = coinCount;
                float totalComission = commissionRate * count;
                float equalPrice = (count - totalComission) * this.data.getCoinPrice().intValue();
                ((TextView) this.activity.findCachedViewById(R.id.tvEqualPrice))
                        .setText(this.activity.getString(R.string.total_price_format, String.valueOf(totalComission), String.valueOf(equalPrice)));
            }
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            ((TextView) this.activity.findCachedViewById(R.id.tvEqualPrice)).setText("");
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    public CommissionTextWatcher(WithdrawalData data, WithdrawalMainActivity activity) {
        this.data = data;
        this.activity = activity;
    }
}
