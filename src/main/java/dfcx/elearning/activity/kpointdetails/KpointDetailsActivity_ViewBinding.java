/*
 * Looks up the KpointDetailsActivity views in a root view and fills the activity's fields. These
 * cover the header icons, the score and rating views, the buy and comment controls, the detail
 * tabs with their ViewPager, and the bargaining price views. Each clickable view is also kept in a
 * private field so unbind can remove its listener. unbind then nulls every activity field it set
 * and throws if called a second time. A missing id or a wrong view type makes the constructor
 * throw, with the field named in the message.
 */
package dfcx.elearning.activity.kpointdetails;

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

/**
 * Binds the KpointDetailsActivity views. Seven views route their clicks to onViewClicked, which
 * tells them apart by id; ib_information has a listener but no field.
 */
public class KpointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that null and throws.
   */
  private KpointDetailsActivity target;
  private View viewIvShare;
  private View viewIvBack;
  private View viewIvCollection;
  private View viewBtScore;
  private View viewBtCourseBuy;
  private View viewBgComment;
  /**
   * The only reference to ib_information, because the activity has no field for it.
   */
  private View viewIbInformation;

  public KpointDetailsActivity_ViewBinding(KpointDetailsActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public KpointDetailsActivity_ViewBinding(final KpointDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    // The debouncing listener ignores further clicks until a runnable it posts after each click
    // has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable view is first found, then cast and stored on the activity, then remembered
    // here for unbind, and only then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    viewIvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are bound by type with no listener; the description string is
    // used only in the error message.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_score, "field 'btScore' and method 'onViewClicked'");
    target.btScore = Utils.castView(view, R.id.bt_score, "field 'btScore'", Button.class);
    viewBtScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rt_score is a separate MyRatingBar from the comment rating bar bound to rt_comments further
    // down.
    target.rtScore = Utils.findRequiredViewAsType(source, R.id.rt_score, "field 'rtScore'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    viewBtCourseBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourse111 = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourse111'", TextView.class);
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    // bg_comment is stored as a plain View without a cast, so a view of any type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.bg_comment, "field 'bgComment' and method 'onViewClicked'");
    target.bgComment = view;
    viewBgComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment1, "field 'rlCourseComment1'", LinearLayout.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
    // The field ratingBar is bound to the id rt_comments; the two names differ, so searching the
    // layout for one will not find the other.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rt_comments, "field 'ratingBar'", MyRatingBar.class);
    // The field names details_tablayout and viewpage_fragment are used exactly as they appear on
    // the activity.
    target.details_tablayout = Utils.findRequiredViewAsType(source, R.id.details_tablayout, "field 'details_tablayout'", TabLayout.class);
    target.viewpage_fragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpage_fragment'", ViewPager.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    // This view is bound only to forward its clicks to onViewClicked; no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.ib_information, "method 'onViewClicked'");
    viewIbInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KpointDetailsActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind sees null and throws.
    this.target = null;

    target.ivShare = null;
    target.ivBack = null;
    target.ivCollection = null;
    target.tvCenter = null;
    target.courseImage = null;
    target.tvCoursePrice = null;
    target.rlScore = null;
    target.btScore = null;
    target.rtScore = null;
    target.btCourseBuy = null;
    target.tvCourse111 = null;
    target.rlBottomCourse = null;
    // bgComment is cleared with the other fields even though it is typed only as View.
    target.bgComment = null;
    target.rlCourseComment1 = null;
    target.etComments = null;
    target.btComments = null;
    target.ratingBar = null;
    target.details_tablayout = null;
    target.viewpage_fragment = null;
    target.tvFloorPrice = null;
    target.tvOriginalPrice = null;
    target.llBargaining = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCollection.setOnClickListener(null);
    viewIvCollection = null;
    viewBtScore.setOnClickListener(null);
    viewBtScore = null;
    viewBtCourseBuy.setOnClickListener(null);
    viewBtCourseBuy = null;
    viewBgComment.setOnClickListener(null);
    viewBgComment = null;
    // ib_information is released here through its private reference, since the activity has no
    // field for it.
    viewIbInformation.setOnClickListener(null);
    viewIbInformation = null;
  }
}
