/*
 * Connects a CourseDetailsActivity to the views of its layout using ButterKnife. The constructor
 * looks up each view by resource id, casts it to the field's type and stores it on the activity.
 * It also attaches a debounced click listener to eleven of those views, and every one of them
 * calls the activity's single onViewClicked. The clickable views are kept in this object's own
 * fields so that unbind can later detach their listeners. Construction must happen after the
 * activity's content view is set, and unbind may run only once.
 */
package dfcx.elearning.activity.coursedetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.view.MyRatingBar;
import dfcx.elearning.view.TitleBar;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been cleared.
   */
  private CourseDetailsActivity target;

  /**
   * These eleven fields hold the views that received click listeners, because the activity fields
   * alone are not enough: ibInformation has no activity field at all.
   */
  private View ivBackClickView1;
  private View ivShareClickView1;
  private View ivDownloadClickView;
  private View ivCollectionClickView;
  private View playVideostartClickView;
  private View btCourseBuyClickView;
  private View bgCommentClickView;
  private View tvLingJuanClickView;
  private View btScoreClickView1;
  private View tvLookFileClickView;
  private View ibInformationClickView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView; otherwise the required lookups fail.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method in the
   * description string, if the id is missing from source or the view has the wrong type. One
   * missing view therefore aborts the whole binding partway through.
   */
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The same view object is cast for the activity field and kept in ivBackClickView1 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView1 = view;
    // Every listener forwards the clicked view to one shared handler, which must tell the views
    // apart by id. The debouncing base class drops rapid repeat clicks, so a double tap runs
    // doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field tvTitle is bound to the id tv_center, not to an id named after the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_water_mark = Utils.findRequiredViewAsType(source, R.id.tv_water_mark, "field 'tv_water_mark'", TextView.class);
    target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    // Tapping the play overlay goes through the same onViewClicked path as the toolbar icons.
    view = Utils.findRequiredView(source, R.id.playVideostart, "field 'playVideostart' and method 'onViewClicked'");
    target.playVideostart = Utils.castView(view, R.id.playVideostart, "field 'playVideostart'", ImageView.class);
    playVideostartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    btCourseBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourse111 = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourse111'", TextView.class);
    target.tvCourseSourPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_sour_price, "field 'tvCourseSourPrice'", TextView.class);
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment, "field 'rlCourseComment1'", LinearLayout.class);
    target.rtComments = Utils.findRequiredViewAsType(source, R.id.rt_comments, "field 'rtComments'", MyRatingBar.class);
    target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    // bgComment is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.bg_comment, "field 'bgComment' and method 'onViewClicked'");
    target.bgComment = view;
    bgCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseData = Utils.findRequiredViewAsType(source, R.id.tv_course_data, "field 'tvCourseData'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", ViewPager.class);
    target.courseTablayout = Utils.findRequiredViewAsType(source, R.id.course_tablayout, "field 'courseTablayout'", TabLayout.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    // The coupon text tvLingJuan is clickable, and its field and listener are set from the same
    // looked-up view.
    view = Utils.findRequiredView(source, R.id.tv_lingjuan, "field 'tvLingJuan' and method 'onViewClicked'");
    target.tvLingJuan = Utils.castView(view, R.id.tv_lingjuan, "field 'tvLingJuan'", TextView.class);
    tvLingJuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.rtScore = Utils.findRequiredViewAsType(source, R.id.rt_score, "field 'rtScore'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.bt_score, "field 'btScore' and method 'onViewClicked'");
    target.btScore = Utils.castView(view, R.id.bt_score, "field 'btScore'", Button.class);
    btScoreClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field title_hide is bound to the id title_ and must be a TitleBar, or castView throws.
    target.title_hide = Utils.findRequiredViewAsType(source, R.id.title_, "field 'title_hide'", TitleBar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_file, "field 'tvLookFile' and method 'onViewClicked'");
    target.tvLookFile = Utils.castView(view, R.id.tv_look_file, "field 'tvLookFile'", TextView.class);
    tvLookFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Only a listener is attached here. No activity field receives this view, so
    // ibInformationClickView is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.ib_information, "method 'onViewClicked'");
    ibInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before being cleared, so the rest of the method can still
    // reach the activity's fields.
    CourseDetailsActivity target = this.target;
    // A second call to unbind fails fast here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds references to views after unbinding.
    // Any later use of them in the activity will see null.
    target.ivBack = null;
    target.ivShare = null;
    target.ivDownload = null;
    target.tvTitle = null;
    target.ivCollection = null;
    target.tv_water_mark = null;
    target.layerImage = null;
    target.courseImage = null;
    target.playVideostart = null;
    target.btCourseBuy = null;
    target.tvCoursePrice = null;
    target.tvCourse111 = null;
    target.tvCourseSourPrice = null;
    target.llBargaining = null;
    target.tvFloorPrice = null;
    target.tvOriginalPrice = null;
    target.rlBottomCourse = null;
    target.rlCourseComment1 = null;
    target.rtComments = null;
    target.btComments = null;
    target.etComments = null;
    target.bgComment = null;
    target.tvCourseTitle = null;
    target.tvCourseData = null;
    target.tvPurchase = null;
    target.viewpageFragment = null;
    target.courseTablayout = null;
    target.rlCoupons = null;
    target.tvLingJuan = null;
    target.rlScore = null;
    target.rtScore = null;
    target.btScore = null;
    target.title_hide = null;
    target.llTitle = null;
    target.tvStudyNum = null;
    target.tvLookFile = null;
    target.tvScore = null;

    // The listeners are removed because each anonymous listener captures the activity. Without
    // this, the views would keep the activity reachable even after the fields are cleared.
    ivBackClickView1.setOnClickListener(null);
    ivBackClickView1 = null;
    ivShareClickView1.setOnClickListener(null);
    ivShareClickView1 = null;
    ivDownloadClickView.setOnClickListener(null);
    ivDownloadClickView = null;
    ivCollectionClickView.setOnClickListener(null);
    ivCollectionClickView = null;
    playVideostartClickView.setOnClickListener(null);
    playVideostartClickView = null;
    btCourseBuyClickView.setOnClickListener(null);
    btCourseBuyClickView = null;
    bgCommentClickView.setOnClickListener(null);
    bgCommentClickView = null;
    tvLingJuanClickView.setOnClickListener(null);
    tvLingJuanClickView = null;
    btScoreClickView1.setOnClickListener(null);
    btScoreClickView1 = null;
    tvLookFileClickView.setOnClickListener(null);
    tvLookFileClickView = null;
    ibInformationClickView.setOnClickListener(null);
    ibInformationClickView = null;
  }
}
