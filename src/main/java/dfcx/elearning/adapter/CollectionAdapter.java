/*
 * Lists a user's saved favorites in two row layouts chosen by item type: type 1 for exams and type
 * 2 for courses. Each row loads its logo with Glide from a fixed base URL joined with the item's
 * logo path, caching on disk. It fills in the name and the time the item was saved. It then
 * registers one child view id, whose taps reach the owning screen through the adapter's child
 * click listener.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MeCollectionBean;

import java.util.List;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MeCollectionBean, BaseViewHolder> {

    public CollectionAdapter(List<MeCollectionBean> data) {
        super(data);
        addItemType(1, R.layout.item_me_test_collection);
        addItemType(2, R.layout.item_me_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCollectionBean item) {
        // The view type is the one registered in the constructor, so 1 and 2 are the only types
        // that have layouts. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                /*考试*/
                ImageView iv_class = helper.getView(R.id.iv_class);

                RequestOptions options0 = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // The logo is a relative path joined onto the base URL, so "a.png" loads from the
                // base URL followed by "a.png". DiskCacheStrategy.ALL keeps both the fetched and
                // the resized image.
                Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).apply(options0).into(iv_class);

                helper.setText(R.id.tv_time_collection, "收藏时间：" + item.getCollectTime());
                helper.setText(R.id.tv_title_collection, item.getName());
                // The join window is shown as the start and end values joined by "~", exactly as
                // the item returns them.
                helper.setText(R.id.tv_time, item.getStartJoinTime() + "~" + item.getEndJoinTime());
                // Taps on the exam card reach the screen as a child click on rl_test_favorites.
                helper.addOnClickListener(R.id.rl_test_favorites);

                break;
            case 2:
                /*课程*/
                ImageView courseImage = helper.getView(R.id.courseImage);

                RequestOptions options2 = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).apply(options2).into(courseImage);

                // Course rows reuse a shared course layout, and its package section is always
                // hidden here.
                helper.setGone(R.id.ll_package, false);
                helper.setText(R.id.titleText, item.getName());
                helper.setText(R.id.tv_browse, "收藏时间：" + item.getCollectTime());

                // Taps on the course row reach the screen as a child click on ll_course.
                helper.addOnClickListener(R.id.ll_course);
                break;
        }
    }
}
