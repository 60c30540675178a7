/*
 * Renders class circle posts: author name, shortened publish time, text, comment and like counts,
 * avatar, and a three-column grid of attached images. Taps on the delete icon, the like count and
 * the comment count are registered as child clicks. They reach whatever item child click listener
 * was set on the adapter and are not handled here. Whether the delete icon is shown is fixed for
 * the whole adapter at construction.
 */
package dfcx.elearning.clazz.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.utils.Utils;

public class ClassGroupAdapter extends BaseQuickAdapter<ClassGroupEntity.EntityBean.CircleListBean, BaseViewHolder> {
   /**
    * Passed to setGone as its visible flag: true shows the delete icon, false removes it from the
    * layout.
    */
   private boolean isShowDelete;
    public ClassGroupAdapter(int layoutResId, boolean isShowDelete) {
        super(layoutResId);
        this.isShowDelete = isShowDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassGroupEntity.EntityBean.CircleListBean item) {
        // Counts are wrapped in parentheses, so a comment count of 4 shows as "(4)".
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_publish_time, Utils.timeToShort(item.getAddTime()))
                .setText(R.id.tv_content, item.getWords())
                .setText(R.id.tv_comment_num, "(" + item.getCommentNum() + ")")
                .setText(R.id.tv_support_num, "(" + item.getLikeNum() + ")")
                .setGone(R.id.iv_delete, isShowDelete)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_support_num)
                .addOnClickListener(R.id.tv_comment_num)
        ;
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The placeholder drawable shows while the avatar loads; the avatar's address is the fixed
        // server prefix plus the item's image path.
        RequestOptions myOptions = new RequestOptions();
        myOptions.placeholder(R.drawable.placeholder);
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getPicImg()).apply(myOptions).into(imageView);
        RecyclerView rvImages = helper.getView(R.id.rv_images);
        // A new grid layout manager and image adapter are created on every bind, so a recycled row
        // never keeps another post's images.
        rvImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        ClassGroupImageAdapter imageGroupAdapter = new ClassGroupImageAdapter(MyAppliction.mContext, item.getImageList());
        rvImages.setAdapter(imageGroupAdapter);
        imageGroupAdapter.setOnImageClick(new ClassGroupImageAdapter.onImageClick() {
            @Override
            public void onImageClick(int position, View view) {

            }
        });
    }
}
