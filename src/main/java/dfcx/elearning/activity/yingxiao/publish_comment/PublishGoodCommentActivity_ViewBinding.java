/*
 * Fills the publish-comment activity's view fields from its layout and routes clicks on the back
 * and publish buttons to one onViewClicked method, which tells them apart by view id. Every lookup
 * is required, so a missing view or one of the wrong type stops binding with a message naming the
 * field. unbind nulls the fields, removes both listeners and may be called only once.
 */
package dfcx.elearning.activity.yingxiao.publish_comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.AnFQNumEditText;

public class PublishGoodCommentActivity_ViewBinding implements Unbinder {
    private PublishGoodCommentActivity target;

    /**
     * Kept for the two clickable views so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View ivBackView;
    private View publishBtnView;

    public PublishGoodCommentActivity_ViewBinding(PublishGoodCommentActivity target) {
        // Views are looked up in the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PublishGoodCommentActivity_ViewBinding(final PublishGoodCommentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.publishEditext = Utils.findRequiredViewAsType(source, R.id.publish_editext, "field 'publishEditext'", AnFQNumEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_img, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onViewClicked'");
        target.publishBtn = Utils.castView(view, R.id.publish_btn, "field 'publishBtn'", Button.class);
        publishBtnView = view;
        // A second tap on publish that comes before the debounce resets is ignored, so one tap
        // starts one publish chain.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishGoodCommentActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.publishEditext = null;
        target.recyclerView = null;
        target.publishBtn = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        publishBtnView.setOnClickListener(null);
        publishBtnView = null;
    }
}
