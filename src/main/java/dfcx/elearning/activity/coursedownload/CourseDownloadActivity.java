/*
 * Lets the user pick lessons of a course to download from a two-level list of chapters and their
 * lessons, then starts the download through the presenter. initData asks the presenter to load
 * data for the course id from the Intent, and showData fills an ExpandableListView with the
 * returned chapters. Child clicks, the select-all checkbox and countDownloadNum all edit or read
 * the check flags stored on the shared parentKpointDownList entries. Together they keep the count
 * field, the checkbox and the selected-count label in step. The download button re-counts before
 * passing the list and count to the presenter.
 */
package dfcx.elearning.activity.coursedownload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.adapter.CourseDownloadAdapter;
import dfcx.elearning.entity.CourseDownloadEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.util.List;

/**
 * 课程下载
 */

public class CourseDownloadActivity extends MVPBaseActivity<CourseDownloadContract.View, CourseDownloadPresenter> implements CourseDownloadContract.View, ExpandableListView.OnChildClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expandable)
    ExpandableListView expandable;
    @BindView(R.id.ll_All_Download)
    LinearLayout llAllDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.ll_Choice_Download)
    LinearLayout llChoiceDownload;
    @BindView(R.id.id_cb_select_all)
    CheckBox idCbSelectAll;
    private List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList;
    private ProgressDialog progressDialog;
    /**
     * Number of checked downloadable lessons as last computed by countDownloadNum; the download
     * branch relies on it being current.
     */
    private int count;
    private CourseDownloadAdapter courseDownloadAdapter;
    /**
     * Overwritten in initData by the "course_download" Intent extra, which is null when the extra
     * is absent.
     */
    private String courseId = "0";

    @Override
    protected void initData() {
        mPresenter.Frist();
        verifyStoragePermissions(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("课程下载");
        tvTitle.setVisibility(View.VISIBLE);
        // Created before getNetData because showProgressDialog and exitProgressDialog use this
        // field.
        progressDialog = new ProgressDialog(this);
        courseId = getIntent().getStringExtra("course_download");
        mPresenter.getNetData(courseId);
    }

    @Override
    public void showData(CourseDownloadEntity data) {
        parentKpointDownList = data.getEntity().getParentKpointDownList();
        // The adapter is attached only when chapters exist. With none, courseDownloadAdapter stays
        // null, and the select-all and count paths do nothing because they test the same list.
        if (parentKpointDownList != null && parentKpointDownList.size() > 0) {
            courseDownloadAdapter = new CourseDownloadAdapter(this, parentKpointDownList);
            expandable.setAdapter(courseDownloadAdapter);
            for (int i = 0; i < parentKpointDownList.size(); i++) {
                expandable.expandGroup(i);
            }
        }
        expandable.setOnChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_course;
    }

    @OnClick({R.id.iv_back, R.id.id_cb_select_all, R.id.ll_Choice_Download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.id_cb_select_all:
                // By the time the click arrives the CheckBox has already toggled, so isChecked is
                // the state the user just chose.
                checkAll(idCbSelectAll.isChecked());
                break;
            case R.id.ll_Choice_Download:
                int netWorkState = NetUtil.getNetWorkState(this);
                boolean isWifi = SPCacheUtils.getBoolean(this, "wifi");
                // Recount first so that the count tested below reflects the current checks.
                countDownloadNum();
                // With the "wifi" preference set, only network state 1 allows a download; without
                // it, states 0 and 1 both do, and any other state shows a toast instead.
                if (isWifi) {
                    if (netWorkState == 1) {
                        if (count > 0) {
                            mPresenter.download(this, parentKpointDownList, count);
                        } else {
                            Utils.setToast(this, "您没有选中");
                        }
                    } else {
                        Utils.setToast(this, "请在wifi下下载");
                    }
                } else {
                    if (netWorkState == 0 || netWorkState == 1) {
                        if (count > 0) {
                            mPresenter.download(this, parentKpointDownList, count);
                        } else {
                            Utils.setToast(this, "您没有选中");
                        }
                    } else {
                        Utils.setToast(this, "请连接网络");
                    }
                }
                break;
        }
    }


    /**
     * v:点击的视图
     * groupPosition:父ListView的索引
     * childPosition:子ListView的索引
     * id:子项的id
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View v, int groupPosition, int childPosition, long id) {
        CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean = parentKpointDownList.get(groupPosition).getKpointList().get(childPosition);
        kpointListBean.setCheck(!kpointListBean.isCheck());
        boolean parentIsChecked = true;
        // The chapter counts as checked only when every lesson whose canDown is "true" is checked;
        // lessons that can't be downloaded are ignored. Example: three lessons, two downloadable
        // and both checked, gives true even if the third is unchecked.
        List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean> kpointLists = parentKpointDownList.get(groupPosition).getKpointList();
        for (int i = 0; i < kpointLists.size(); i++) {
            if (TextUtils.equals(kpointLists.get(i).getCanDown(), "true")) {
                if (!kpointLists.get(i).isCheck()) {
                    parentIsChecked = false;
                    break;
                }
            }
        }
        parentKpointDownList.get(groupPosition).setCheck(parentIsChecked);
        courseDownloadAdapter.notifyDataSetChanged();
        countDownloadNum();
        // Returning false reports the click as not handled to the ExpandableListView.
        return false;
    }

    //全选
    public void checkAll(boolean isChecked) {
        if (parentKpointDownList != null && !parentKpointDownList.isEmpty()) {
            for (int i = 0; i < parentKpointDownList.size(); i++) {
                // Only downloadable chapters and lessons change and the others keep their flag, so
                // select-all never marks a lesson that can't be downloaded.
                if (TextUtils.equals(parentKpointDownList.get(i).getCanDown(), "true")) {
                    parentKpointDownList.get(i).setCheck(isChecked);
                }
                for (int j = 0; j < parentKpointDownList.get(i).getKpointList().size(); j++) {
                    if (TextUtils.equals(parentKpointDownList.get(i).getKpointList().get(j).getCanDown(), "true")) {
                        parentKpointDownList.get(i).getKpointList().get(j).setCheck(isChecked);
                    }
                }
            }
            countDownloadNum();
            courseDownloadAdapter.notifyDataSetChanged();
        }
    }

    //统计选中数
    public void countDownloadNum() {
        // countAll counts downloadable lessons so that the checkbox can tell whether all of them
        // are checked.
        int countAll = 0;
        if (parentKpointDownList != null && !parentKpointDownList.isEmpty()) {
            // The reset happens only inside the non-empty branch; with no list, count keeps its
            // previous value and the label is left unchanged.
            count = 0;
            for (int i = 0; i < parentKpointDownList.size(); i++) {
                if (parentKpointDownList.get(i).getKpointList() == null) continue;
                for (int j = 0; j < parentKpointDownList.get(i).getKpointList().size(); j++) {
                    if (TextUtils.equals(parentKpointDownList.get(i).getKpointList().get(j).getCanDown(), "true")) {
                        countAll++;
                        if (parentKpointDownList.get(i).getKpointList().get(j).isCheck()) {
                            count++;
                        }
                    }
                }
            }
            // Example: 4 of 4 downloadable lessons checked ticks the checkbox and sets its checked
            // text; 3 of 4, or 0 of 0, clears it. The count > 0 test stops a course with no
            // downloadable lessons from showing as all selected.
            if (count > 0 && count == countAll) {
                idCbSelectAll.setChecked(true);
                idCbSelectAll.setText("取消全选");

            } else {
                idCbSelectAll.setChecked(false);
                idCbSelectAll.setText("全部选择");
            }
            tvDownload.setText("(已选" + count + ")");

        }
    }

    public void verifyStoragePermissions(Activity activity) {
        //获取权限
        String[] PERMISSIONS_STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};

        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
            }
        } catch (Exception e) {
            // Any exception is only printed, so a failed check leaves the screen running without
            // the permission.
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }
}
