/*
 * Binds one row per child kpoint in a nested list, choosing an icon from the file type and a
 * status label from the watch flag and the item's free value. Rows whose type is not AUDIO, VIDEO,
 * TXT or PDF get no icon change and a hidden status label.
 */
package dfcx.elearning.clazz.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassDetailEntity;

import java.util.List;

public class ClassContentChildAdapter extends BaseQuickAdapter<ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean, BaseViewHolder> {
    /**
     * The default of true is always overwritten by the constructor.
     */
    private boolean isCanWatch = true;
    public ClassContentChildAdapter(@LayoutRes int layoutResId, @Nullable List<ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean> data,
                                    boolean isCanWatch) {
        super(layoutResId, data);
        this.isCanWatch = isCanWatch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean item) {
        ImageView iv_type = helper.getView(R.id.tv_type);
        String fileType = item.getFileType();
        int free = item.getFree();
        // AUDIO and VIDEO share the video icon, and TXT and PDF share the text icon. Any other
        // type leaves the icon as the layout or the previous bind set it.
        if (TextUtils.equals(fileType, "AUDIO")) {
            iv_type.setImageResource(R.drawable.class_video);
        } else if (TextUtils.equals(fileType, "VIDEO")) {
            iv_type.setImageResource(R.drawable.class_video);
        } else if (TextUtils.equals(fileType, "TXT")) {
            iv_type.setImageResource(R.drawable.class_txt);
        } else if (TextUtils.equals(fileType, "PDF")) {
            iv_type.setImageResource(R.drawable.class_txt);
        }
        if(TextUtils.equals(fileType, "VIDEO")||TextUtils.equals(fileType, "AUDIO")||TextUtils.equals(fileType, "TXT")||TextUtils.equals(fileType, "PDF")){
            // Example: with isCanWatch false and free 1, the label shows "试听". With isCanWatch
            // false and free 2, the else branch runs and passes isCanWatch as the visibility, so
            // the label is hidden. With isCanWatch true, it always shows "开始学习".
            if (!isCanWatch&&free!=2){
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, "试听");
            }else {
                helper.setVisible(R.id.tv_status, isCanWatch).setText(R.id.tv_status, "开始学习");
            }
        }else {
            helper.setVisible(R.id.tv_status,false);
        }
    }
}
