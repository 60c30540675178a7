/*
 * Feeds a FragmentStatePagerAdapter from a list of fragments held by reference: page i is the
 * fragment at index i, and the page count is the list size, or 0 when the list is empty.
 */
package dfcx.elearning.test.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dfcx.elearning.mvp.MVPBaseFragment;

import java.util.List;

public class AnswerPagerAdapter extends FragmentStatePagerAdapter {
    private List<MVPBaseFragment> pagerList;
    public AnswerPagerAdapter(FragmentManager fm,List<MVPBaseFragment> list) {
        super(fm);
        this.pagerList=list;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public int getCount() {
        return pagerList.size()>0?pagerList.size():0;
    }
}
