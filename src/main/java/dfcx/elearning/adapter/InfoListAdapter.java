/*
 * Lists articles in a RecyclerView. Each holder is inflated from item_info_list and looks up its
 * views once. onBindViewHolder fills in the title, publish time, click count and a disk-cached
 * image from the base URL plus the relative path. Tapping a row opens the article detail screen,
 * passing the article id as the extra "id". The list is held by reference.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.infodetail.InfoDetailActivity;
import dfcx.elearning.entity.bean.ArticleListBean;

import java.util.List;

/**
 * 资讯文章列表Adapter
 */
public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.ViewHolder> {

    private List<ArticleListBean> articleList;
    private Context mContext;

    public InfoListAdapter(Context mContext, List<ArticleListBean> articleList) {
        this.mContext = mContext;
        this.articleList = articleList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row's root layout params from XML are not applied.
        View view = View.inflate(mContext, R.layout.item_info_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleListBean bean = articleList.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getPublishTime());
        // The click count becomes text by concatenation, so 42 shows as "42"; passing an int to
        // setText would be read as a resource id.
        holder.tv_audience.setText(bean.getClickNum() + "");

        // DiskCacheStrategy.ALL caches both the source and the transformed image, so rebinding a
        // row avoids a new download.
        RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load("https://elearning.example/edu/" + bean.getImageUrl())
                .apply(myOptions)
                .into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return articleList == null ? 0 : articleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_audience;
        ImageView iv_image;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder; binding only updates their content.
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_audience = itemView.findViewById(R.id.tv_audience);

            // The article is looked up at click time through getAdapterPosition, so a recycled
            // holder opens the article it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, InfoDetailActivity.class);
                    it.putExtra("id", articleList.get(getAdapterPosition()).getArticleId());
                    mContext.startActivity(it);
                }
            });
        }
    }

}
