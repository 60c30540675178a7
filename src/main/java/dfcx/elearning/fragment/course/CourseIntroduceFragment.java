/*
 * Shows a course's HTML introduction in a WebView. The markup comes from one of two places: a
 * CoursePlayBean passed to setCourseIntroduceFragment, or, in initData, a package EntityBean
 * stored under the "courseIntroduceID" argument. Both are loaded through loadDataWithBaseURL with
 * the same base address, so relative links and images in the markup resolve against it.
 */
package dfcx.elearning.fragment.course;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.adapter.GoodTeacher;
import dfcx.elearning.adapter.RecommendBaseAdapter;
import dfcx.elearning.entity.CoursePlayBean;
import dfcx.elearning.entity.CoursePlayEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.MyWebViewClient;
import dfcx.elearning.view.NoScrollListView;

public class CourseIntroduceFragment extends MVPBaseFragment {

    @BindView(R.id.wb_course_introduce)
    WebView wbCourseIntroduce;
    Unbinder unbinder;
    @BindView(R.id.tv_good_teacher)
    TextView tvGoodTeacher;
    @BindView(R.id.lv_good_teacher)
    NoScrollListView lvGoodTeacher;
    @BindView(R.id.lv_recommend)
    NoScrollListView lvRecommend;
    private GoodTeacher goodTeacher;
    private RecommendBaseAdapter liveBaseAdapter;
    private CoursePlayBean entity;

    /**
     * Stores the bean and loads its HTML at once, so it must only be called after the WebView
     * field has been bound; an earlier call dereferences a null view.
     */
    public void setCourseIntroduceFragment(CoursePlayBean entity){
        this.entity=entity;
        showView();
    }

    private void showView() {
        // Loads the bean's context field as UTF-8 HTML, with relative resources resolved against
        // the base address.
        wbCourseIntroduce.loadDataWithBaseURL("https://elearning.example/edu/", entity.getContext(), "text/html", "utf-8", null);
    }

    @Override
    public void initData() {
        // 设置WebView的客户端
        wbCourseIntroduce.getSettings().setSavePassword(false);
        wbCourseIntroduce.setWebViewClient(new MyWebViewClient(wbCourseIntroduce));
        // A course package hands its detail over in the arguments.
        if (getArguments() != null && getArguments().getSerializable("courseIntroduceID") != null) {
            CoursePlayEntity.EntityBean packageEntity = (CoursePlayEntity.EntityBean) getArguments().getSerializable("courseIntroduceID");
            wbCourseIntroduce.loadDataWithBaseURL("https://elearning.example/edu/", packageEntity.getCourse().getContext(), "text/html", "utf-8", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_introduce;
    }

}
