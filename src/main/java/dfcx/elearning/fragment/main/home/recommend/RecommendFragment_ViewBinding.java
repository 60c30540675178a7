/*
 * Binds the views of the home recommend layout onto a RecommendFragment's fields when constructed,
 * and releases them in unbind. The constructor looks up each view by id in the source view and
 * casts it to the field's type. It also wires the notice "more" text to the fragment's
 * onViewClicked and keeps that view in viewNoticeMore so unbind can detach the listener later.
 * unbind must be called at most once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package dfcx.elearning.fragment.main.home.recommend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.youth.banner.Banner;

import dfcx.elearning.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private RecommendFragment target;

  /**
   * Held separately because unbind clears target's fields first but still needs this view to
   * remove its click listener.
   */
  private View viewNoticeMore;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, and the quoted string names the field in that error. Removing or retyping
    // any of these ids in the layout therefore fails here at bind time rather than later as a null
    // field.
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_recommend_view = Utils.findRequiredViewAsType(source, R.id.rv_recommend_view, "field 'rv_recommend_view'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvStudyName = Utils.findRequiredViewAsType(source, R.id.tv_study_name, "field 'tvStudyName'", TextView.class);
    target.tvStudyMore = Utils.findRequiredViewAsType(source, R.id.tv_study_more, "field 'tvStudyMore'", TextView.class);
    target.rlStudy = Utils.findRequiredViewAsType(source, R.id.rl_study, "field 'rlStudy'", RelativeLayout.class);
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_notice_more, "field 'tvNoticeMore' and method 'onViewClicked'");
    target.tvNoticeMore = Utils.castView(view, R.id.tv_notice_more, "field 'tvNoticeMore'", TextView.class);
    viewNoticeMore = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.ivNoticeDefault = Utils.findRequiredViewAsType(source, R.id.iv_notice_default, "field 'ivNoticeDefault'", ImageView.class);
    target.ivStudyDefault = Utils.findRequiredViewAsType(source, R.id.iv_study_default, "field 'ivStudyDefault'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseMore = Utils.findRequiredViewAsType(source, R.id.tv_course_more, "field 'tvCourseMore'", TextView.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.ivCourseDefault = Utils.findRequiredViewAsType(source, R.id.iv_course_default, "field 'ivCourseDefault'", ImageView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvExamMore = Utils.findRequiredViewAsType(source, R.id.tv_exam_more, "field 'tvExamMore'", TextView.class);
    target.rlExam = Utils.findRequiredViewAsType(source, R.id.rl_exam, "field 'rlExam'", RelativeLayout.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tvExamFull = Utils.findRequiredViewAsType(source, R.id.tv_exam_full, "field 'tvExamFull'", TextView.class);
    target.llExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
    target.tvProblemName = Utils.findRequiredViewAsType(source, R.id.tv_problem_name, "field 'tvProblemName'", TextView.class);
    target.tvProblemMore = Utils.findRequiredViewAsType(source, R.id.tv_problem_more, "field 'tvProblemMore'", TextView.class);
    target.rlProblem = Utils.findRequiredViewAsType(source, R.id.rl_problem, "field 'rlProblem'", RelativeLayout.class);
    target.tvProblemTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_title, "field 'tvProblemTitle'", TextView.class);
    target.tvProblemTime = Utils.findRequiredViewAsType(source, R.id.tv_problem_time, "field 'tvProblemTime'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.llExamContent = Utils.findRequiredViewAsType(source, R.id.ll_exam_content, "field 'llExamContent'", LinearLayout.class);
    target.llProblemContent = Utils.findRequiredViewAsType(source, R.id.ll_problem_content, "field 'llProblemContent'", LinearLayout.class);
    target.ivBannerDefault = Utils.findRequiredViewAsType(source, R.id.iv_banner_default, "field 'ivBannerDefault'", ImageView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the bindings count as released even if a later line throws.
    this.target = null;

    // The fragment can outlive its view tree, so every bound field is nulled to keep the destroyed
    // views from staying reachable through it.
    target.easylayout = null;
    target.rv_recommend_view = null;
    target.banner = null;
    target.tvStudyName = null;
    target.tvStudyMore = null;
    target.rlStudy = null;
    target.rvStudy = null;
    target.tvNoticeMore = null;
    target.rvNotice = null;
    target.ivNoticeDefault = null;
    target.ivStudyDefault = null;
    target.tvCourseName = null;
    target.tvCourseMore = null;
    target.rlCourse = null;
    target.rvCourse = null;
    target.ivCourseDefault = null;
    target.tvExamName = null;
    target.tvExamMore = null;
    target.rlExam = null;
    target.tvExamTitle = null;
    target.tvExamTime = null;
    target.tvExamFull = null;
    target.llExam = null;
    target.tvProblemName = null;
    target.tvProblemMore = null;
    target.rlProblem = null;
    target.tvProblemTitle = null;
    target.tvProblemTime = null;
    target.llProblem = null;
    target.llExamContent = null;
    target.llProblemContent = null;
    target.ivBannerDefault = null;
    target.flBanner = null;

    // The anonymous listener captures target, so it is removed from the view as well as dropping
    // the reference.
    viewNoticeMore.setOnClickListener(null);
    viewNoticeMore = null;
  }
}
