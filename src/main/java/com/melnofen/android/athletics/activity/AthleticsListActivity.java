/*
 * Shows the athletics sports as an expandable list whose groups are sports and whose children are
 * each sport's teams, and opens the tab screen for a chosen team. initialize starts an
 * AppXmlParseTask over a bundled raw XML resource. onResult stores the parsed ItemHolder and
 * passes it to doPopulateView. bindData turns its items into the group list plus a parallel list
 * of team lists for an ExpandableSectionAdapter. Expanding a group or tapping a child stores that
 * sport in the static currentSports, and openTeam then reads the team by index from it, so that
 * field must be set before openTeam runs.
 */
package com.melnofen.android.athletics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.AthleticsEvents;
import com.melnofen.feed.sports.ItemHolder;
import com.melnofen.feed.sports.SportTypeHandler;
import com.melnofen.feed.sports.Team;
import com.melnofen.android.athletics.ArrayResources;
import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.athletics.LayoutResources;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.athletics.cell.ResourceCell;
import com.melnofen.android.athletics.cell.SportCell;
import com.melnofen.android.core.activity_helpers.BaseExpandableListActivity;
import com.melnofen.android.core.request.AppXmlParseTask;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ExpandableSectionAdapter;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.ResultCallback;

import java.io.InputStream;
import java.util.List;

public class AthleticsListActivity extends BaseExpandableListActivity implements ResultCallback{

    /**
     * Parsed result stored by onResult; while it is null, initialize starts a new parse, and
     * bindData reads its items, so bindData needs onResult to have run first.
     */
    private ItemHolder sportsResult;
    /**
     * Sports in list order; position i here is group i of the adapter.
     */
    private List sportGroups = CollectionUtils.newArrayList();
    /**
     * Static, so it is shared by every instance of this activity; openTeam indexes into its team
     * list.
     */
    private static SportCell currentSports;
    /**
     * One team list per sport, appended by buildSportGroups in the same order as sportGroups and
     * used as the adapter's child data.
     */
    private List expandedSports = CollectionUtils.newList();

    private static final int soloSelector = DrawableIds.selector_sport_solo;
    private static final int topSelector = DrawableIds.selector_sport_top;
    private static final int middleSelector = DrawableIds.selector_sport_middle;
    private static final int bottomSelector = DrawableIds.selector_sport_bottom;

    private static final int sportItemLayout = LayoutResources.sport_list_item;
    private static final int childItemLayout = LayoutResources.child_sport_list_item     ;
    
    @Override
    public void initialize(Bundle savedInstanceState) {
        NavigationUtils.setWindowTranslucent(getWindow());
        getExpandableListView().setBackgroundResource(DrawableIds.athletics_background);
        getExpandableListView().setSelector(getResources().getDrawable(DrawableIds.list_separator_transparent));
        
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(StringResources.athletics);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        viewHelper.setListenerClasses(ItemHolder.class);
        viewHelper.registerListener(this);
            
        // The parse runs only while no result is held, so a result already stored is not parsed
        // again.
        if (sportsResult == null) {
            InputStream inputStream = getResources().openRawResource(ArrayResources.athletics_sports);
            AppXmlParseTask athleticsParseTask = new AppXmlParseTask(this, inputStream,new SportTypeHandler(SportCell.create(this), ResourceCell.create(this)));
            athleticsParseTask.execute();
        }
        
    }

    /**
     * Does nothing; loading is started in initialize instead.
     */
    @Override
    public void startDataLoad() {
       
    }

    public void setCurrentSports(SportCell sports) {
        currentSports = sports;
    }

    /**
     * Opens the team at index in currentSports' team list: sends an analytics event with the team
     * code, then starts AthleticsTabActivity with the code as team_id and the team name as
     * sport_name, which that screen shows as its title.
     */
    public void openTeam(int index){
        Team team = (Team) currentSports.getTeams().get(index);
        AthleticsEvents.sendTeamOpened(AnalyticsSession.getInstance(this), team.code);
        Intent intent = new Intent(this, AthleticsTabActivity.class);
        intent.putExtra("team_id", team.code);
        intent.putExtra("sport_name", team.name);
        startActivity(intent);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        setCurrentSports((SportCell) sportGroups.get(groupPosition));
        // A sport with a single team opens that team directly
        if(currentSports.getTeams().size() < 2){
            // Collapsing keeps the single-team group from staying open behind the team screen.
            getExpandableListView().collapseGroup(groupPosition);
            openTeam(0);
       }
        super.onGroupExpand(groupPosition);
    }
    

    @Override
    public boolean onChildClick(ExpandableListView list, View v, int groupPosition, int childPosition, long id) {
        // currentSports may still hold the last expanded sport, so it is reset from the tapped
        // group before openTeam indexes by childPosition.
        setCurrentSports((SportCell) sportGroups.get(groupPosition));
        openTeam(childPosition);
        return super.onChildClick(list, v, groupPosition, childPosition, id);
    }

    public void buildSportGroups() {
        // For each sport, logs its teams and appends its team list, so expandedSports.get(i) holds
        // the children of sportGroups.get(i).
        for (SportCell sport : (List<SportCell>)sportGroups) {
            final List<ResourceCell> currentsportResource = sport.getTeams();
            for(ResourceCell rc : currentsportResource){
                Logger.info("Adding team <" + rc + "> to sport <" + sport.getTeams() + ">");
            }
            expandedSports.add(sport.getTeams());
        }
    }

    @Override
    public void onResult(Object data) {
        sportsResult = (ItemHolder) data;
        doPopulateView(data);

    }
    
    @Override
    public void bindData(Object data) {
        ExpandableListView test = getExpandableListView();
        
        test.setDivider(null);
        test.setGroupIndicator(null);
        
        // Needs sportsResult set by onResult; its items become the SportCell group list.
        sportGroups = (List) sportsResult.getItems();
        buildSportGroups();
        
        // The adapter pairs sportGroups with expandedSports by position, giving groups and
        // children their own row layout, container id and selectors.
        ExpandableSectionAdapter groupAdapter = new ExpandableSectionAdapter(getBaseContext(), sportGroups, sportItemLayout,   IdResources.linear_layout_sport_groups,
                                                               soloSelector,  topSelector, 
                                                               expandedSports, childItemLayout, IdResources.linear_layout_sport_children 
                                                               , middleSelector,bottomSelector
                                                               );
        setListAdapter(groupAdapter);
        registerForContextMenu(test);
    }
    
}
