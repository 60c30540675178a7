/*
 * Shows a class certificate. When the lazy base fragment triggers loading, it reads the
 * certificate, its condition text and its apply time from the fragment arguments, then fills the
 * image and the two text views that the view-binding class attaches.
 */
package dfcx.elearning.clazz.fragment.class_credential;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassDetailEntity;
import dfcx.elearning.test.base.BaseLazyFragment;

/**
 * 班级证书 页面
 */
public class ClassCredentialFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_credential;
    }

    @BindView(R.id.iv_credential)
    ImageView ivCredential;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        // The certificate arrives as a Serializable under "class_credential". The two strings are
        // read before the null check but shown only when a certificate is present; otherwise both
        // text views keep their layout text.
        ClassDetailEntity.EntityBean.CertificateBean certificateBean = (ClassDetailEntity.EntityBean.CertificateBean) bundle.getSerializable("class_credential");
        String credential_condition = bundle.getString("credential_condition");
        String credential_apply_time = bundle.getString("credential_apply_time");
        if (certificateBean == null)
            return;
        else if (certificateBean.getTemplateImg() == null || certificateBean.getTemplateImg().isEmpty()) {
            ivCredential.setVisibility(View.GONE);
        } else {
            ivCredential.setVisibility(View.VISIBLE);
            // The template image value is a relative path appended to the fixed file base address
            // before Glide loads it into the image view.
            Glide.with((Context) mContext).load("https://courses.example/files/"+certificateBean.getTemplateImg()).into(ivCredential);
        }
        tvCondition.setText(credential_condition);
        tvApplyTime.setText(credential_apply_time);
    }

}
