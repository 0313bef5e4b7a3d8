/*
 * Base activity that routes entering, back and up navigation through ActivityTransitions using its
 * own intent. It also records in transitionRunning whether a transition it listens to is in
 * progress. onCreate starts the enter transition only on a fresh start and hands
 * transitionListener, with the window, to addEnterListener and addReturnListener.
 * onRestoreInstanceState restores transition state from the intent before the superclass restores
 * views.
 */
package transition;

import android.os.Bundle;
import android.transition.Transition;
import android.view.MenuItem;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;

import sync.ActivityTransitions;

public class TransitionActivity extends ApplicationSyncActivity
{
    private boolean transitionRunning;

    /**
     * Start and resume set the flag, while end, cancel and pause clear it, so a paused transition
     * reads as not running.
     */
    private final Transition.TransitionListener transitionListener = new Transition.TransitionListener()
    {
        @Override
        public void onTransitionStart(final Transition transition)
        {
            transitionRunning = true;
        }

        @Override
        public void onTransitionEnd(final Transition transition)
        {
            transitionRunning = false;
        }

        @Override
        public void onTransitionCancel(final Transition transition)
        {
            transitionRunning = false;
        }

        @Override
        public void onTransitionPause(final Transition transition)
        {
            transitionRunning = false;
        }

        @Override
        public void onTransitionResume(final Transition transition)
        {
            transitionRunning = true;
        }
    };

	protected final boolean isTransitionRunning()
    {
		return transitionRunning;
	}

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called; leaving goes through exitWithTransition with this
        // activity's intent.
        ActivityTransitions.exitWithTransition(this, getIntent());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // A non-null bundle means the activity is being recreated, so the enter transition is not
        // started again.
        if(savedInstanceState == null)
            ActivityTransitions.enterWithTransition(this, getIntent());
        
        ActivityTransitions.addEnterListener(getWindow(), transitionListener);
        ActivityTransitions.addReturnListener(getWindow(), transitionListener);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
        {
            ActivityTransitions.exitWithTransition(this, getIntent());
            // Returning true consumes the home item, so the superclass does not handle it as well.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        // Called before super, so it runs before the superclass restores saved view state.
        ActivityTransitions.restoreTransitionState(getIntent());
        
        super.onRestoreInstanceState(savedInstanceState);
    }
}
