/*
 * Shows a tabbed pager of child fragments for one class and picks between two layouts from the
 * type argument. The value in_break builds three pages (ClassDiscussFragment, ClassGroupFragment
 * and ClassEvaluateFragment) and reports each page change to the host activity. Any other value
 * builds four pages (ClassDetailFragment, ClassContentFragment, ClassEvaluateFragment and
 * ClassTeacherFragment). initData reads the type and a ClassDetailBean from the arguments and
 * builds the tabs at once if the bean is present. setClassDetailEntity supplies or replaces the
 * bean later and reruns the same choice.
 */
package dfcx.elearning.clazz.fragment.class_container;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.clazz.fragment.class_content.ClassContentFragment;
import dfcx.elearning.clazz.fragment.class_detail.ClassDetailFragment;
import dfcx.elearning.clazz.fragment.class_discuss.ClassDiscussFragment;
import dfcx.elearning.clazz.fragment.class_evaluate.ClassEvaluateFragment;
import dfcx.elearning.clazz.fragment.class_group.ClassGroupFragment;
import dfcx.elearning.clazz.fragment.class_teacher.ClassTeacherFragment;
import dfcx.elearning.entity.ClassDetailBean;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassContainerFragment extends MVPBaseFragment {

    @BindView(R.id.tl_navigation)
    TabLayout tlNavigation;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private ClassDetailBean classDetailEntity;
    /**
     * Kept so a later setClassDetailEntity call can update the existing content page in place
     * instead of rebuilding the study tabs.
     */
    private ClassContentFragment classContentFragment;
    private ClassEvaluateFragment classEvaluateFragment;
    /**
     * Read once from the arguments in initData. Only the exact text in_break selects the
     * three-page layout; null or any other value falls to the four-page one.
     */
    private String type;
    private ShowOrHide showOrHide;
    /**
     * Held so the next in_break rebuild can remove it before adding a new one. Without that step,
     * each rebuild would add another listener and isShow would fire several times per page change.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The two layouts react differently to a repeat call. The study layout is built only once and
     * afterwards only refreshes isCanWatch, while the in_break layout builds new fragments and a
     * new adapter on every call.
     */
    public void setClassDetailEntity(ClassDetailBean classDetailEntity) {
        this.classDetailEntity = classDetailEntity;
        if (TextUtils.equals(type, "in_break")) {
            initInBreakFragment();
        } else {
            initStudyFragment();
        }

    }

    public interface ShowOrHide {
        void isShow(int postion);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_container;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        classDetailEntity = (ClassDetailBean) bundle.getSerializable("classDetailEntity");
        // Runs before any adapter is set. The early return below leaves the pager empty until
        // setClassDetailEntity supplies a bean.
        vpContent.setCurrentItem(0);
        if (classDetailEntity == null) return;
        if (TextUtils.equals(type, "in_break")) {
            initInBreakFragment();
        } else {
            initStudyFragment();

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast without a check, so a host activity that does not implement ShowOrHide fails here
        // with a ClassCastException.
        showOrHide = (ShowOrHide) getActivity();
    }

    /**
     * Doubles as the built-once marker for the study layout: while it is empty, the four pages
     * still need creating.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initStudyFragment() {
        // Titles are matched to pages by position, so this order must stay in step with the order
        // in which fragments are added below.
        final List<String> list = new ArrayList<>();
        list.add("详情");
        list.add("内容");
        list.add("评价");
        list.add("讲师");
        if (fragmentList.size() == 0) {
            ClassDetailBean.CourseBean class_ = classDetailEntity.getCourse();
            ClassDetailFragment f;
            Bundle b1 = new Bundle();
            b1.putString("class_content", class_.getContext());
            f = new ClassDetailFragment();
            f.setArguments(b1);
            fragmentList.add(f);
            classContentFragment = new ClassContentFragment();
            Bundle b = new Bundle();
            b.putInt("classId", class_.getCourseId());
            // The content page is watchable only when getIsClass() returns exactly 1; any other
            // value passes false.
            b.putBoolean("isCanWatch", classDetailEntity.getCourse().getIsClass() == 1);
            classContentFragment.setArguments(b);
            fragmentList.add(classContentFragment);

            classEvaluateFragment = new ClassEvaluateFragment();
            Bundle b2 = new Bundle();
            b2.putInt("classId", class_.getCourseId());
            // The evaluation page gets false here and true in the in_break layout, the one
            // argument that tells its two uses apart.
            b2.putBoolean("isInClass", false);
            b2.putString("className", class_.getCourseName());
            classEvaluateFragment.setArguments(b2);
            fragmentList.add(classEvaluateFragment);

            ClassTeacherFragment fragment = new ClassTeacherFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("classDetailEntity", classDetailEntity);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            // With four pages this is 3, so every page besides the visible one stays alive and
            // none is recreated while swiping.
            vpContent.setOffscreenPageLimit(fragmentList.size() - 1);
            vpContent.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, list));
            tlNavigation.setupWithViewPager(vpContent);
            Utils.setIndicator(tlNavigation, 0, 0);
        }else {
            // Only the watch permission is refreshed. The detail, evaluation and teacher pages
            // keep the bean they were first given.
            classContentFragment.setCanWatch(classDetailEntity.getCourse().getIsClass() == 1);
        }

    }

    private void initInBreakFragment() {
        List<String> list = new ArrayList<>();
        list.add("讨论");
        list.add("班级圈");
        list.add("评价");

        // A new local list on each call, unlike fragmentList, so every call replaces all three
        // pages.
        List<Fragment> fragments = new ArrayList<>();

        ClassDiscussFragment classDiscussFragment = new ClassDiscussFragment();
        Bundle b1 = new Bundle();
        b1.putInt("classId", classDetailEntity.getCourse().getCourseId());
        classDiscussFragment.setArguments(b1);
        fragments.add(classDiscussFragment);

        ClassGroupFragment classGroupFragment = new ClassGroupFragment();
        Bundle b2 = new Bundle();
        b2.putInt("classId", classDetailEntity.getCourse().getCourseId());
        classGroupFragment.setArguments(b2);
        fragments.add(classGroupFragment);

        ClassEvaluateFragment classEvaluateFragment = new ClassEvaluateFragment();
        Bundle b3 = new Bundle();
        b3.putInt("classId", classDetailEntity.getCourse().getCourseId());
        b3.putBoolean("isInClass", true);
        b3.putString("className", classDetailEntity.getCourse().getCourseName());
        classEvaluateFragment.setArguments(b3);
        fragments.add(classEvaluateFragment);

        // With three pages, a limit of 2 keeps all of them in memory.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(), fragments, list));
        tlNavigation.setupWithViewPager(vpContent);
        Utils.setIndicator(tlNavigation, 0, 0);

        if (pageChangeListener != null) {
            vpContent.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends the new index, 0 to 2 in tab order, to the host activity.
                showOrHide.isShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpContent.addOnPageChangeListener(pageChangeListener);
    }

}
