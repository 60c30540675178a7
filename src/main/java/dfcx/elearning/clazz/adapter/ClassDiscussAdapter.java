/*
 * Shows class discussion messages in two layouts, one for the current user's messages and one for
 * everyone else's, picked by the item type each chat bean reports to the multi-item adapter. Both
 * branches build an avatar URL by adding the picture path to a fixed base address, load it through
 * GlidManageUtils, and set the message content and user name.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassDiscussListEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;

import java.util.List;

public class ClassDiscussAdapter extends BaseMultiItemQuickAdapter<ClassDiscussListEntity.EntityBean.ChatListBean, BaseViewHolder> {
    private Context context;
    /**
     * These values must match the item types the chat beans return; the switch below compares
     * against the literals 0 and 1, not these fields.
     */
    private final int ME_TYPE =0;
    private final int OTHERS_TYPE =1;
    public ClassDiscussAdapter(List<ClassDiscussListEntity.EntityBean.ChatListBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(ME_TYPE,R.layout.adapter_class_discuss_me);
        addItemType(OTHERS_TYPE, R.layout.adapter_class_discuss_others);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassDiscussListEntity.EntityBean.ChatListBean itemList) {
        // Any item type other than 0 or 1 falls to default and leaves the row unbound.
        switch(holder.getItemViewType()){
            case 0:
                String urlEndpoin = "https://elearning.host.example/edu/";
                // Plain string concatenation: a picture path of "a/b.jpg" gives the base address
                // followed by "a/b.jpg".
                String glideUrl = urlEndpoin + itemList.getPicImg();
                ImageView viewProtrait = holder.getView(R.id.civ_class_discuss_me);
                GlidManageUtils.GlidUtils(context,glideUrl,viewProtrait);

                holder.setText(R.id.tv_content_discuss_me, itemList.getContent())
                        .setText(R.id.tv_name_class_discuss_me, itemList.getUserName());
                break;
            case 1:
                String urlEndpoint = "https://elearning.host.example/edu/";
                String glideUrl1 = urlEndpoint + itemList.getPicImg();
                ImageView viewProtrait1 = holder.getView(R.id.civ_class_discuss);
                GlidManageUtils.GlidUtils(context,glideUrl1,viewProtrait1);
                holder.setText(R.id.tv_content_discuss, itemList.getContent())
                        .setText(R.id.tv_name_class_discuss, itemList.getUserName());
                break;
            default:
                break;
        }
    }

}
