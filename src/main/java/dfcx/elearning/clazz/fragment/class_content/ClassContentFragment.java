/*
 * Shows one class's content: a course header with a collapsible list of kpoint items, then
 * exam-paper and questionnaire lists, each in its own RecyclerView. initView calls the presenter's
 * first, reads classId and isCanWatch from the arguments and builds adapters over three shared
 * lists. onStart and setCanWatch then ask the presenter for content. The presenter hands the
 * response to showClassContent, which refills those same lists in place and notifies the adapters.
 * The header row toggles the course list through a tag on the row view.
 */
package dfcx.elearning.clazz.fragment.class_content;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.R;
import dfcx.elearning.clazz.adapter.ClassCourseAdapter;
import dfcx.elearning.clazz.adapter.ClassExamAdapter;
import dfcx.elearning.clazz.adapter.ClassQuestionnaireAdapter;
import dfcx.elearning.entity.ClassAllContentBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.test.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassContentFragment extends BaseLazyFragment<ClassContentContract.View, ClassContentPresenter> implements ExpandableListView.OnGroupClickListener, ClassContentContract.View {


    @BindView(R.id.elv_content)
    ExpandableListView elv_content;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.rv_exam)
    RecyclerView rvExam;
    @BindView(R.id.rv_questionnaire)
    RecyclerView rvQuestionnaire;
    @BindView(R.id.line_exam)
    View lineExam;
    @BindView(R.id.line_questionnaire)
    View lineQuestionnaire;

    private ClassCourseAdapter classCourseAdapter;
    private ClassExamAdapter classExamAdapter;
    private ClassQuestionnaireAdapter classQuestionnaireAdapter;

    /**
     * These lists are only cleared and refilled, never reassigned, so every adapter built in
     * initRecycle is given these same list objects.
     */
    private List<ClassAllContentBean.ExampaperListBean> exampaperListBeans = new ArrayList<>();
    private List<ClassAllContentBean.QstnaireListBean> qstnaireListBeans = new ArrayList<>();
    private List<ClassAllContentBean.ClassContentBean.KpointListBean> kpointListBeans = new ArrayList<>();

    /**
     * Both stay null until the first successful response, which is why onViewClicked checks
     * classContentBean before toggling.
     */
    private ClassAllContentBean.ClassContentBean classContentBean;

    private ClassAllContentBean classAllContentBean;

    /**
     * Read from the "classId" argument, defaulting to 0 when absent. It is sent as the courseId of
     * each content request and passed to every adapter.
     */
    private int classId;
    private boolean isCanWatch;

    /**
     * Rebuilds the adapters so the course adapter gets the new watch flag, then refetches. If the
     * presenter is not yet set, only the flag and adapters change.
     */
    public void setCanWatch(boolean canWatch) {
        isCanWatch = canWatch;
        exampaperListBeans.clear();
        qstnaireListBeans.clear();
        kpointListBeans.clear();
        initRecycle();
        if (mPresenter != null){
            mPresenter.getClassContent(String.valueOf(classId));
        }
    }

    @Override
    protected void initView() {
        // Must come before any fetch in onStart, because it creates the service interface
        // getClassContent uses.
        mPresenter.first();
        classId = getArguments().getInt("classId", 0);
        isCanWatch = getArguments().getBoolean("isCanWatch");
        initRecycle();
    }

    /**
     * Refetches every time the fragment becomes visible. The lists are cleared first, and
     * showClassContent clears them again before refilling.
     */
    @Override
    public void onStart() {
        super.onStart();
        exampaperListBeans.clear();
        qstnaireListBeans.clear();
        kpointListBeans.clear();
        mPresenter.getClassContent(String.valueOf(classId));
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Creates fresh adapters over the shared lists each time, so a second call replaces the old
     * ones and carries the current isCanWatch and classId.
     */
    private void initRecycle() {
        classExamAdapter = new ClassExamAdapter(R.layout.item_class_exam, exampaperListBeans, classId);
        rvExam.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvExam.setAdapter(classExamAdapter);

        classQuestionnaireAdapter = new ClassQuestionnaireAdapter(R.layout.item_class_questionnaire, qstnaireListBeans, classId);
        rvQuestionnaire.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQuestionnaire.setAdapter(classQuestionnaireAdapter);

        classCourseAdapter = new ClassCourseAdapter(R.layout.item_class_content_child, kpointListBeans, isCanWatch, classId);
        rvCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCourse.setAdapter(classCourseAdapter);

        // Turning nested scrolling off keeps these lists from taking part in nested scrolling with
        // a scrolling parent.
        rvExam.setHasFixedSize(true);
        rvExam.setNestedScrollingEnabled(false);
        rvQuestionnaire.setHasFixedSize(true);
        rvQuestionnaire.setNestedScrollingEnabled(false);
        rvCourse.setHasFixedSize(true);
        rvCourse.setNestedScrollingEnabled(false);
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves group clicks to the ExpandableListView's own expand and collapse
        // handling.
        return false;
    }


    @OnClick(R.id.ll_course)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_course:
                // Toggle the course list between open and closed
                if (classContentBean != null && classContentBean.getKpointList() != null && classContentBean.getKpointList().size() != 0) {
                    // A null tag counts as closed. The first click opens the list and sets "OPEN"
                    // with the spread icon; the next sets "CLOSE" with the pack_up icon. With no
                    // kpoints the click does nothing.
                    if (llCourse.getTag() == null || "CLOSE".equals(llCourse.getTag())) {
                        rvCourse.setVisibility(View.VISIBLE);
                        llCourse.setTag("OPEN");
                        ivCourse.setImageResource(R.drawable.spread);
                    } else {
                        rvCourse.setVisibility(View.GONE);
                        llCourse.setTag("CLOSE");
                        ivCourse.setImageResource(R.drawable.pack_up);
                    }
                }
                break;
        }
    }

    @Override
    public void showClassContent(NetBaseBean<ClassAllContentBean> bean) {
        if (bean != null) {
            // A result code of 0 is treated as success. Any other code toasts the response's
            // message and leaves the shown content as it was.
            if (bean.getResultCode() == 0) {
                classAllContentBean = bean.getContent();
                classContentBean = classAllContentBean.getClassContent();
                // Only "LIVE" and "COURSE" change the type label; any other sell type keeps the
                // previous text and background.
                if ("LIVE".equals(classContentBean.getSellType())) {
                    tvCourseType.setText("直播课");
                    tvCourseType.setBackgroundResource(R.drawable.bg_group_type);
                } else if ("COURSE".equals(classContentBean.getSellType())) {
                    tvCourseType.setText("非直播课");
                    tvCourseType.setBackgroundResource(R.drawable.bg_group_type_course);
                }
                llCourse.setVisibility(View.VISIBLE);
                tvCourseName.setText(classContentBean.getCourseName());
                // Clearing before adding stops repeated responses from stacking duplicates. A null
                // or empty list in the response leaves its list empty.
                kpointListBeans.clear();
                exampaperListBeans.clear();
                qstnaireListBeans.clear();
                if (classAllContentBean.getClassContent().getKpointList() != null && classAllContentBean.getClassContent().getKpointList().size() != 0) {
                    kpointListBeans.addAll(classAllContentBean.getClassContent().getKpointList());
                }
                if (classAllContentBean.getExampaperList() != null && classAllContentBean.getExampaperList().size() != 0) {
                    exampaperListBeans.addAll(classAllContentBean.getExampaperList());
                }
                if (classAllContentBean.getQstnaireList() != null && classAllContentBean.getQstnaireList().size() != 0) {
                    qstnaireListBeans.addAll(classAllContentBean.getQstnaireList());
                }
                classCourseAdapter.notifyDataSetChanged();
                classExamAdapter.notifyDataSetChanged();
                classQuestionnaireAdapter.notifyDataSetChanged();
                // Each divider shows only when its list has items. For example, two exam papers
                // and no questionnaires gives a visible exam line and a hidden questionnaire line.
                if (exampaperListBeans != null && exampaperListBeans.size() != 0) {
                    lineExam.setVisibility(View.VISIBLE);
                } else {
                    lineExam.setVisibility(View.GONE);
                }
                if (qstnaireListBeans != null && qstnaireListBeans.size() != 0) {
                    lineQuestionnaire.setVisibility(View.VISIBLE);
                } else {
                    lineQuestionnaire.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show(bean.getResultMsg());
            }
        }
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void exitProgressDialog() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_content;
    }
}
