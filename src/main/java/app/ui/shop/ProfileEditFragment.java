package app.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.listeners2.ClickHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;

/**
 * Checkout form put in place of the basket: name, phone, address and an optional description, with
 * the basket's total (arguments "totalPrice", "currencyIcon"). Its submit button's listener checks
 * the form and sends order/submit; SubmitOrderCallback then opens the order.
 */
public final class ProfileEditFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.tvTotalPrice)).setText(arguments.getString("totalPrice"));
        String currencyIcon = arguments.getString("currencyIcon");
        if (currencyIcon != null) {
            Glide.with(this).load(currencyIcon).into((ImageView) view.findViewById(R.id.imgCurrency));
        }
        view.findViewById(R.id.btnSubmit).setOnClickListener(new ClickHandler(this, 5));
    }
}
