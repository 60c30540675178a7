/*
 * Connects a TestDetailsActivity to the views of its layout. The constructor looks up each id
 * under a root view, stores the typed view in the matching activity field, and attaches a click
 * listener to seven of them. Every click listener forwards to the single target.onViewClicked and
 * passes it the tapped view. The binder keeps the activity and the seven clickable views in its
 * own fields so that unbind can later null the activity's view fields and detach those listeners.
 * Binding happens once in the constructor, and unbind may succeed only once after that.
 */
package dfcx.elearning.test.activity.testdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.test.view.ScrollChangedScrollView;
import dfcx.elearning.view.NoScrollListView;
import dfcx.elearning.view.TestRecyclerView;

/**
 * An instance stays bound from construction until unbind, which clears target and makes the binder
 * unusable.
 */
public class TestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is how a second unbind call is
   * detected.
   */
  private TestDetailsActivity target;

  /**
   * Holds the view found for iv_back only so that unbind can remove its listener. The six View
   * fields below do the same for the other clickable views.
   */
  private View view7f0903a9;

  private View view7f0903b9;

  private View view7f090438;

  private View view7f0902f3;

  private View view7f090117;

  private View view7f090119;

  private View view7f090118;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * window. The content must already be set for the lookups to find the views.
   */
  public TestDetailsActivity_ViewBinding(TestDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor of the bound views. Each lookup must succeed, because an
   * id absent from source makes the lookup throw and leaves the later fields unset.
   */
  public TestDetailsActivity_ViewBinding(final TestDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, it holds the raw view long enough to cast it, remember it in
    // a binder field and attach the listener.
    View view;
    // The description string is used only in the error message raised when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails, naming the field, if the layout
    // puts a different widget type under this id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0903a9 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked once. The anonymous class captures the final target parameter, which
    // is why that parameter is declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and type-checked in one call. They need no binder
    // field, since unbind only has to null the activity's reference to them.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.testTitleContent = Utils.findRequiredViewAsType(source, R.id.test_title_content, "field 'testTitleContent'", TextView.class);
    target.tvExaminationType = Utils.findRequiredViewAsType(source, R.id.tv_examination_type, "field 'tvExaminationType'", TextView.class);
    target.tvExaminationDifficult = Utils.findRequiredViewAsType(source, R.id.tv_examination_difficult, "field 'tvExaminationDifficult'", TextView.class);
    target.tvExaminationTime = Utils.findRequiredViewAsType(source, R.id.tv_examination_time, "field 'tvExaminationTime'", TextView.class);
    target.tvExaminationBuy = Utils.findRequiredViewAsType(source, R.id.tv_examination_buy, "field 'tvExaminationBuy'", TextView.class);
    target.tvExaminationNumber = Utils.findRequiredViewAsType(source, R.id.tv_examination_number, "field 'tvExaminationNumber'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvExaminationTimushu = Utils.findRequiredViewAsType(source, R.id.tv_examination_timushu, "field 'tvExaminationTimushu'", TextView.class);
    target.tvExaminationName = Utils.findRequiredViewAsType(source, R.id.tv_examination_name, "field 'tvExaminationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_information_test, "field 'ibInformationTest' and method 'onViewClicked'");
    target.ibInformationTest = Utils.castView(view, R.id.ib_information_test, "field 'ibInformationTest'", ImageButton.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTestPrice = Utils.findRequiredViewAsType(source, R.id.tv_test_price, "field 'tvTestPrice'", TextView.class);
    // The buttons below bind the same way and share one click handler, so the view passed to
    // onViewClicked is the only thing that tells these callers apart.
    view = Utils.findRequiredView(source, R.id.bt_test_buy, "field 'btTestBuy' and method 'onViewClicked'");
    target.btTestBuy = Utils.castView(view, R.id.bt_test_buy, "field 'btTestBuy'", Button.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_random, "field 'btTestRandom' and method 'onViewClicked'");
    target.btTestRandom = Utils.castView(view, R.id.bt_test_random, "field 'btTestRandom'", Button.class);
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_last, "field 'btTestLast' and method 'onViewClicked'");
    target.btTestLast = Utils.castView(view, R.id.bt_test_last, "field 'btTestLast'", Button.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
    target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", TestRecyclerView.class);
    // These two are bound as plain View, so no type check is made and any widget under these ids
    // is accepted.
    target.viewRvTop = Utils.findRequiredView(source, R.id.view_rv_top, "field 'viewRvTop'");
    target.viewTestDetails = Utils.findRequiredView(source, R.id.view_test_details, "field 'viewTestDetails'");
    target.lvContentTest = Utils.findRequiredViewAsType(source, R.id.lv_content_test, "field 'lvContentTest'", NoScrollListView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvTestRecommended = Utils.findRequiredViewAsType(source, R.id.tv_test_recommended, "field 'tvTestRecommended'", TextView.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    target.tvIntroduceTest = Utils.findRequiredViewAsType(source, R.id.tv_introduce_test, "field 'tvIntroduceTest'", TextView.class);
    // The last lookup is type-checked against the app's own ScrollChangedScrollView class.
    target.anchorBodyContainer = Utils.findRequiredViewAsType(source, R.id.anchor_bodyContainer, "field 'anchorBodyContainer'", ScrollChangedScrollView.class);
  }

  /**
   * Clears the activity's view references and detaches the listeners, so the views no longer route
   * clicks to the activity.
   */
  @Override
  public void unbind() {
    TestDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of running on a cleared binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields below, so the binder counts as unbound even if a later
    // step throws.
    this.target = null;

    // Every activity field set in the constructor is nulled here, including the seven clickable
    // views, so the activity stops holding these views.
    target.ivBack = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.tvCenter = null;
    target.testTitleContent = null;
    target.tvExaminationType = null;
    target.tvExaminationDifficult = null;
    target.tvExaminationTime = null;
    target.tvExaminationBuy = null;
    target.tvExaminationNumber = null;
    target.tvTestTime = null;
    target.tvExaminationTimushu = null;
    target.tvExaminationName = null;
    target.ibInformationTest = null;
    target.tvTestPrice = null;
    target.btTestBuy = null;
    target.btTestRandom = null;
    target.btTestLast = null;
    target.lvRecommendTest = null;
    target.recyclerviewTest = null;
    target.viewRvTop = null;
    target.viewTestDetails = null;
    target.lvContentTest = null;
    target.tabLayout = null;
    target.tvTestRecommended = null;
    target.tvFloorPrice = null;
    target.tvOriginalPrice = null;
    target.llBargaining = null;
    target.tvIntroduceTest = null;
    target.anchorBodyContainer = null;

    // Listeners are removed through the binder's own references, because the activity fields were
    // just nulled above.
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
  }
}
