/*
 * Base activity that creates its presenter from its own generic type argument and attaches itself
 * as the view. It then inflates the layout, binds ButterKnife views and runs the subclass setup.
 * onDestroy undoes this by detaching the presenter and unbinding the views. The other members are
 * fragment-transaction helpers, most of which commit with state loss allowed, and a static helper
 * that sizes a ListView to fit all its rows.
 */
package dfcx.elearning.mvp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dfcx.elearning.utils.StatusBarUtils;

import java.lang.reflect.ParameterizedType;

public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {

    public P mPresenter;
    public Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 1 is P in MVPBaseActivity<V, P>. The presenter is attached before setContentView,
        // so initData can already use it. Binding comes after setContentView because ButterKnife
        // needs the inflated views.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView((V) MVPBaseActivity.this);
        setContentView(getLayoutId());
        bind = ButterKnife.bind(this);
        initData();
        initBar();
    }

    /**
     * 状态沉浸
     */
    protected void initBar() {
        StatusBarUtils.setLightStatusBar(this,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching drops the presenter's view reference and cancels the requests it tracks.
            mPresenter.detachView();
        }
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 获取泛型中MVP实例方法
     *
     * @param o     父类对象
     * @param index 泛型类型参数下标
     * @param <P>   MVP的P层
     * @return
     */
    public <P> P getInstance(Object o, int index) {
        // Reads the type arguments of the runtime class's direct generic superclass. It needs that
        // superclass to be parameterized with a concrete class at index, and that class to have an
        // accessible no-argument constructor. Otherwise a caught exception leaves the result null,
        // and the attachView call in onCreate then throws NullPointerException.
        try {
            return (P) ((Class<?>) ((ParameterizedType) o.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[index])
                    .newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加碎片
     *
     * @param containerViewId
     * @param fragment
     * @param isAddBackStack
     * @param tag
     */
    protected void addFragment(int containerViewId, Fragment fragment, boolean isAddBackStack, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Without a tag the fragment cannot be found by tag later. The back-stack entry is named
        // by tag, which may be null.
        if (tag == null) {
            ft.add(containerViewId, fragment);
        } else {
            ft.add(containerViewId, fragment, tag);
        }
        if (isAddBackStack) {
            ft.addToBackStack(tag);
        }
        // Allows the commit after the activity's state is saved, at the cost of losing this change
        // on restore. The commit runs asynchronously.
        ft.commitAllowingStateLoss();
    }

    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        addFragment(containerViewId, fragment, false, tag);
    }

    protected void addFragment(int containerViewId, Fragment fragment, boolean isAddBackStack) {
        addFragment(containerViewId, fragment, isAddBackStack, null);
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        addFragment(containerViewId, fragment, false);
    }

    /**
     * 根据id查找碎片
     *
     * @param id
     * @return
     */
    protected Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * 移除碎片
     *
     * @param fragment
     */
    protected void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        // From API 24 the removal runs synchronously; earlier versions use the asynchronous
        // commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ft.commitNowAllowingStateLoss();
        } else {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 替换碎片
     *
     * @param id
     * @param fragment
     */
    protected void replaceFragment(int id, Fragment fragment) {
        FragmentTransaction FT = getSupportFragmentManager().beginTransaction();
        FT.replace(id, fragment);
        // commitNow applies the change at once and throws IllegalStateException if called after
        // the activity's state has been saved.
        FT.commitNow();
    }

    /**
     * 显示碎片
     *
     * @param fragment
     */
    protected void showFragment(Fragment fragment) {
        FragmentTransaction FT = this.getSupportFragmentManager().beginTransaction();
        FT.show(fragment);
        FT.commitAllowingStateLoss();
    }

    /**
     * 隐藏碎片
     *
     * @param fragment
     */
    protected void hideFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        FragmentTransaction FT = this.getSupportFragmentManager().beginTransaction();
        FT.hide(fragment);
        FT.commitAllowingStateLoss();
    }

    /**
     * 切换碎片
     *
     * @param fragment
     * @param fragmentDst 要切换成的碎片,同时显示当前碎片
     * @param containerViewId
     */
    protected void switchFragment(Fragment fragment, Fragment fragmentDst, int containerViewId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // If the destination is not yet added, it is added to the container while the current
        // fragment is hidden; otherwise it is only shown. Both paths use commit(), which throws if
        // the state has already been saved.
        if (!fragmentDst.isAdded()) {
            transaction.hide(fragment)
                    .add(containerViewId, fragmentDst)
                    .commit();
        } else {
            transaction
                    .hide(fragment)
                    .show(fragmentDst)
                    .commit();
        }
    }

    /**
     * 動態設置ListView的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 獲取ListView對應的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // getView gets no recycled view, so every row is inflated and measured. measure(0, 0)
        // passes UNSPECIFIED specs, so each row reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回數據項的數目
            View listItem = listAdapter.getView(i, null, listView);
            // 計算子項View的寬高
            listItem.measure(0, 0);
            // 統計所有子項的總高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        // Dividers sit only between rows. 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
        // 304. An empty adapter gives 0, because max keeps the divider count at 0.
        params.height = totalHeight + (dividerHeight * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()獲取子項間分隔符占用的高度
        // params.height最後得到整個ListView完整顯示所需要的高度
        listView.setLayoutParams(params);
    }
}
