/*
 * Collects a coin-paid promotion order for a post or a user. Three checkboxes choose view, comment
 * or follower promotion, each with a count field and a per-unit coin field. A seek bar sets the
 * view duration, starting from a minimum of 15. One TextWatcher on all six fields calls
 * readPromotionInputs to copy the checked option's values into shared fields, then shows count
 * times coins in the total label. Intent extras decide which options appear: "postId" hides
 * follower promotion and caps the duration, while "userId" checks follower promotion up front and
 * hides the others.
 */
package ir.welrovik.app.android.boster.play.views.activities.coin;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners.ActionClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks2.AddPromotionCheckListener;
import app.callbacks2.CheckedChangeHandler;
import app.callbacks2.ClickHandler;
import app.callbacks2.OptionCheckListener;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class AddPromotionActivity
        extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinkedHashMap viewCache;
    /**
     * Shared by all six input fields. An edit in any field recomputes the total from whichever
     * option is checked, not from the field that changed.
     */
    public final TextWatcher textWatcher;
    /**
     * promotionType, countInput, coinInput and duration are written by readPromotionInputs. They
     * keep their last values when no option is checked.
     */
    public String promotionType;
    public String countInput;
    public String coinInput;
    /**
     * The lowest duration. The seek bar's progress is an offset above it, so progress 0 means 15.
     */
    public final int minDuration;
    public Integer duration;
    /**
     * Holds the post id or the user id from the intent. When both keys are present, the "userId"
     * branch runs second and its id wins.
     */
    public String targetId;

    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view != null) {
            return view;
        }

        view = this.findViewById(id);
        if (view != null) {
            cache.put(id, view);
        }

        return view;
    }

    /**
     * Options are tested in the order view, comment, follower, and the first checked one wins:
     * with view and comment both checked, the view fields are read. Only view uses the seek bar,
     * while comment and follower fix the duration at 1. Empty text is replaced by "0" so later
     * parsing sees a number.
     */
    public final void readPromotionInputs() {
        if (((CheckBox) this.findCachedViewById(R.id.chkView)).isChecked()) {
            this.promotionType = "view";
            this.countInput = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCount)).getText();
            this.coinInput = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCoin)).getText();
            // For example, progress 10 gives a duration of 25.
            this.duration = ((SeekBar) this.findCachedViewById(R.id.seekDuration)).getProgress() + this.minDuration;
        } else if (((CheckBox) this.findCachedViewById(R.id.chkComment)).isChecked()) {
            this.promotionType = "comment";
            this.countInput = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCount)).getText();
            this.coinInput = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCoin)).getText();
            this.duration = 1;
        } else if (((CheckBox) this.findCachedViewById(R.id.chkFollower)).isChecked()) {
            this.promotionType = "follower";
            this.countInput = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowerCount)).getText();
            this.coinInput = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowCoin)).getText();
            this.duration = 1;
        }

        // A null input is not equal to "", so a null stays null here.
        if (Intrinsics.areEqual(this.countInput, "")) {
            this.countInput = "0";
        }

        if (Intrinsics.areEqual(this.coinInput, "")) {
            this.coinInput = "0";
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_promotion);

        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int buttonFlags = ToolbarImageButton.DEFAULT_FLAGS;

        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ActionClickListener(this, 1)).applyTint();
        int textToolbarId = ToolbarTextView.DEFAULT_ID;

        Toolbar titleToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(titleToolbar, "toolbar");
        ToolbarTextView.Factory.create(this, R.string.title_add_promotion, titleToolbar);
        (
                (TextView) this.findCachedViewById(R.id.tvTotalCoins)
        ).setText((CharSequence) this.getString(R.string.coins_formula, new Object[]{"0"}));
        ((Button) this.findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ClickHandler(this, 0));
        ((Button) this.findCachedViewById(R.id.btnBuyCoins)).setOnClickListener(new MultiActionClickListener2(1, this));
        ((CheckBox) this.findCachedViewById(R.id.chkView)).setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        ((CheckBox) this.findCachedViewById(R.id.chkComment)).setOnCheckedChangeListener(new OptionCheckListener(0, this));
        ((CheckBox) this.findCachedViewById(R.id.chkFollower)).setOnCheckedChangeListener(new AddPromotionCheckListener(this));
        (
                (TextView) this.findCachedViewById(R.id.tvDuration)
        ).setText((CharSequence) this.getString(R.string.view_duration, new Object[]{String.valueOf(this.minDuration)}));
        ((SeekBar) this.findCachedViewById(R.id.seekDuration)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Keeps the label in step with the bar: progress 30 shows 45. The stored duration is
            // only updated in readPromotionInputs.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView) AddPromotionActivity.this.findCachedViewById(R.id.tvDuration)).setText((CharSequence) AddPromotionActivity.this.getString(R.string.view_duration, new Object[]{String.valueOf(progress + AddPromotionActivity.this.minDuration)}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Without extras, all three options and both header rows stay visible.
        if (this.getIntent().getExtras() != null) {
            Bundle intent = this.getIntent().getExtras();
            Intrinsics.checkNotNull(intent);
            if (intent.containsKey("postId")) {
                this.targetId = intent.getString("postId");
                ((TextView) this.findCachedViewById(R.id.tvPostTitle)).setText((CharSequence) intent.getString("postTitle"));
                int postDuration = intent.getInt("postDuration");
                int minimum = this.minDuration;
                // View promotion needs the post's duration to be at least minDuration + 5, that is
                // 20; otherwise the view option is hidden. The bar's max is min(105, postDuration
                // − 20). A postDuration of 60 gives max 40, so durations run from 15 to 55. A
                // postDuration of 200 is capped at max 105, so durations reach up to 120.
                if (postDuration >= minimum + 5) {
                    ((SeekBar) this.findCachedViewById(R.id.seekDuration)).setMax(Math.min(120 - this.minDuration, postDuration - minimum - 5));
                } else {
                    ((CheckBox) this.findCachedViewById(R.id.chkView)).setVisibility(View.GONE);
                }

                ((LinearLayout) this.findCachedViewById(R.id.layoutUsername)).setVisibility(View.GONE);
                ((CheckBox) this.findCachedViewById(R.id.chkFollower)).setVisibility(View.GONE);
            }

            // For a user target only follower promotion is offered, and it is checked up front, so
            // readPromotionInputs reads the follower fields.
            if (intent.containsKey("userId")) {
                this.targetId = intent.getString("userId");
                ((TextView) this.findCachedViewById(R.id.tvUsername)).setText((CharSequence) intent.getString("userName"));
                ((CheckBox) this.findCachedViewById(R.id.chkFollower)).setChecked(true);
                ((LinearLayout) this.findCachedViewById(R.id.layoutPostTitle)).setVisibility(View.GONE);
                ((CheckBox) this.findCachedViewById(R.id.chkView)).setVisibility(View.GONE);
                ((CheckBox) this.findCachedViewById(R.id.chkComment)).setVisibility(View.GONE);
            }
        }

        // getEdtText may return null. In that case the field gets no watcher here, and no key
        // listener or filter below.
        TextView edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCount)).getEdtText();
        if (edtText != null) {
            edtText.addTextChangedListener(this.textWatcher);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCoin)).getEdtText();
        if (edtText != null) {
            edtText.addTextChangedListener(this.textWatcher);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCount)).getEdtText();
        if (edtText != null) {
            edtText.addTextChangedListener(this.textWatcher);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCoin)).getEdtText();
        if (edtText != null) {
            edtText.addTextChangedListener(this.textWatcher);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowerCount)).getEdtText();
        if (edtText != null) {
            edtText.addTextChangedListener(this.textWatcher);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowCoin)).getEdtText();
        if (edtText != null) {
            edtText.addTextChangedListener(this.textWatcher);
        }

        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCount)).getEdtText();
        if (edtText != null) {
            // Count fields accept only digits. Coin fields also accept '.', which allows values
            // such as 2.5.
            edtText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCoin)).getEdtText();
        if (edtText != null) {
            edtText.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCount)).getEdtText();
        if (edtText != null) {
            edtText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCoin)).getEdtText();
        if (edtText != null) {
            edtText.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowerCount)).getEdtText();
        if (edtText != null) {
            edtText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowCoin)).getEdtText();
        if (edtText != null) {
            edtText.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
        }

        // One four-character length filter array is shared by all six fields. A count can go up to
        // 9999, and a coin value can be four characters, such as 9.99 or 9999.
        InputFilter.LengthFilter[] filters = {new InputFilter.LengthFilter(4)};
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCoin)).getEdtText();
        if (edtText != null) {
            edtText.setFilters((InputFilter[]) filters);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCoin)).getEdtText();
        if (edtText != null) {
            edtText.setFilters((InputFilter[]) filters);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowCoin)).getEdtText();
        if (edtText != null) {
            edtText.setFilters((InputFilter[]) filters);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCommentCount)).getEdtText();
        if (edtText != null) {
            edtText.setFilters((InputFilter[]) filters);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtViewCount)).getEdtText();
        if (edtText != null) {
            edtText.setFilters((InputFilter[]) filters);
        }
        edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtFollowerCount)).getEdtText();
        if (edtText != null) {
            edtText.setFilters((InputFilter[]) filters);
        }
    }

    /**
     * The watcher and minDuration are set up here because onCreate needs both: it attaches the
     * watcher and writes the duration label.
     */
    public AddPromotionActivity() {
        super();
        this.viewCache = new LinkedHashMap();
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reading first makes the total follow the checked option, even when the edited
                // field belongs to another option.
                AddPromotionActivity.this.readPromotionInputs();

                try {
                    String countText = AddPromotionActivity.this.countInput;
                    Intrinsics.checkNotNull(countText);
                    // The count is parsed as an int and the coin value as a float, and the label
                    // shows their product. For example, count "100" and coin "2.5" give "250.0".
                    Integer coinAmount = Integer.parseInt(countText);
                    Float totalCoins = Float.parseFloat(AddPromotionActivity.this.coinInput);
                    ((TextView) AddPromotionActivity.this.findCachedViewById(R.id.tvTotalCoins)).setText((CharSequence) AddPromotionActivity.this.getString(R.string.coins_formula, new Object[]{String.valueOf(coinAmount * totalCoins)}));
                } catch (NumberFormatException nfe) {
                    // Text that does not parse, such as a lone "." in a coin field, resets both
                    // stored inputs to "0". The total label keeps its previous value.
                    nfe.printStackTrace();
                    AddPromotionActivity.this.countInput = "0";
                    AddPromotionActivity.this.coinInput = "0";
                }

            }
        };
        // Assigned after the watcher is built. The watcher only reads it later, through
        // readPromotionInputs, during edits.
        this.minDuration = 15;
    }

}
