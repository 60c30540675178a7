/*
 * Feeds a ListView of membership types. Each row shows a title, a state and a button whose text
 * depends on the type given at construction: 0 for memberships already held, any other value for
 * those not held. The button starts MemberBuyActivity for a result, passing the row's id and the
 * shared memberShowInfo text, so an Activity is needed as the context. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package dfcx.elearning.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.MemberBuyActivity;
import dfcx.elearning.entity.MyAssociatorEntity;

import java.util.List;

/**
 * 会员列表：已开通(type 0) 与 未开通(type 1) 的会员类型。
 * The button of a row opens MemberBuyActivity for that membership; AssociatorActivity reloads on
 * its RESULT_OK for request code 273.
 */
public class AssociatorAdapter extends BaseAdapter {
    /**
     * The caller's onActivityResult must check this same value to reload after a purchase.
     */
    public static final int REQUEST_CODE_BUY = 273;

    private Activity mContext;
    private List<MyAssociatorEntity.EntityBean.MemberListBean> memberList;
    private int type;
    private String memberShowInfo;

    public AssociatorAdapter(Activity mContext, List<MyAssociatorEntity.EntityBean.MemberListBean> memberList, int type, String memberShowInfo) {
        this.mContext = mContext;
        this.memberList = memberList;
        this.type = type;
        this.memberShowInfo = memberShowInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return memberList == null ? 0 : memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_associator, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled row already carries its ViewHolder in the tag, so the lookups by id run only
        // when a row is first inflated.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final MyAssociatorEntity.EntityBean.MemberListBean bean = memberList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        if (type == 0) {
            holder.tvState.setText("已开通");
            holder.tvOpen.setText("续费");
        } else {
            holder.tvState.setText("未开通");
            holder.tvOpen.setText("开通");
        }
        // A new listener is set on every bind because a recycled row can now belong to another
        // member; the final bean ties the click to this row's data.
        holder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberBuyActivity.class);
                intent.putExtra("associaID", String.valueOf(bean.getId()));
                intent.putExtra("Associator", memberShowInfo);
                // The request goes through the Activity, so its onActivityResult receives
                // REQUEST_CODE_BUY when the purchase screen finishes.
                mContext.startActivityForResult(intent, REQUEST_CODE_BUY);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvState;
        TextView tvOpen;

        ViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_associator_title);
            tvState = (TextView) itemView.findViewById(R.id.tv_associator_state);
            tvOpen = (TextView) itemView.findViewById(R.id.tv_associator_open);
        }
    }
}
