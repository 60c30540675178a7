/*
 * Binds the list of users from TestDetailsEntity, one row per user, showing the avatar cropped to
 * a circle by GlideCircleTransform and loaded through GlidManageUtils, with the display name
 * beside it. The list is kept by reference, so the caller must notify the adapter when it changes.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.view.GlideCircleTransform;

import java.util.List;

/**
 *
 * 最新版考试RecyclerView适配器
 */

public class TestRecyclerViewLatestAdapter extends RecyclerView.Adapter<TestRecyclerViewLatestAdapter.ViewHolderLatest> {

    private Context mContext;
    private List<TestDetailsEntity.EntityBean.UserListBean> userList;

    /**
     * Rows are inflated and avatars loaded with the given context; a null list shows no users.
     */
    public TestRecyclerViewLatestAdapter(Context mContext, List<TestDetailsEntity.EntityBean.UserListBean> userList) {
        this.mContext = mContext;
        this.userList = userList;
    }

    @Override
    public ViewHolderLatest onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row gets no parent layout params, so the RecyclerView's layout
        // manager supplies default ones instead of the XML's width and height.
        View view = View.inflate(mContext, R.layout.item_latest_adapter, null);
        return new ViewHolderLatest(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderLatest holder, int position) {

        String displayName = userList.get(position).getDisplayName();
        String picImg = userList.get(position).getPicImg();

        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
        GlidManageUtils.GlidUtils(mContext, picImg, holder.ivLatestUser, options);
        holder.tvLatestUser.setText(displayName);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return userList == null ? 0 : userList.size();
    }

    class ViewHolderLatest extends RecyclerView.ViewHolder {

        ImageView ivLatestUser;
        TextView tvLatestUser;

        public ViewHolderLatest(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            ivLatestUser = (ImageView) itemView.findViewById(R.id.iv_latest_user);
            tvLatestUser = (TextView) itemView.findViewById(R.id.tv_latest_user);
        }
    }
}
