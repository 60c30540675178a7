/*
 * Lists daily point tasks, each row with an icon, name, point value, today's progress and a button
 * reading done or to-do. Three rows show by default until addItemNum changes the limit. Button
 * taps go, with the row position, to the listener set through setItemClickListener. refresh
 * replaces the list contents and redraws.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.sign_center.entity.SignCenterListEntity;

import java.util.ArrayList;
import java.util.List;

public class JifenSingAdapter extends BaseAdapter {
    private List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> list;
    private LayoutInflater inflater;
    private Context context;
    private OnListItemClickListener itemClickListener;

    /**
     * Upper bound on visible rows, which getCount uses only when the list holds more than three
     * items.
     */
    private int itemCount = 3;

    public JifenSingAdapter(Context context, List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // For example, with 5 tasks it shows 3, or 5 after addItemNum(5). If itemCount is larger
        // than the list, only the list's rows are shown.
        if (list.size() > 3)
            return Math.min(itemCount, list.size());
        else
            return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is parsed as a decimal integer, so a non-numeric id throws NumberFormatException.
        return Integer.parseInt(list.get(i).getId());
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_sign_jifen, null);
            holder.tvCircleName = (TextView) view.findViewById(R.id.jifen_tv);
            holder.finish_btn = (Button) view.findViewById(R.id.finish_btn);
            holder.jifen_img = (ImageView) view.findViewById(R.id.jifen_img);
            holder.jifen_number = (TextView) view.findViewById(R.id.jifen_number);
            holder.tv_today_get = (TextView) view.findViewById(R.id.tv_today_get);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the text, background and enabled state, so a recycled row never keeps
        // the previous task's button state.
        if (list.get(i).isProgress()) {
            holder.finish_btn.setText("已完成");
            holder.finish_btn.setBackground(context.getResources().getDrawable(R.drawable.gray_jianbia_button_round));
            holder.finish_btn.setEnabled(false);//设置按钮状态不可用
        } else {
            holder.finish_btn.setEnabled(true);//设置按钮可点击
            holder.finish_btn.setText("去完成");
            holder.finish_btn.setBackground(context.getResources().getDrawable(R.drawable.yellow_jianbian_button_round));//设置按钮背景
        }

        holder.tvCircleName.setText(list.get(i).getName());
        holder.jifen_number.setText(list.get(i).getIntegral() + "分");
        // Shows progress over target, so 1 of 3 reads "今日获得1/3".
        holder.tv_today_get.setText("今日获得" + list.get(i).getProgressNum() + "/"+list.get(i).getJobNum());

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder);
        // The placeholder also serves as the error image when the icon fails to load.
        Glide.with(context).load("https://learning-portal.example/content/" + list.get(i).getIcon()).apply(options).into(holder.jifen_img);

        // Reattached on each bind so taps report the row's current position; with no listener set,
        // taps do nothing.
        holder.finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onListItemClick(view, i);
            }
        });

        return view;
    }

    public void setItemClickListener(OnListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not redraw by itself; the new limit applies when the list view next asks for the count.
     */
    public void addItemNum(int num) {
        this.itemCount = num;
    }

    class ViewHolder {
        TextView tvCircleName, jifen_number , tv_today_get;
        Button finish_btn;
        ImageView jifen_img;
    }

    public interface OnListItemClickListener {
        void onListItemClick(View view, int position);
    }

    public void refresh(List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> list) {
        // A null list is replaced first so clear and addAll have a target; the argument itself
        // must not be null.
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
