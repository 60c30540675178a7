/*
 * Shows live chat messages as rows with an avatar, nickname, time and content. addData appends
 * messages and redraws, and remove empties the list. Rows are recycled through a LiveViewHolder
 * kept in the view tag.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.entity.LiveMessageEntity;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object is kept and changed in place by addData and remove.
     */
    private ArrayList<LiveMessageEntity> messageList;

    public LiveMessageAdapter(Context context, ArrayList<LiveMessageEntity> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but addData and remove use the list directly, so it must be
        // non-null before they are called.
        return messageList == null ? 0 : messageList.size();
    }

    public void addData(List<LiveMessageEntity> messageList) {
        if (messageList != null) {
            this.messageList.addAll(messageList);
            notifyDataSetChanged();
        }
    }

    public void remove() {
        this.messageList.clear();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, through getItemId.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        LiveViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_live_chat, null);
            viewHolder = new LiveViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LiveViewHolder) view.getTag();
        }

        String ava = messageList.get(i).getAva();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.head_circle);
        // The avatar value is passed to Glide as-is, with no base URL prefix, and the round head
        // placeholder shows until it loads.
        Glide.with(context).load(ava).apply(options).into(viewHolder.ivChat);
        viewHolder.tvChatContent.setText(messageList.get(i).getContent());
        viewHolder.tvChatName.setText(messageList.get(i).getNick());
        // The message time is converted to a string before Utils.timeMinute formats it.
        viewHolder.tvChatTime.setText(Utils.timeMinute(String.valueOf(messageList.get(i).getTime())));
        return view;
    }

    class LiveViewHolder {
        @BindView(R.id.iv_chat)
        CircleImageView ivChat;
        @BindView(R.id.tv_chat_name)
        TextView tvChatName;
        @BindView(R.id.tv_chat_time)
        TextView tvChatTime;
        @BindView(R.id.tv_chat_content)
        TextView tvChatContent;

        LiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
