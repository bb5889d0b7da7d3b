/*
 * Hosts a competition's detail screen as a tabbed ViewPager whose pages are fragments, each given
 * the same competitionId argument. It starts with register and players tabs. When a competition
 * object arrives through onCompetitionLoaded, the banner and title are filled in and more tabs are
 * appended, chosen by whether the current user owns the competition and by its status and type.
 * Changing page asks the selected fragment to refresh, so every page fragment must implement
 * FragmentTabAdapter.Refreshable.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;

import app.ui.competition.CompetitionAwardFragment;
import app.ui.competition.CompetitionBracketFragment;
import app.ui.competition.CompetitionListFragment;
import app.ui.competition.CompetitionMatchesFragment;
import app.ui.competition.CompetitionMessageFragment;
import app.ui.competition.CompetitionPlayersFragment;
import app.ui.competition.CompetitionPrizeFragment;
import app.ui.competition.CompetitionProtestsFragment;
import app.ui.competition.CompetitionRegisterFragment;
import app.ui.competition.CompetitionScheduleFragment;
import app.ui.competition.TeamMatchPagerFragment;
import app.listeners.MenuItemClickListener;
import app.listeners.PostActionClickListener;
import app.listeners.ThemedActivity;
import app.competition.FragmentTabAdapter;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;

import java.util.Objects;

public final class CompetitionDetailsActivity extends ThemedActivity implements CompetitionRegisterFragment.CompetitionLoadedListener {
    public FragmentTabAdapter adapter;

    public ToolbarTextView titlebar;

    public int competitionId;
    /**
     * Null until the first onCompetitionLoaded; once set, later deliveries are ignored so no tab
     * is added twice.
     */
    public Competition competition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_competition_details);
        ((Toolbar) findViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        // The toolbar becomes the action bar with an empty title, leaving the custom
        // ToolbarTextView as the only visible title.
        getDelegate().setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        ToolbarImageButton.Factory.create(this, findViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new PostActionClickListener(1, this)).applyTint();
        titlebar = ToolbarTextView.Factory.create(this, R.string.title_competitions_list, findViewById(R.id.toolbar));
        MenuItemClickListener onShareClickListener = new MenuItemClickListener(this, 1);
        ToolbarImageButton.Factory.create(this, findViewById(R.id.toolbar), R.drawable.ic_share, Gravity.END, onShareClickListener)
                .applyTint();

        // The id comes from the int extra "competitionId", or else from the string extra "id"
        // parsed as a number. A non-numeric string throws NumberFormatException, and when neither
        // extra exists -1 is passed to every fragment.
        competitionId = getIntent().getIntExtra("competitionId", -1);
        if (competitionId == -1 && getIntent().hasExtra("id")) {
            String competitionIdStr = getIntent().getStringExtra("id");
            competitionId = Integer.parseInt(Objects.requireNonNull(competitionIdStr));
        }

        adapter = new FragmentTabAdapter(getSupportFragmentManager());

        CompetitionRegisterFragment registerFragment = new CompetitionRegisterFragment();
        Bundle registerArgs = new Bundle();
        registerArgs.putInt("competitionId", competitionId);
        registerFragment.setArguments(registerArgs);
        adapter.addFragment(registerFragment, getString(R.string.tab_register));

        CompetitionPlayersFragment playersFragment = new CompetitionPlayersFragment();
        Bundle playersArgs = new Bundle();
        playersArgs.putInt("competitionId", competitionId);
        playersFragment.setArguments(playersArgs);
        adapter.addFragment(playersFragment, getString(R.string.tab_players));

        ((ViewPager) findViewById(R.id.pager)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast assumes every page implements Refreshable; any other fragment would
                // throw ClassCastException here.
                FragmentTabAdapter.Refreshable f = (FragmentTabAdapter.Refreshable) adapter.instantiateItem(findViewById(R.id.pager), position);
                f.refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ((ViewPager) findViewById(R.id.pager)).setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(findViewById(R.id.pager));
        // The starting page fires no onPageSelected, so the first tab is refreshed here instead,
        // 200 ms later, on the looper of the thread running onCreate.
        new Handler().postDelayed(() -> {
            ((FragmentTabAdapter.Refreshable) adapter.instantiateItem(findViewById(R.id.pager), 0)).refresh();
        }, 200L);
    }

    @Override
    public void onCompetitionLoaded(@NonNull Competition competition) {
        // Only the first delivered competition builds the extra tabs; repeated calls return here
        // because the field is set below.
        if (this.competition != null) {
            return;
        }

        // Without a banner URL the banner view keeps whatever visibility the layout gives it.
        if (competition.getBanner() != null) {
            findViewById(R.id.imgBanner).setVisibility(View.VISIBLE);
            ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(competition.getBanner())
                    .centerCrop()).into((ImageView) findViewById(R.id.imgBanner));
        }

        titlebar.setText(competition.getName());

        this.competition = competition;
        Integer userId = competition.getUserId();

        // Comparing an Integer with an int unboxes it, so this compares values; a null owner id
        // adds no message tab.
        if ((userId != null) && (userId == App.ShopPreferences.getPreferences()
                .getInt("userId", -1))) {
            CompetitionMessageFragment messageFragment = new CompetitionMessageFragment();
            Bundle messageArgs = new Bundle();
            messageArgs.putInt("competitionId", competitionId);
            messageFragment.setArguments(messageArgs);
            adapter.addFragment(messageFragment,
                    getString(R.string.tab_message));
        }

        String status = competition != null ? competition.getStatus() : null;
        // Exactly one of the winners tab (status "finished") or the awards tab (any other status,
        // including null) is added.
        if (Objects.equals(status, "finished")) {
            CompetitionAwardFragment awardFragment = new CompetitionAwardFragment();
            Bundle awardArgs = new Bundle();
            awardArgs.putInt("competitionId", competitionId);
            awardFragment.setArguments(awardArgs);
            adapter.addFragment(awardFragment,
                    getString(R.string.tab_winners));
        } else {
            CompetitionPrizeFragment prizeFragment = new CompetitionPrizeFragment();
            Bundle prizeArgs = new Bundle();
            prizeArgs.putInt("competitionId", competitionId);
            prizeFragment.setArguments(prizeArgs);
            adapter.addFragment(prizeFragment,
                    getString(R.string.tab_awards));
        }

        String type = competition != null ? competition.getType() : null;
        // Team20 competitions get the team match pager further down instead of this matches tab.
        if (!Objects.equals(type, "team20")) {
            CompetitionMatchesFragment matchesFragment = new CompetitionMatchesFragment();
            Bundle matchesArgs = new Bundle();
            matchesArgs.putInt("competitionId", competitionId);
            matchesFragment.setArguments(matchesArgs);
            adapter.addFragment(matchesFragment,
                    getString(R.string.tab_matches));
        }

        // The group/league, ladder and team20 branches all use the tab_table title. A type can
        // match only one of them, so at most one such tab is added, and each needs a status other
        // than "pending".
        type = competition != null ? competition.getType() : null;
        if (Objects.equals(type, "group") || Objects.equals(type, "league")) {
            status = competition != null ? competition.getStatus() : null;
            if (!Objects.equals(status, "pending")) {
                // The type can only be "group" or "league" here, so requireNonNull cannot throw.
                String tableType = Objects.requireNonNull(competition != null ? competition.getType() : null);
                CompetitionListFragment listFragment = new CompetitionListFragment();
                Bundle listArgs = new Bundle();
                listArgs.putInt("competitionId", competitionId);
                listArgs.putString("type", tableType);
                listFragment.setArguments(listArgs);
                adapter.addFragment(listFragment,
                        getString(R.string.tab_table));
            }
        }

        if (Objects.equals(competition != null ? competition.getType() : null, "ladder")) {
            status = competition != null ? competition.getStatus() : null;
            if (!Objects.equals(status, "pending")) {
                CompetitionScheduleFragment scheduleFragment = new CompetitionScheduleFragment();
                Bundle scheduleArgs = new Bundle();
                scheduleArgs.putInt("competitionId", competitionId);
                scheduleFragment.setArguments(scheduleArgs);
                adapter.addFragment(scheduleFragment,
                        getString(R.string.tab_table));
            }
        }

        type = competition != null ? competition.getType() : null;
        // A group competition gets both a table tab and a bracket tab.
        if (Objects.equals(type, "playoff") || Objects.equals(type, "group")) {
            status = competition != null ? competition.getStatus() : null;
            if (!Objects.equals(status, "pending")) {
                CompetitionBracketFragment bracketFragment = new CompetitionBracketFragment();
                Bundle bracketArgs = new Bundle();
                bracketArgs.putInt("competitionId", competitionId);
                bracketFragment.setArguments(bracketArgs);
                adapter.addFragment(bracketFragment,
                        getString(R.string.tab_bracket));
            }
        }

        if (Objects.equals(competition != null ? competition.getType() : null, "team20")) {
            status = competition != null ? competition.getStatus() : null;
            if (!Objects.equals(status, "pending")) {
                TeamMatchPagerFragment teamFragment = new TeamMatchPagerFragment();
                Bundle teamArgs = new Bundle();
                teamArgs.putInt("competitionId", competitionId);
                teamFragment.setArguments(teamArgs);
                adapter.addFragment(teamFragment,
                        getString(R.string.tab_table));
            }
        }

        // Same ownership test as the message tab, so an owner gets both message and protests tabs,
        // placed first and last among the added tabs.
        boolean isOwner = false;
        if (competition != null) {
            Integer userId1 = competition.getUserId();
            int currentUserId = App.ShopPreferences.getPreferences()
                    .getInt("userId", -1);
            if (userId1 != null && userId1 == currentUserId) {
                isOwner = true;
            }
        }
        if (isOwner) {
            CompetitionProtestsFragment protestsFragment = new CompetitionProtestsFragment();
            Bundle protestsArgs = new Bundle();
            protestsArgs.putInt("competitionId", competitionId);
            protestsFragment.setArguments(protestsArgs);
            adapter.addFragment(protestsFragment,
                    getString(R.string.tab_protests));
        }

        // Tabs were added to an adapter already attached to the pager, so this makes the pager and
        // tab strip show the new pages. A running group competition seen by a non-owner ends up
        // with register, players, awards, matches, table and bracket.
        adapter.notifyDataSetChanged();
    }
}
