/*
 * Feeds a ViewPager from a list of PagerFragment. It uses each fragment's getTitle as its page
 * title and the list size as the page count.
 */
package dfcx.elearning.activity.coupon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dfcx.elearning.base.PagerFragment;

import java.util.List;

public class ShopCouponAdapter extends FragmentPagerAdapter {

  private List<PagerFragment> mFragments;

  public ShopCouponAdapter(FragmentManager fm, List<PagerFragment> fragments) {
    super(fm);
    // The list reference is stored as given. Later changes to it affect getItem and getCount once
    // the pager is told of them.
    mFragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    return mFragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mFragments.get(position).getTitle();
  }

  @Override
  public int getCount() {
    return mFragments.size();
  }
}
