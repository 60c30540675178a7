/*
 * Shows at most three notice titles in a RecyclerView, with each row inflated from a layout chosen
 * by the caller. Tapping a row opens the notice detail screen, passing the tapped notice's id as
 * the extra "noticeId". The list is held by reference and read at both bind and click time.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.noticedetail.NoticeDetailActivity;
import dfcx.elearning.entity.NoticeListBean;

import java.util.List;

/**
 * 首页-公告列表，最多显示3条
 */
public class HomeNoticeListAdapter extends RecyclerView.Adapter<HomeNoticeListAdapter.ViewHolder>{

    private List<NoticeListBean.EntityBean.NoticeDetail> noticeList;
    private Context mContext;
    private int    layoutId;

    public HomeNoticeListAdapter(Context mContext, List<NoticeListBean.EntityBean.NoticeDetail> noticeList, int layoutId) {
        this.mContext = mContext;
        this.noticeList = noticeList;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the row XML are not
        // applied.
        View view = View.inflate(mContext, layoutId, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeListBean.EntityBean.NoticeDetail entity = noticeList.get(position);
        holder.tv_title.setText(entity.getTitle());
    }

    @Override
    public int getItemCount() {
        // For example, 5 notices give 3 rows, 2 give 2, and a null list gives 0.
        return noticeList == null ? 0 : (noticeList.size() > 2) ? 3 : noticeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_item_name);

            // The listener is attached once per holder, and the position is resolved at click time
            // through getAdapterPosition, so it follows later rebinding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, NoticeDetailActivity.class);
                    it.putExtra("noticeId", noticeList.get(getAdapterPosition()).getId());
                    mContext.startActivity(it);
                }
            });
        }
    }

}
