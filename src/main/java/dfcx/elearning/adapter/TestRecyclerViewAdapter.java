/*
 * Shows article cover images in a RecyclerView and opens an article detail screen when one is
 * tapped. Each bind builds the image address from a fixed prefix plus the article's image path and
 * loads it with Glide through a rounded-corner transform. It also sets a click listener that puts
 * the article id into a Bundle for InfomationDetailFragment. The context must be a MainActivity,
 * because the click handler casts it to call jumpToFragment.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.test.entity.TestFragmnetEntity;
import dfcx.elearning.test.infomationdetail.InfomationDetailFragment;
import dfcx.elearning.view.GlideRoundTransform;

import java.util.List;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.TestAdapterViewHoldel>{
    private Context context;
    private List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList;

    public TestRecyclerViewAdapter(Context context, List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }

    @Override
    public TestAdapterViewHoldel onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root layout parameters from the XML are
        // not applied by the inflater.
        View view = View.inflate(context, R.layout.item_recyclview_info, null);
        return new TestAdapterViewHoldel(view);
    }

    @Override
    public void onBindViewHolder(TestAdapterViewHoldel holder, final int position) {
        String urlJoin = "https://elearning.example/dfedu/" + articleList.get(position).getImageUrl();
        // Glide 加载圆角图片
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context,10));
        // GlideRoundTransform with 10 rounds the corners, and Glide.with(context) ties the request
        // to that context's lifecycle.
        Glide.with(context)
                .load(urlJoin)
                .apply(options)
                .into(holder.ivItemTestInformation);
        /**
         * 加载图片详情
         */
        holder.ivItemTestInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfomationDetailFragment detailFragment = new InfomationDetailFragment();
                Bundle bundle = new Bundle();
                // The id is stored as a string under the key articleId. The listener uses the
                // position captured at this bind, so it reads whichever article sits at that index
                // when the tap happens.
                bundle.putString("articleId", String.valueOf(articleList.get(position).getArticleId()));
                detailFragment.setArguments(bundle);
                ((MainActivity)context).jumpToFragment(detailFragment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleList == null ? 0 : articleList.size();
    }

    class TestAdapterViewHoldel extends RecyclerView.ViewHolder {
        ImageView ivItemTestInformation;


        public TestAdapterViewHoldel(View itemView) {
            super(itemView);
            ivItemTestInformation = (ImageView)itemView.findViewById(R.id.iv_item_test_information);
        }
    }
}
