/*
 * Shows articles as rows with a remote image, a title and a creation time, and opens an article
 * detail fragment when a row is tapped. getView reuses recycled rows through a ViewHolder stored
 * in the view tag. clear and addDAta change the backing list and ask the list view to redraw.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.entity.TestInformationEntity;
import dfcx.elearning.test.infomationdetail.InfomationDetailFragment;

import java.util.List;

public class InformationListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so clear and addDAta also change the list object the caller passed in.
     */
    private List<TestInformationEntity.EntityBean.ArticleListBean> articleList;

    public InformationListAdapter(Context context, List<TestInformationEntity.EntityBean.ArticleListBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    @Override
    public Object getItem(final int i) {
        return articleList.get(i);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // is kept in the tag for later reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.item_info_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The entity's image path is appended to a fixed content base URL.
        Glide.with(context).load("https://learning-portal.example/content/" + articleList.get(i).getImageUrl()).into(viewHolder.ivImage);
        viewHolder.tvTitle.setText(articleList.get(i).getTitle());
        viewHolder.tvTime.setText(articleList.get(i).getCreateTime());
        // The listener is set again on every bind, so a recycled row opens the article at its
        // current position i, not the one it showed first.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a MainActivity because the handler casts it to call
                // jumpToFragment. The detail fragment receives the article id as a string under
                // "articleId".
                InfomationDetailFragment infomationDetailFragment = new InfomationDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("articleId", String.valueOf(articleList.get(i).getArticleId()));
                infomationDetailFragment.setArguments(bundle);
                ((MainActivity) context).jumpToFragment(infomationDetailFragment);
            }
        });
        return view;
    }

    public void clear() {
        articleList.clear();
        notifyDataSetChanged();
    }

    public void addDAta(List<TestInformationEntity.EntityBean.ArticleListBean> data) {
        // Null or empty input is ignored, so no redraw is requested.
        if (data != null && data.size() > 0) {
            articleList.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
