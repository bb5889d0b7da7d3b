package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialogs.ThemedSheet;
import app.listeners.MenuClickListener;
import app.listeners.OptionClickListener;
import ir.welrovik.app.android.boster.play.R;

/**
 * Donation sheet of a live (the "liveId" argument), opened from the live screen's donate box. The
 * viewer sets the coins with the minus button (OptionClickListener kind 8, not below 1) and the plus
 * button (app.callbacks2.ActionClickListener's default kind, not above 10), and the submit button
 * (MenuClickListener kind 8) sends them; DonationSentCallback answers.
 */
public final class DonationFragment extends ThemedSheet {
    public static final int code = 0;
    /** OptionClickListener and MenuClickListener kind of the minus and submit buttons. */
    public static final int DONATION_KIND = 8;
    /** app.callbacks2.ActionClickListener kind of the plus button (its default branch). */
    public static final int INCREASE_KIND = 5;

    /** Coins to donate. */
    public int amount = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_donation, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.tvDonate)).setText(String.valueOf(amount));
        view.findViewById(R.id.imgMinus).setOnClickListener(new OptionClickListener(DONATION_KIND, this));
        view.findViewById(R.id.imgPlus).setOnClickListener(new app.callbacks2.ActionClickListener(INCREASE_KIND, this));
        view.findViewById(R.id.btnSubmit).setOnClickListener(new MenuClickListener(DONATION_KIND, this));
    }

    /** The view lookup the click listeners use. */
    public View _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }
}
