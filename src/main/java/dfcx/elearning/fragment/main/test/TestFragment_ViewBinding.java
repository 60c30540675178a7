/*
 * Connects TestFragment's view fields and click handler to its inflated layout. The constructor
 * finds each required view by id, casts it into the matching field and, for nine clickable views,
 * installs a debouncing listener that forwards the view to onViewClicked, whose id switch picks
 * the action. unbind reverses this once: it nulls the fields, detaches every listener and throws
 * if called again. The click views are kept in fields here because unbind needs them after the
 * fragment's own references are gone.
 */
package dfcx.elearning.fragment.main.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.NoScrollListView;

public class TestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it as the already-cleared flag.
   */
  private TestFragment target;

  /**
   * Each ...ClickView field holds a view only so unbind can remove its listener.
   */
  private View llTextQihuanClickView;
  private View ivMainSrarchClickView;
  private View ivNewsClickView;
  private View ivExaminationClickView;
  private View ivTopicLibrayClickView;
  private View ivTestPassClickView;
  private View ivExaminationPackageClickView;
  private View llAllTestClickView;
  /**
   * The only reference to the timed-exam view, since the fragment declares no field for it.
   */
  private View examinationTimedClickView;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.ll_text_qihuan, "field 'llTextQihuan' and method 'onViewClicked'");
    target.llTextQihuan = Utils.castView(view, R.id.ll_text_qihuan, "field 'llTextQihuan'", LinearLayout.class);
    llTextQihuanClickView = view;
    // The debouncing listener drops repeat clicks arriving before the previous one is handled,
    // then passes the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.tvTextQihuan = Utils.findRequiredViewAsType(source, R.id.tv_text_qihuan, "field 'tvTextQihuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
    target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
    ivMainSrarchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    ivNewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_examination, "field 'ivExamination' and method 'onViewClicked'");
    target.ivExamination = Utils.castView(view, R.id.iv_examination, "field 'ivExamination'", ImageView.class);
    ivExaminationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_libray, "field 'ivTopicLibray' and method 'onViewClicked'");
    target.ivTopicLibray = Utils.castView(view, R.id.iv_topic_libray, "field 'ivTopicLibray'", ImageView.class);
    ivTopicLibrayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_pass, "field 'ivTestPass' and method 'onViewClicked'");
    target.ivTestPass = Utils.castView(view, R.id.iv_test_pass, "field 'ivTestPass'", ImageView.class);
    ivTestPassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_examination_package, "field 'ivExaminationPackage' and method 'onViewClicked'");
    target.ivExaminationPackage = Utils.castView(view, R.id.iv_examination_package, "field 'ivExaminationPackage'", ImageView.class);
    ivExaminationPackageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvTestHot = Utils.findRequiredViewAsType(source, R.id.lv_test_hot, "field 'lvTestHot'", NoScrollListView.class);
    target.tvTestAll = Utils.findRequiredViewAsType(source, R.id.tv_test_all, "field 'tvTestAll'", TextView.class);
    target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_test, "field 'llAllTest' and method 'onViewClicked'");
    target.llAllTest = Utils.castView(view, R.id.ll_all_test, "field 'llAllTest'", LinearLayout.class);
    llAllTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
    target.lvTestNew = Utils.findRequiredViewAsType(source, R.id.lv_test_new, "field 'lvTestNew'", NoScrollListView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // Looked up without a cast because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.iv_examination_timeed, "method 'onViewClicked'");
    examinationTimedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // A second call fails here before anything is cleared, so fields and listeners are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references keeps the fragment from holding views after its view is
    // destroyed.
    target.llTextQihuan = null;
    target.tvTextQihuan = null;
    target.ivMainSrarch = null;
    target.ivNews = null;
    target.tvCenter = null;
    target.ivExamination = null;
    target.ivTopicLibray = null;
    target.ivTestPass = null;
    target.ivExaminationPackage = null;
    target.lvTestHot = null;
    target.tvTestAll = null;
    target.recyclerviewTest = null;
    target.llAllTest = null;
    target.rlInformation = null;
    target.lvTestNew = null;
    target.tvPrompt = null;

    // Listeners are detached before the references are dropped so the views stop calling back into
    // the fragment.
    llTextQihuanClickView.setOnClickListener(null);
    llTextQihuanClickView = null;
    ivMainSrarchClickView.setOnClickListener(null);
    ivMainSrarchClickView = null;
    ivNewsClickView.setOnClickListener(null);
    ivNewsClickView = null;
    ivExaminationClickView.setOnClickListener(null);
    ivExaminationClickView = null;
    ivTopicLibrayClickView.setOnClickListener(null);
    ivTopicLibrayClickView = null;
    ivTestPassClickView.setOnClickListener(null);
    ivTestPassClickView = null;
    ivExaminationPackageClickView.setOnClickListener(null);
    ivExaminationPackageClickView = null;
    llAllTestClickView.setOnClickListener(null);
    llAllTestClickView = null;
    examinationTimedClickView.setOnClickListener(null);
    examinationTimedClickView = null;
  }
}
