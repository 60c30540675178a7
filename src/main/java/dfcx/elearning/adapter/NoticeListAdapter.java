/*
 * RecyclerView adapter for the notice list. Each row shows a notice title, and a tap opens the
 * notice detail screen with that notice's id. Rows are inflated from the layout id given to the
 * constructor. The click handler reads the list at click time instead of capturing an item at bind
 * time.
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
 * 通知公告适配器
 */

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {

    private List<NoticeListBean.EntityBean.NoticeDetail> noticeList;
    private Context mContext;
    private int layoutId;

    public NoticeListAdapter(Context context, List<NoticeListBean.EntityBean.NoticeDetail> noticeList, int layoutId) {
        mContext = context;
        this.noticeList = noticeList;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root's layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, layoutId, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeListBean.EntityBean.NoticeDetail noticeDetail = noticeList.get(position);
        holder.tv_title.setText(noticeDetail.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return noticeList == null ? 0 : noticeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            //标题
            tv_title = itemView.findViewById(R.id.tv_item_name);
            // The listener is attached once per holder and looks up the row through
            // getAdapterPosition when clicked, so a recycled holder opens the notice it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                    // The detail screen receives the id under the "noticeId" extra key.
                    intent.putExtra("noticeId", noticeList.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
