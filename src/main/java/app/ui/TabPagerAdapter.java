/*
 * Gives a pager five fixed onboarding-style screens, one fragment type per position from 0 to 4,
 * built fresh on each request. Returning POSITION_NONE makes the pager treat existing pages as
 * stale on every data change. destroyItem overrides the base behavior, so a fragment is removed
 * only for positions at or beyond the page count.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.CheckInFragment;
import app.fragments.EnjoyStayFragment;
import app.fragments.MobileAccessFragment;
import app.fragments.RegistrationFragment;
import app.fragments.WelcomeFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private static final int NUM_SCREEN = 5;

    @Override
    public Fragment getItem(int position) {
        String PagerAdapter = "PagerAdapter";
        PagerAdapter += position;
        Fragment c = null;
        // Positions outside 0 to 4 match no case and return null.
        switch (position) {
            case 0:
                c = new WelcomeFragment();
                break;
            case 1:

                c = new RegistrationFragment();
                break;
            case 2:
                c = new CheckInFragment();
                break;
            case 3:
                c = new MobileAccessFragment();
                break;
            case 4:
                c = new EnjoyStayFragment();
                break;
        }
        return c;
    }

    @Override
    public int getCount() {
    	  // Must match the number of cases in getItem, or extra positions get a null fragment.
    	  return NUM_SCREEN;
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super.destroyItem is not called, so for positions below getCount() the fragment is left
        // attached.
        if(position >= getCount()) {
            FragmentTransaction manager = ((Fragment) object).getFragmentManager().beginTransaction();
            manager.remove((Fragment) object);
            // commit() schedules the removal to run later rather than running it at once.
            manager.commit();
        }
    }


}
