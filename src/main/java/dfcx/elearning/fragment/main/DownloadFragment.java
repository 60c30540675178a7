/*
 * Builds the download screen: a title bar plus a tab strip over a ViewPager with two child pages,
 * finished downloads first and in-progress downloads second. The base class calls initView to
 * inflate and look up the views, then initData to create the pages and tie the tabs to the pager.
 * edit, complete and setTitleVisible let a host switch both pages between modes or hide the title
 * bar, and they rely on those two steps having run.
 */
package dfcx.elearning.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.fragment.download.DownloadedFragment;
import dfcx.elearning.fragment.download.DownloadingFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：下载页面
 */

public class DownloadFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager vp_content;
    private RelativeLayout rl_title;
    private TextView tv_center;
    /**
     * Titles and fragments are two parallel lists handed to the adapter together, so index 0 of
     * each must describe the same page; reordering one without the other mismatches the tab
     * labels.
     */
    private List<String> titleList;
    private List<Fragment> fragmentList;
    private DownloadingFragment downloadingFragment;
    private DownloadedFragment downloadedFragment;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_download, null);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_center.setText(Constants.TOPMARK);
        return view;
    }


    @Override
    public void initData() {

        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("已完成");
        titleList.add("下载中");
        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        fragmentList.add(downloadedFragment);
        fragmentList.add(downloadingFragment);

        // With only two pages, a limit of one keeps the page beside the current one alive, so both
        // tabs keep their state when switching.
        vp_content.setOffscreenPageLimit(1);
        FragmentViewPageAdapder fragmentViewPageAdapder = new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, titleList);
        vp_content.setAdapter(fragmentViewPageAdapder);
        tabLayout.setupWithViewPager(vp_content);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置下划线宽度
        GlobalUtils.setIndicator(tabLayout, 45, 45);

    }

    @Override
    public void registerListener() {

    }

    /**
     * Forwards to both pages so they enter or leave editing together; the page fields are set in
     * initData, so calling this or complete earlier throws a NullPointerException.
     */
    public void edit() {
        downloadedFragment.edit();
        downloadingFragment.edit();
    }

    public void complete() {
        downloadedFragment.complete();
        downloadingFragment.complete();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * title bar only.
     */
    public void setTitleVisible(int visible) {
        rl_title.setVisibility(visible);
    }
}
