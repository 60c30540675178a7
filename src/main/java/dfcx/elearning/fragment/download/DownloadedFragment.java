/*
 * Lists finished downloads from two sources in one list: the VideoBJYController entries come first
 * and the Video96kController entries are appended after them. Tapping a row either plays the local
 * video or, once edit() has been called, toggles that row's selection. The host calls edit() and
 * complete() to switch between these two modes, and resetSelectNum() keeps the bottom bar's
 * select-all and delete labels in step with the adapter. The list reloads 500 ms after any
 * DownloadComplateEvent; the subscription starts in initData and ends in onDestroyView, and
 * initView must run first because initData uses the views it finds.
 */
package dfcx.elearning.fragment.download;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.Interface.OnCheckedListener;
import dfcx.elearning.R;
import dfcx.elearning.adapter.DownloadedAdapter;
import dfcx.elearning.baijiayun.BaiJiaYunLocalPlayActivity;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.course96k.Play96k.LocalPlayVideo96keActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.entity.DownloadedEntity;
import dfcx.elearning.utils.EventBus.DownloadComplateEvent;
import dfcx.elearning.utils.download.Video96kController;
import dfcx.elearning.utils.download.VideoBJYController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
*@Describe 下载管理：完成下载
*/
public class DownloadedFragment extends BaseFragment implements OnCheckedListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = DownloadedFragment.class.getSimpleName();
    private RecyclerView rv_content;
    private LinearLayout ll_bottom;
    private DownloadedAdapter mAdapter;
    /**
     * True only when the selected count equals the item count; resetSelectNum sets it, and the
     * select-all button sends its negation to switch the selection.
     */
    private boolean isCheckAll;
    /**
     * Set by edit() and cleared by complete(); it decides whether a row tap selects the row or
     * plays its video.
     */
    private boolean isEditing;
    private TextView tv_check_all;
    private TextView tv_delete;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_downloaded, null);
        rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_check_all = (TextView) view.findViewById(R.id.tv_check_all);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        // The bottom bar stays hidden until edit() shows it.
        ll_bottom.setVisibility(View.GONE);
        tv_check_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter starts with an empty list, and loadData fills it.
        mAdapter = new DownloadedAdapter(R.layout.item_dl_complete, new ArrayList<DownloadedEntity>());
        rv_content.setAdapter(mAdapter);
        mAdapter.setOnCheckedListener(this);
        mAdapter.setOnItemClickListener(this);
        loadData();
    }

    @Override
    public void registerListener() {
    }

    @Subscribe
    public void onDownloadComplateEvent(DownloadComplateEvent event) {
        // The subscriber has the default thread mode, so it runs on the posting thread; the reload
        // is deferred 500 ms through a Handler bound to that thread's looper.
        new Handler().postDelayed(() -> {
            loadData();
        }, 500);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //百家云
        List<DownloadedEntity> downloaded = VideoBJYController.getInstence().obtainForComplete();
        // setNewData replaces the whole list, so each reload drops old rows before the 96K rows
        // are appended. Positions passed to onItemClick index this combined list.
        mAdapter.setNewData(downloaded);
        //96K
        List<DownloadedEntity> download96k = Video96kController.getInstence().obtainForComplete();
        mAdapter.addData(download96k);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap only toggles selection, and the adapter then reports back through
        // onChecked.
        if (isEditing) {
            mAdapter.switchSelectItem(position);
        } else {
            DownloadedEntity entity = mAdapter.getItem(position);
            if (entity.isBJVideo()) {
                DownloadInfo info = entity.infoByBJ;
                String filePath = info.getTargetPath();
                File file = new File(filePath);
                // Only the BJY branch checks that the file exists on disk; a missing file produces
                // a toast naming the path instead of opening the player.
                if (file.exists()) {
                    String filename = info.getFileName();
                    String downloadId = info.getTaskKey();
                    Intent intent = BaiJiaYunLocalPlayActivity.getCalling(getContext(), filePath, filename, downloadId);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(filePath + "文件不存在");
                }
            } else if (entity.is96KVideo()) {
                OwnDownloadInfo info96k = entity.ownDownloadInfo;
                // The 96K branch passes the stored url and name to the player without any file
                // check.
                String url = info96k.getUrl();
                String name = info96k.getName();
                Intent intent = LocalPlayVideo96keActivity.getCalling(getContext(), url, name);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_all:
                // If every item is already selected this clears all selections; otherwise it
                // selects all.
                switchSelectAll(!isCheckAll);
                break;
            case R.id.tv_delete:
                mAdapter.delSelectItem();
                // The counts are recomputed after deletion so the labels match the shorter list.
                resetSelectNum();
                break;
        }
    }

    /**
     * 单个Item选择 回调
     *
     * @param isSelected
     */
    @Override
    public void onChecked(boolean isSelected) {
        resetSelectNum();
    }

    //选择、非选择所有
    private void switchSelectAll(boolean select) {
        mAdapter.switchSelectAll(select);
        resetSelectNum();
    }

    /**
     * 进入 编辑页面 相关操作
     */
    public void edit() {
        // Returns early if the host calls this before initData has created the adapter.
        if (mAdapter == null)
            return;
        isEditing = true;
        mAdapter.setCheckBoxVisible(true);
        ll_bottom.setVisibility(View.VISIBLE);
        resetSelectNum();
    }

    /**
     * 完成编辑状态
     */
    public void complete() {
        if (mAdapter == null)
            return;
        isEditing = false;
        mAdapter.setCheckBoxVisible(false);
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * 重置 选中Item 和 底部全选、删除、显示数量
     */
    public void resetSelectNum() {
        int selectNum = mAdapter.getSelectCount();
        // Example: 3 items with 3 selected gives true and the label 取消全选; 3 items with 2 selected
        // gives false, 全选 and (2)删除. An empty list also gives true, because 0 equals 0.
        isCheckAll = selectNum == mAdapter.getItemCount();
        tv_check_all.setText(isCheckAll ? "取消全选" : "全选");
        tv_delete.setText(selectNum > 0 ? String.format("(%d)删除", selectNum) : "删除");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This ends the subscription that initData started.
        EventBus.getDefault().unregister(this);
    }
}
