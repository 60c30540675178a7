/*
 * Feeds a ViewPager a list of fragments and optional page titles, both kept as the references
 * passed in.
 */
package dfcx.elearning.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器。titles may be null (no page titles, e.g. without a TabLayout).
 */
public class FragmentViewPageAdapder extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titles;

    public FragmentViewPageAdapder(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a page.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments; e.g. three fragments and two titles leave the third
        // page untitled.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
