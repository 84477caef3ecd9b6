package com.melnofen.android.core.activity_helpers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.logging.Logger;

/**
 * The standard BaseListActivity for all applications. Use this BaseListActivity
 * so that we have consistent behavior across applications. This BaseListActivity implemented with
 * an ActionBar to provide Action Items.
 */
public abstract class BaseListActivity2 extends SherlockListActivity implements LocalyticsCapable {
	
	/**
	 * Stored only for the LocalyticsCapable accessors at the end of this class; nothing else here
	 * reads it.
	 */
	private com.c.a.e localyticsSession;
	
	/**
	 * The resource ID in R of the layout file that this activity has to show. By default, it is the standard_list_view.xml file.
	 */
    protected static int contentLayout = LayoutResources.standard_list_view;
    
    /**
     * The upIntent for this class. If a sub-class wishes to do something special with the up button, change this value.
     */
    protected Intent upIntent;
    /**
     * The upStackBuilder for this class. If a sub-class wishes to do something special with the up button, change this value.
     */
    protected TaskStackBuilder upStackBuilder;

    
    /**
     * Loads the layout file indicated by contentLayout, and starts the user session on the Errors Handler for later possible errors.
     */
    @Override
    final protected void onCreate( Bundle savedInstanceState ) {
        // Every lifecycle callback here is final and wrapped in try/catch. An exception thrown
        // from a subclass hook goes to ErrorDialogUtil instead of escaping the framework callback.
        // Subclasses customize behaviour through the hook methods below.
        try { 
            Logger.info( "onCreate for <" + getClass().getName() + ">" );
 
            super.onCreate( savedInstanceState );           
            
            // start a session for the ExceptionHandler to keep track of the screens we hit
            ErrorDialogUtil.startScreenSession( this );
            
            // initContent runs after super.onCreate and after the screen session has started. The
            // layout is therefore set on a created activity, and any error in it is reported
            // against this screen.
            initContent( savedInstanceState );

            // Runs last, after the content view is set. If anything earlier throws, this is
            // skipped and upIntent can stay null. onOptionsItemSelected handles that case by
            // launching the springboard directly.
            createUpIntent();
        } catch ( Exception e ) { 
            ErrorDialogUtil.handleCreateActionError( e, this );
        }
    }

    
    /**
     * After the activity is fully created, calls the onStartHook() method to execute custom initialization code.
     */
    @Override
    final protected void onStart() {
        try {   
            Logger.info( "onStart for <" + getClass().getName() + ">" );
            // super.onStart runs first, so onStartHook always sees a started activity.
            super.onStart();
            
            onStartHook();
        } catch ( Exception e ) {
            ErrorDialogUtil.handleStartViewError( e, this );
        }
    }
    
    
    /**
     * When the user is done with the activity, calls onStopHook().
     */
    @Override
    final protected void onStop() {
        // super.onStop sits in finally so the required super call happens even when onStopHook
        // throws.
        try { 
            Logger.info( "onStop for <" + getClass().getName() + ">" );
            onStopHook();
        } catch ( Exception e ) {
            ErrorDialogUtil.handleStopError( e, this );
        } finally {
            super.onStop();
        }
    }

    
    /**
     * Ends the current user session on the ErrorHandler, followed by onPauseHook().
     */
    @Override
    final protected void onPause() {
        try { 
            Logger.info( "onPause for <" + getClass().getName() + ">" );

            // The session is closed before the hook, mirroring onResume, which opens it before
            // onResumeHook. Keep the two paired.
            ErrorDialogUtil.closeSession( this );
            onPauseHook();
        } catch ( Exception ex ) {
            Logger.error( "Exception thrown by onPause!!", ex );

            ErrorDialogUtil.handleStopError( ex, this );
        } finally {
            // In finally for the same reason as onStop: super.onPause must run on every path.
            super.onPause();
           
        }
    }

    
    /**
     * Called when the entire activity is resumed (as opposed to starting up). We always start a new user session on the ExceptionHandler here followed by
     * onResumeHook().
     */
    @Override
    final protected void onResume() {
        try {
            Logger.info( "onResume for <" + getClass().getName() + ">" );
            
            ErrorDialogUtil.openSession( this );
            onResumeHook();
        } catch ( Exception ex ) {
            // Errors here are only logged; no error dialog is shown for a failed resume.
            Logger.error( "Error in onResume", ex );
        } finally {
            super.onResume(); 
            
        }
    }
    

