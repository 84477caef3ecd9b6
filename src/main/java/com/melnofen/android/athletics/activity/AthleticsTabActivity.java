/*
 * Shows one team's news, schedule and scores as three action-bar tabs, each backed by an overview
 * fragment, and pushes a detail fragment over it when an item is picked. setupContent reads
 * team_id and sport_name from the launching intent, adds the tabs at positions 0, 1 and 2, and
 * after recreation reselects the saved tab. onTabSelected pops the back stack to baseBackStack and
 * puts the matching overview fragment, given team_id, into content_fragment. Each selection
 * callback copies the picked item's fields into a Bundle and adds a detail fragment to the back
 * stack, so Back returns to the overview. restoringState and detailsDisplayed, saved by
 * saveExtraState, decide whether a restored detail view survives the reselection.
 */
package com.melnofen.android.athletics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.melnofen.feed.sports.NewsItem;
import com.melnofen.android.athletics.AnimationIds;
import com.melnofen.android.athletics.LayoutResources;
import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.athletics.cell.GameCell;
import com.melnofen.android.athletics.cell.ScoreCell;
import com.melnofen.android.athletics.fragments.GameDetailCalendarFragment;
import com.melnofen.android.athletics.fragments.NewsDetailFragment;
import com.melnofen.android.athletics.fragments.NewsOverviewFragment;
import com.melnofen.android.athletics.fragments.OnArticleSelectedListener;
import com.melnofen.android.athletics.fragments.OnScheduleSelectedListener;
import com.melnofen.android.athletics.fragments.OnScoresSelectedListener;
import com.melnofen.android.athletics.fragments.ScheduleOverviewFragment;
import com.melnofen.android.athletics.fragments.ScoreDetailFragment;
import com.melnofen.android.athletics.fragments.ScoresOverviewFragment;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity2;
import com.melnofen.android.core.util.NavigationUtils;

public class AthleticsTabActivity extends BaseFragmentActivity2 implements TabListener, OnArticleSelectedListener, OnScheduleSelectedListener, OnScoresSelectedListener {

    /**
     * team_id from the intent, forwarded to every overview fragment.
     */
    private String teamId;
    /**
     * While true, onTabSelected does nothing, so tab selections made during setup after recreation
     * don't replace fragments the system restored.
     */
    boolean restoringState = false;
    /**
     * True while a detail fragment is on top of an overview; written to the saved state and read
     * back in setupContent.
     */
    boolean detailsDisplayed = false;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        // Needs the intent extras set by AthleticsListActivity.openTeam.
        teamId = (String) this.getIntent().getExtras().get("team_id");

        setContentView(LayoutResources.standard_fragment_container);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle((String) getIntent().getExtras().get("sport_name"));

        
        // Set before any tab is added: in tabs mode the first added tab becomes selected and calls
        // onTabSelected, which must not replace the restored fragments.
        if (savedInstanceState != null) {
            restoringState = true;
        }

        Tab selectedTab = null;

        // Tabs are added as news, schedule, scores, so their positions 0, 1, 2 match the cases in
        // onTabSelected and the saved selected_tab value.
        Tab newsTab = actionBar.newTab();
        newsTab.setText(getString(StringResources.news));
        newsTab.setTabListener(this);
        actionBar.addTab(newsTab);
        if (savedInstanceState != null) {
            if (savedInstanceState.getInt("selected_tab") == 0) {
                selectedTab = newsTab;
            }
        }

        Tab scheduleTab = actionBar.newTab();
        scheduleTab.setText(getString(StringResources.schedule));
        scheduleTab.setTabListener(this);
        actionBar.addTab(scheduleTab);
        
        if (savedInstanceState != null) {
            if (savedInstanceState.getInt("selected_tab") == 1) {
                selectedTab = scheduleTab;
            }
        }

        Tab scoreTab = actionBar.newTab();
        scoreTab.setText(getString(StringResources.scores));
        scoreTab.setTabListener(this);
        actionBar.addTab(scoreTab);
        if (savedInstanceState != null) {
            if (savedInstanceState.getInt("selected_tab") == 2) {
                selectedTab = scoreTab;
            }
        }

