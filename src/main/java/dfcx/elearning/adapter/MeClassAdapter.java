/*
 * Lists the user's classes, each row with a name, sign-up period and logo. A certificate link is
 * shown only for classes that hold a certificate id, and tapping it opens MyCertificateActivity
 * with that id.
 */
package dfcx.elearning.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;
import dfcx.elearning.entity.MyClassBean;
import dfcx.elearning.utils.Utils;

import java.util.List;

public class MeClassAdapter extends BaseQuickAdapter<MyClassBean, BaseViewHolder> {
    public MeClassAdapter(int layoutResId, List<MyClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyClassBean item) {
        // A null entry leaves its row exactly as the layout or a recycled row left it.
        if (item == null){
            return;
        }
        TextView tvViewCert = (TextView) helper.getView(R.id.tv_viewcert);
        String certId = item.getCertId();
        // A null or empty id hides the link, so a tap can only reach the listener with a non-empty
        // id.
        if(certId != null && !certId.isEmpty() && !certId.equals("")){
            tvViewCert.setVisibility(View.VISIBLE);
        }else{
            tvViewCert.setVisibility(View.GONE);
        }
        tvViewCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, MyCertificateActivity.class);
                intent.putExtra("certId",item.getCertId());
                mContext.startActivity(intent);
            }
        });
        // The sign-up start and end are shortened by Utils.timeToShort and joined with "至", giving
        // "start 至 end".
        helper.setText(R.id.tv_name, item.getClassName())
                .setText(R.id.tv_open_time, Utils.timeToShort(item.getSignUpStartTime()) + " 至 " + Utils.timeToShort(item.getSignUpEndTime()));
        ImageView image = helper.getView(R.id.iv_image);
        // The logo path is appended to the fixed content base URL.
        Glide.with(mContext).load("https://learning-portal.example/content/" + item.getLogo()).into(image);
    }
}
