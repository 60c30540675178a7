/*
 * Binds InfomationListFragment's header views and drop-down menu from its layout, and routes
 * clicks on the back, search, news and prompt views to onViewClicked. Each clickable view is
 * looked up once, cast into its fragment field and also kept in a private field here, so unbind
 * can detach its listener. The listeners are ButterKnife DebouncingOnClickListener instances,
 * which suppress near-simultaneous repeat clicks. unbind clears the fragment fields first, then
 * removes and forgets each listener. It works only once; a second call throws
 * IllegalStateException.
 */
package dfcx.elearning.test.fragment.infomationlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.DropDownMenu;

public class InfomationListFragment_ViewBinding implements Unbinder {
    private InfomationListFragment target;

    private View viewIvBack;
    private View viewIvMainSrarch;
    private View viewIvNews;
    private View viewTvPrompt;

    public InfomationListFragment_ViewBinding(final InfomationListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not the
        // expected type; the quoted text names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
        target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
        viewIvMainSrarch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
        target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
        viewIvNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt' and method 'onViewClicked'");
        target.tvPrompt = Utils.castView(view, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        viewTvPrompt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCenter and dropDownMenu get no listener, so no view is stored for them and unbind only
        // nulls their fields.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        InfomationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivMainSrarch = null;
        target.ivNews = null;
        target.tvPrompt = null;
        target.tvCenter = null;
        target.dropDownMenu = null;

        // Listeners are removed through the stored views, because the matching fragment fields
        // were already set to null above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvMainSrarch.setOnClickListener(null);
        viewIvMainSrarch = null;
        viewIvNews.setOnClickListener(null);
        viewIvNews = null;
        viewTvPrompt.setOnClickListener(null);
        viewTvPrompt = null;
    }
}