    /**
     * When a list item is selected, calls onListItemSelected().
     */
    @Override
    final protected void onListItemClick( ListView l, View v, int position, long id ) {
        try {
            Logger.info( "onListItemClick for <" + getClass().getName() + ">" );
            
            // super runs before the hook, and onListItemSelected receives the same arguments.
            super.onListItemClick( l, v, position, id );

            onListItemSelected( l, v, position, id );
        } catch ( Exception ex ) {
            // The clicked position is passed along so the error report can name the row.
            ErrorDialogUtil.handleListItemError(position, ex, this);
        }
    }
    
        
    /**
     * When the screen is called upon to create a dialog from a resource ID, calls the static method ErrorDialogUtil.createErrorDialog() to
     * attempt to recreate the necessary dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id is delegated to ErrorDialogUtil. A subclass that creates its own dialogs
        // by id has to override this and fall back to super for ids it does not own.
        return ErrorDialogUtil.createErrorDialog( id, this );
    }

    
    /**
     * Calls onDestroyHook() followed by super.onDestroy().
     */
    @Override
    final protected void onDestroy() { 
        try {
            Logger.info( "onDestroy for <" + getClass().getName() + ">" );
                        
            onDestroyHook();
        } catch ( Exception ex ) {
            Logger.error( "Error in onDestroy", ex );
            
            ErrorDialogUtil.handleStopError( ex, this );
        } finally {
            // In finally so super.onDestroy runs even if onDestroyHook throws.
            super.onDestroy();
        }
    }

    
    /**
     * Calls the populateContextMenu() method to populate the context menu, allowing sub-classes to override only that portion of the context menu.
     */
    @Override
    public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo ) {
        try {
            // super runs first, then populateContextMenu adds entries to the same menu. Unlike
            // most callbacks here, this one is not final.
            super.onCreateContextMenu( menu, v, menuInfo );
            
            populateContextMenu( menu, v, menuInfo );
        } catch ( Exception ex ) {
            ErrorDialogUtil.handleCreateContextMenuError( ex, this );
        }
    }

    
    /**
     * Passes the given item to the handleContextItem() method to allow sub-classes to handle only specific events.
     */
    @Override
    final public boolean onContextItemSelected( MenuItem item ) {
        // Stays false if handleContextItem throws, so a failed item is reported as unhandled.
        boolean result = false;

        try{
            result = handleContextItem( item );
        } catch ( Exception ex ) {
            ErrorDialogUtil.handleContextMenuClickError(item, ex, this);
        }

        return result;
    }

    
    /**
     * When the screen is called upon to handle an incoming activity result, diverts it to handleActivityResult().
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        try {
            // Not final. A subclass overriding this directly, instead of handleActivityResult,
            // bypasses the error handling.
            handleActivityResult( requestCode, resultCode, data );
        } catch ( Exception ex ) {
            ErrorDialogUtil.handleActivityResultError( ex, this, requestCode, resultCode );
        }
    }

    
    /**
     * Calls the saveState() method in order to save this activity's state into the provided Bundle. 
     */
    @Override
    final public void onSaveInstanceState( Bundle savedInstanceState ) {
        try {
            // super saves the framework's view state first; subclass keys are then added to the
            // same Bundle. An exception from saveState is only logged.
            super.onSaveInstanceState( savedInstanceState );

            saveState( savedInstanceState );
        } catch ( Exception ex ) {
            Logger.error( "Error in onSaveInstanceState", ex );
        }
    }

    
    /**
     * Calls the restoreState() method to restore this activity's state from the provided Bundle.
     */
    @Override
    final public void onRestoreInstanceState( Bundle savedInstanceState ) {
        try {
            super.onRestoreInstanceState( savedInstanceState );
            // The framework calls this only when re-creating the activity, after onStart.
            // initContent has already received the same Bundle in onCreate.
            restoreState( savedInstanceState );
        } catch ( Exception ex ) {
            Logger.error( "Error in onRestoreInstanceState", ex );
        }
    }
    
    /**
     * To handle up button properly.
     */
    protected void createUpIntent() {
        // By default, up always targets the springboard class. Subclasses override this method or
        // reassign upIntent and upStackBuilder to change the target.
        Class springboardClass = NavigationUtils.getSpringboardClass();

        upIntent = new Intent( this, springboardClass );
        // The builder holds this single intent, so a recreated task has the springboard as its
        // only entry.
        upStackBuilder = TaskStackBuilder.from( this ).addNextIntent( upIntent );
    }
    
    /**
     * Handles the up button by navigating towards the up intent; other items are passed to the super class.
     */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        boolean result = true;
        
        switch ( item.getItemId() ) {
            case android.R.id.home:
                // Null when createUpIntent never ran, for example because initContent threw. The
                // else branch falls back to launching the springboard.
                if (upIntent != null) {
                    // Up intent was created by createUpIntent
                    if (upStackBuilder != null && NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        // Recreate task and go up. This intent is not part of our task stack
                        upStackBuilder.startActivities();
                        // This screen is finished because the new task stack replaces it.
                        finish();
                    }
                    else {
                        // This intent is part of our task stack, so go up towards it
                        NavUtils.navigateUpTo(this, upIntent);
                    }
                } else {
                    Logger.debug("_upIntent was never created but we are trying to use it, what's going on?");
                    NavigationUtils.launchSpringboard(this);
                }
                break;
            default:
                // All other ids go to the superclass, and its answer is returned unchanged.
                result = super.onOptionsItemSelected(item);
                break;
        }
        
        return result;
    }
    
    
    /**
     * Sets the content view for this list activity. Sub-Classes may wish to override this for special uses.
     * 
     * @param savedInstanceState  The saved state information.
     */
    public void initContent( Bundle savedInstanceState ) {
        // contentLayout is static. Assigning it from any subclass changes the layout for every
        // subclass that does not override initContent. Override this method to change the layout
        // of a single screen.
        setContentView( contentLayout );
    }

    
    /**
     * Executed once the activity is fully initialized. Override this with custom initialization code.
     */
    public void onStartHook() {
        // stub method
    }
    
    
    /**
     * Sub-classes should override this method if they need to execute any code when the entire screen is done.
     */
    protected void onStopHook() {
        // stub method
    }
    
    
    /**
     * Sub-classes should override this if they want to do something when pausing.
     */
    protected void onPauseHook() {
        // stub method
    }
    
    
    /**
     * Sub-classes should override this if they want to do something when resuming.
     */
    protected void onResumeHook() { 
        // stub method
    }
    
    
    /**
     * Handle list item selection. Sub-classes should override this to do something when an item is selected in the item list.
     * 
     * @param l The ListView 
     * @param v The View in the ListView
     * @param position The position in the ListView
     * @param id The id of the item selected
     */
    public void onListItemSelected( ListView l, View v, int position, long id ) {
        // stub method
    }

    
    /**
     * Perform any cleanup when this activity is destroyed.
     */
    public void onDestroyHook() {
        // stub method
    }



    /**
     * Sub-classes should override this if they need to do something special when building a context menu
     * 
     * @param menu The context menu to populate
     * @param v The view to populate the context menu for
     * @param menuInfo Menu info
     */
    protected void populateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo ) {
        // stub method
    }

    
    /**
     * Called to handle an item selection. By default, nothing is handled since sub-classes should act if there are cases that
     * they care about.
     * 
     * If any sub-class overrides this method and chooses to receive the event, they should return true.
     * 
     * @param item The item selected
     * @return True if the event is claimed, false otherwise
     */
    protected boolean handleContextItem( MenuItem item ) {
        // The default false lets the system continue its normal processing of the item.
        return false;
    }

    
    /**
     * Sub-classes should override this and handle the incoming result.
     * 
     * @param requestCode The code they used to launch the activity
     * @param resultCode The code indicating the state of the result
     * @param data The result data from Intent
     */
    protected void handleActivityResult( int requestCode, int resultCode, Intent data ) {
        // stub method
    }
    
    
    /**
     * Sub-classes should override this if they need to save the state of their activity.
     * 
     * @param savedInstanceState The Bundle to store the saved state in
     */
    public void saveState( Bundle savedInstanceState ) {
        // stub method
    }
    
    
    /**
     * Sub-classes should override this if they need to restore state.
     * 
     * @param savedInstanceState The Bundle containing the saved state data
     */
    public void restoreState( Bundle savedInstanceState ) {
        // stub method
    }

	@Override
	public String getLocalyticsTag() {
		// No tag by default; subclasses override this to supply one.
		return null;
	}

	@Override
	public void setLocalyticsSession(com.c.a.e session) {
		this.localyticsSession = session;
	}
	
	@Override
	public com.c.a.e getLocalyticsSession() {
		return localyticsSession;
	}

}
