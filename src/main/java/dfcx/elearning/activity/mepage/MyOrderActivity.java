/*
 * Shows the user's orders in three swipeable tabs. Each tab is an OrderFragment whose "state"
 * argument ("ALL", "SUCCESS" or "INIT") selects which orders it lists. onCreate binds the views,
 * fills the header, then builds the fragments and connects them to a ViewPager and a TabLayout.
 * The adapter takes its fragments from the list it is given, but its titles from the activity's
 * arrayList, so the two lists must keep the same order and length. The back arrow finishes the
 * activity.
 */
package dfcx.elearning.activity.mepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.fragment.order.OrderFragment;
import dfcx.elearning.utils.GlobalUtils;

import java.util.ArrayList;

public class MyOrderActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewpage)
    ViewPager orderViewpage;
    private ArrayList<String> arrayList;
    private ArrayList<Fragment> fragmentArrayList;
    private Fragment orderWaitPayFragment;
    private Fragment orderCompleteFragment;
    private Fragment orderAllFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so the pager fragments are rebuilt fresh
        if (savedInstanceState != null) {
            // This has to run before super.onCreate, because that call is where the fragment
            // manager reads this bundle entry back.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come before initView and addFragment, which both use the bound fields;
        // otherwise those fields are still null.
        ButterKnife.bind(this);
        initView();
        addFragment();

    }

    /**
     * Builds one fragment per tab and hands them to the pager. It runs only from onCreate, so each
     * activity instance creates its fragment list once.
     */
    private void addFragment() {

        arrayList = new ArrayList<>();
        fragmentArrayList = new ArrayList<>();
        // The title indexes line up with the fragment list below: 0 is ALL, 1 is SUCCESS and 2 is
        // INIT.
        arrayList.add("全部");    //  全部
        arrayList.add("已完成");  //  已完成
        arrayList.add("待支付");    //  待支付

        orderAllFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // Each fragment receives its filter as a "state" string in its arguments bundle before it
        // is attached.
        bundle.putString("state", "ALL");
        orderAllFragment.setArguments(bundle);

        orderCompleteFragment = new OrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "SUCCESS");
        orderCompleteFragment.setArguments(bundle1);

        orderWaitPayFragment = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "INIT");
        orderWaitPayFragment.setArguments(bundle2);


        fragmentArrayList.add(orderAllFragment);
        fragmentArrayList.add(orderCompleteFragment);
        fragmentArrayList.add(orderWaitPayFragment);

        // The limit here is 3. Any page keeps all three pages within range, so none of them is
        // torn down while swiping.
        orderViewpage.setOffscreenPageLimit(fragmentArrayList.size());

        OrderFragmentAdapter orderFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragmentArrayList);

        orderViewpage.setAdapter(orderFragmentAdapter);
        // This creates one tab per adapter page, labelled from getPageTitle.
        orderTablayout.setupWithViewPager(orderViewpage);
        orderTablayout.setTabMode(TabLayout.MODE_FIXED);
        GlobalUtils.setIndicator(orderTablayout, 23, 23);

    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的订单");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves the pre-built fragments by position. FragmentPagerAdapter only asks getItem for a
     * position that has no fragment attached yet.
     */
    private class OrderFragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentArrayList;

        @Override
        public CharSequence getPageTitle(int position) {
            // This reads the outer activity's title list, so any position past 2 throws.
            return arrayList.get(position);
        }

        OrderFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            super(fm);
            this.fragmentArrayList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            // With a null list the count is 0, so the pager shows no pages.
            return fragmentArrayList == null ? 0 : fragmentArrayList.size();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
