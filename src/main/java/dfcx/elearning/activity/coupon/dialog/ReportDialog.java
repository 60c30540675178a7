/*
 * Shows a fixed report layout in a dialog whose only action is closing it. No arguments are
 * passed, and no views are filled in code.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.base.dialog.BaseDialog;
import dfcx.elearning.base.dialog.ViewHolder;

//我要举报
public class ReportDialog extends BaseDialog {

    /**
     * The Bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static ReportDialog newInstance() {
        Bundle bundle = new Bundle();
        ReportDialog fragment = new ReportDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void steupParams(BaseDialog baseDialog) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_report;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog dialog) {

    }

    /**
     * The only bound action; it closes the dialog.
     */
    @OnClick({R.id.iv_close})
    public void onClose(View view){
        dismiss();
    }
}
