/*
 * Feeds a tabbed ViewPager with fragments, each paired with a title at the same position.
 */
package ci.zkjbcorporation.biologieenpoche;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager: each AddFragment call adds a page whose title the TabLayout shows.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    /**
     * Kept in step with titreList: each AddFragment call appends to both lists, so index i gives
     * both the page and its tab title.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titreList = new ArrayList<>();

    public ViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The order of the calls sets the page order, and the pages must be added before the adapter
     * is attached.
     */
    public void AddFragment(Fragment fragment, String titre) {
        fragmentList.add(fragment);
        titreList.add(titre);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titreList.get(position);
    }
}