        if (savedInstanceState != null && selectedTab != null) {
                        // We need to try to restore the last displayed detail item if it was one
            detailsDisplayed = savedInstanceState.getBoolean("details_displayed");
            // Example: the scores tab (2) was saved with a score detail showing; selectTab runs
            // while restoringState is true, so onTabSelected returns at once and the restored
            // ScoreDetailFragment stays; only then is restoringState cleared.
            if(detailsDisplayed){
                // Select while still restoring, so the restored detail view is kept
                actionBar.selectTab(selectedTab);
                
                restoringState = false;
            }
            else{
                // force the selection and subsequent transaction to occur and not for restore
                restoringState = false;
                // Example: the schedule tab (1) was saved with no detail; restoringState is
                // already false, so onTabSelected pops the back stack and shows the schedule
                // overview.
                actionBar.selectTab(selectedTab);                
            }
        }
    }

    @Override
    protected void setupUpNavigation() {
        //  Build an Intent to launch the immediately parent Activity and push
        //  onto a new, synthesized TaskStack
        upIntent = new Intent(this, AthleticsListActivity.class);
        // The synthesized stack is the springboard screen, then the list activity, so Up lands on
        // the sport list with the springboard below it.
        Class<?> launchAthleticsWidgetClass = NavigationUtils.getSpringboardClass();
        upTaskStackBuilder = TaskStackBuilder.from(this)
                                .addNextIntent(new Intent(this, launchAthleticsWidgetClass))
                                .addNextIntent(upIntent);
    }

    @Override
    public void saveExtraState(Bundle outState) {
        // Stores the tab position and detail flag that setupContent reads back; the position
        // follows the tab order added there.
        outState.putInt("selected_tab", getSupportActionBar().getSelectedTab().getPosition());
        outState.putBoolean("details_displayed", detailsDisplayed);
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        // Skipped while restoringState is true.
        if (!restoringState) {
            Fragment fragment = null;
            String tagName = "";
            FragmentManager fragmentManager = getSupportFragmentManager();
            
            // Get out of any existing detail views
            fragmentManager.popBackStack(baseBackStack, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            
            Bundle data = new Bundle();
            // Every overview gets the team id under team_id.
            data.putString("team_id", teamId);

            
            switch (tab.getPosition()) {
            case 0:
                tagName = NewsOverviewFragment.class.getName();
                // The tag is the fragment's class name, so a fragment the manager still holds
                // under it is reused with its existing arguments instead of being rebuilt.
                fragment = (NewsOverviewFragment) fragmentManager.findFragmentByTag(tagName);
                if (fragment == null) {
                    fragment = new NewsOverviewFragment();
                    fragment.setArguments(data);
                }
                break;
                
            case 1:
                tagName = ScheduleOverviewFragment.class.getName();
                fragment = (ScheduleOverviewFragment) fragmentManager.findFragmentByTag(tagName);
                if (fragment == null) {
                    fragment = new ScheduleOverviewFragment();
                    fragment.setArguments(data);
                }
                break;

            case 2:
                tagName = ScoresOverviewFragment.class.getName();
                fragment = (ScoresOverviewFragment) fragmentManager.findFragmentByTag(tagName);
                if (fragment == null) {
                    fragment = new ScoresOverviewFragment();
                    fragment.setArguments(data);
                }
                break;
            }
            
            // After the overview replaces the content no detail is shown, so a later save records
            // false.
            detailsDisplayed = false;

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Fades are used for enter and exit and for the matching pop animations.
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            
            // Replacing with tagName lets a later findFragmentByTag for this tab find the
            // fragment.
            fragmentTransaction.replace(IdResources.content_fragment, fragment, tagName);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onArticleSelected(NewsItem article) {
        // Needs article.date to be non-null, since its date field is read directly.
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle data = new Bundle();
        data.putString("date", article.date.date);
        data.putString("title", article.title);
        data.putString("description", article.description);
        data.putString("image_url", article.imageUrl);
        data.putString("link", article.link);
        fragment.setArguments(data);
        
        String tagName = NewsDetailFragment.class.getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The first pair animates the push, the second pair the pop when Back returns to the
        // overview.
        fragmentTransaction.setCustomAnimations(AnimationIds.slide_in_right, AnimationIds.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fragmentTransaction.replace(IdResources.content_fragment, fragment, tagName);
        // Adding to the back stack under the class name lets Back return to the overview.
        fragmentTransaction.addToBackStack(tagName);
        // Set before commit, which only schedules the transaction, so saveExtraState records a
        // detail view even if state is saved before the transaction runs.
        detailsDisplayed = true;
        fragmentTransaction.commit();
    }

    @Override
    public void onScoresSelected(ScoreCell game) {
        ScoreDetailFragment scoreDetailFragment = new ScoreDetailFragment();

        Bundle data = new Bundle();
        data.putString("title", game.title);
        data.putString("location", game.location);
        data.putString("radio", game.getRadio());
        data.putString("tv", game.getTv());
        data.putString("home_score", game.homeScore);
        data.putString("away_score", game.awayScore);
        data.putString("win_loss", game.getResultText());
        data.putString("home_image_url", game.homeImageUrl);
        data.putString("away_image_url", game.awayImageUrl);
        
        // Besides the display fields, the score fragment gets numeric and string forms of the
        // result; date is added only when present, so the key may be absent.
        data.putBoolean("is_numeric", game.isNumeric());
        data.putString("string_score", game.getStringScore());
        data.putString("result", game.getResult());
        data.putString("best_players", game.getBestPlayers());
        if (game.date != null) {
            data.putString("date", game.date.date);
        }

        scoreDetailFragment.setArguments(data);

        String tagName = ScoreDetailFragment.class.getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimationIds.slide_in_right, AnimationIds.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fragmentTransaction.replace(IdResources.content_fragment, scoreDetailFragment, tagName);
        fragmentTransaction.addToBackStack(tagName);
        detailsDisplayed = true;
        fragmentTransaction.commit();
    }

    @Override
    public void onScheduleSelected(GameCell game) {
        GameDetailCalendarFragment gameDetailFragment = new GameDetailCalendarFragment();

        Bundle data = new Bundle();
        data.putString("title", game.title);
        data.putString("location", game.location);
        data.putString("radio", game.getRadio());
        data.putString("tv", game.getTv());
        
        // Unlike the score bundle, the date goes under date_from_server and the flags use the
        // isAllDay and isDateTBA keys.
        data.putBoolean("isAllDay", game.isAllDay());
        data.putBoolean("isDateTBA", game.isDateTba());
        data.putString("home_image_url", game.homeImageUrl);
        data.putString("away_image_url", game.awayImageUrl);
        if (game.date != null) {
            data.putString("date_from_server", game.date.date);
        }

        gameDetailFragment.setArguments(data);

        String tagName = GameDetailCalendarFragment.class.getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimationIds.slide_in_right, AnimationIds.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fragmentTransaction.replace(IdResources.content_fragment, gameDetailFragment, tagName);
        fragmentTransaction.addToBackStack(tagName);
        // Same transaction pattern as onArticleSelected, with the calendar detail fragment as the
        // back-stack entry.
        detailsDisplayed = true;
        fragmentTransaction.commit();
    }
}
