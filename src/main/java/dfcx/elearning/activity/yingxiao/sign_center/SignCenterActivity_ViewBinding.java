/*
 * Binds the sign-center activity's layout views to its fields and routes clicks on nine of those
 * views to the activity's single onViewClicked handler. The constructor looks up every view by id
 * and fails at once if one is absent or of the wrong type, and it keeps each clickable view in a
 * field of its own. unbind reverses this by clearing the activity's fields and removing each
 * listener. It may run only once per binding instance: a second call throws.
 */
package dfcx.elearning.activity.yingxiao.sign_center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzw.zwcalendar.ZWCalendarView;

import dfcx.elearning.R;
import dfcx.elearning.view.CircleImageView;
import dfcx.elearning.view.NoScrollListView;

public class SignCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a repeat
     * call.
     */
    private SignCenterActivity target;

    /**
     * These nine views are remembered only so unbind can detach their listeners. Three of them
     * (previous, next and jifen_tv_show) have no matching activity field.
     */
    private View viewIvBack;
    private View viewJifenTv;
    private View viewRightImg;
    private View viewTvCalendarToday;
    private View viewLlMall;
    private View viewBtnSgn;
    private View viewCalendarPrevious;
    private View viewCalendarNext;
    private View viewJifenTvShow;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set, or every required lookup fails.
     */
    public SignCenterActivity_ViewBinding(SignCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignCenterActivity_ViewBinding(final SignCenterActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the source hierarchy. The description string names the
        // field and the method only so that the error message can identify what failed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // Checks that the found view really is an ImageView before assigning it, and reports the
        // same field name if the cast fails.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Every click listener in this constructor forwards to the same target.onViewClicked(v),
        // so the activity must tell the source apart itself, for example by v.getId(). The
        // library's debouncing listener calls doClick instead of onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept locally,
        // because unbind only has to null the activity field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", CircleImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jifen_tv, "field 'jifenTv' and method 'onViewClicked'");
        target.jifenTv = Utils.castView(view, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
        viewJifenTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
        target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
        viewRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCalendarShow = Utils.findRequiredViewAsType(source, R.id.tv_calendar_show, "field 'tvCalendarShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_calendar_today, "field 'tvCalendarToday' and method 'onViewClicked'");
        target.tvCalendarToday = Utils.castView(view, R.id.tv_calendar_today, "field 'tvCalendarToday'", TextView.class);
        viewTvCalendarToday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", ZWCalendarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
        target.lv_newshou = Utils.findRequiredViewAsType(source, R.id.lv_newshou, "field 'lv_newshou'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onViewClicked'");
        target.llMall = Utils.castView(view, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
        viewLlMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.signSv = Utils.findRequiredViewAsType(source, R.id.sign_sv, "field 'signSv'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_sgn, "field 'btn_sgn' and method 'onViewClicked'");
        target.btn_sgn = Utils.castView(view, R.id.btn_sgn, "field 'btn_sgn'", Button.class);
        viewBtnSgn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_today_allget = Utils.findRequiredViewAsType(source, R.id.tv_today_allget, "field 'tv_today_allget'", TextView.class);
        // Click-only bindings: the view is not assigned to the activity, so the local field below
        // is the only reference unbind has for removing the listener.
        view = Utils.findRequiredView(source, R.id.calendar_previous, "method 'onViewClicked'");
        viewCalendarPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_next, "method 'onViewClicked'");
        viewCalendarNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jifen_tv_show, "method 'onViewClicked'");
        viewJifenTvShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignCenterActivity target = this.target;
        // Guards against a double unbind; after the first call target is null, so a second call
        // stops here before touching the already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener work so the repeat-call check holds even if a
        // later step throws.
        this.target = null;

        // After this, any activity code that reads these view fields gets null, so it must not run
        // after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.userHeadImg = null;
        target.userNameTv = null;
        target.tipsTv = null;
        target.jifenTv = null;
        target.rightImg = null;
        target.tvCalendarShow = null;
        target.tvCalendarToday = null;
        target.calendarView = null;
        target.listView = null;
        target.lv_newshou = null;
        target.llMall = null;
        target.signSv = null;
        target.btn_sgn = null;
        target.tv_today_allget = null;

        // Each anonymous listener captures the activity. Removing them means the views no longer
        // keep it reachable; nulling the stored view then drops this binding's own reference.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewJifenTv.setOnClickListener(null);
        viewJifenTv = null;
        viewRightImg.setOnClickListener(null);
        viewRightImg = null;
        viewTvCalendarToday.setOnClickListener(null);
        viewTvCalendarToday = null;
        viewLlMall.setOnClickListener(null);
        viewLlMall = null;
        viewBtnSgn.setOnClickListener(null);
        viewBtnSgn = null;
        viewCalendarPrevious.setOnClickListener(null);
        viewCalendarPrevious = null;
        viewCalendarNext.setOnClickListener(null);
        viewCalendarNext = null;
        viewJifenTvShow.setOnClickListener(null);
        viewJifenTvShow = null;
    }
}
