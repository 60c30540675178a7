/*
 * Shows point-account records, each row with a description, a signed amount and a time. The
 * description and sign come from looking up the record's type in the list set through setTypeList.
 */
package dfcx.elearning.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import dfcx.elearning.utils.ColorUtils;

import java.util.List;

public class JIFenDetialAdapter extends BaseQuickAdapter<JiFenEntity.EntityBean.AccListBean, BaseViewHolder> {
    private List<JiFenEntity.EntityBean.IntegralTypeListBean> typeList;

    public JIFenDetialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenEntity.EntityBean.AccListBean item) {
        // Until setTypeList is called, rows receive no text updates.
        if (typeList == null)
            return;
        String type = null;
        String typeName = null;
        for (JiFenEntity.EntityBean.IntegralTypeListBean bean : typeList) {
            // The first type whose name equals the record's integral type is used; with no match,
            // both type and typeName stay null.
            if (TextUtils.equals(bean.getName(), item.getIntegralType())) {
                type = bean.getName();
                typeName = bean.getDescription();
                break;
            }
        }
        // Only the COMMODITY type shows in red with a minus, as in "- 20". Any other or unmatched
        // type shows in gray as "+ 20".
        helper.setTextColor(R.id.item_jifen_score, ColorUtils.getColor(TextUtils.equals(type, "COMMODITY") ? R.color.red : R.color.gray66))
                .setText(R.id.item_jifen_score, (TextUtils.equals(type, "COMMODITY") ? "- " : "+ ") + item.getTrxIntegralAmount());
        helper.setText(R.id.item_jifen_title, typeName);
        helper.setText(R.id.item_jifen_time, item.getCreateTime());
    }

    public void setTypeList(List<JiFenEntity.EntityBean.IntegralTypeListBean> typeList){
        this.typeList = typeList;
    }

    public List<JiFenEntity.EntityBean.IntegralTypeListBean> getTypeList(){
        return this.typeList;
    }
}
