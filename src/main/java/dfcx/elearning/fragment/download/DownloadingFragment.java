/*
 * Lists downloads still in progress: the 96K entries come first and the BJY entries are appended
 * after them. Each entry is wired to a progress listener that updates its row. When a task
 * finishes, the listener posts a DownloadComplateEvent, asks the matching controller to start its
 * tasks, and removes the row. When a task fails, the listener only asks the controller to start
 * its tasks. The same two bottom buttons do double duty: outside edit mode they start or pause all
 * tasks, and after edit() they select all or delete the selected rows, until complete() restores
 * the start and pause labels.
 */
package dfcx.elearning.fragment.download;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.Interface.OnCheckedListener;
import dfcx.elearning.R;
import dfcx.elearning.adapter.DownloadingAdapter;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.DownloadedEntity;
import dfcx.elearning.utils.EventBus.DownloadComplateEvent;
import dfcx.elearning.utils.download.Video96kController;
import dfcx.elearning.utils.download.VideoBJYController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
*@Describe 下载管理：正在下载
*/
public class DownloadingFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnCheckedListener {
    private RecyclerView rv_content;
    private DownloadingAdapter mAdapter;
    private TextView tv_start;
    private TextView tv_pause;
    /**
     * True when every row is checked; resetSelectNum sets it, and the start button reads it in
     * edit mode to switch the selection.
     */
    private boolean isCheckAll;
    /**
     * Set by edit() and cleared by complete(); it decides what both bottom buttons do in onClick.
     */
    private boolean isEditing;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_downloading, null);
        rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        tv_pause = (TextView) view.findViewById(R.id.tv_pause);
        // With no item animator, the frequent progress updates redraw rows without change
        // animations.
        rv_content.setItemAnimator(null);
        tv_start.setOnClickListener(this);
        tv_pause.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new DownloadingAdapter(R.layout.item_downloading, new ArrayList<DownloadedEntity>());
        rv_content.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnCheckedListener(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Both buttons check isEditing, so the same view ids act differently depending on the
        // mode.
        switch (v.getId()) {
            case R.id.tv_start:
                //全选 or 开始所有任务
                if (isEditing) {
                    switchSelectAll(!isCheckAll);
                } else {
                    mAdapter.startAllTask();
                }
                break;
            case R.id.tv_pause:
                //删除 or 暂停所有任务
                if (isEditing) {
                    mAdapter.delSelectItem();
                    resetSelectNum();
                } else {
                    mAdapter.stopAllTask();
                }
                break;
        }
    }

    /**
     * 全选、非全选
     *
     * @param isChecked
     */
    private void switchSelectAll(boolean isChecked) {
        mAdapter.switchSelectAll(isChecked);
        resetSelectNum();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        List<DownloadedEntity> download96k = Video96kController.getInstence().obtainForDownloading();
        // setNewData replaces the list with the 96K entries, and the BJY entries are added after
        // them further down.
        mAdapter.setNewData(download96k);           //96K
        // The 96K status listener is set through a static setter on DownloadManager_ rather than
        // on each entry.
        DownloadManager_.setOnDownloadStatusChangedListener(get96keDownloadListener());  //96K 状态回调监听
        List<DownloadedEntity> downloading = VideoBJYController.getInstence().obtainForDownloading();
        for (DownloadedEntity entity : downloading) {   //百家云 状态回调监听
            // Each BJY DownloadInfo gets its own listener instance before its row is added.
            entity.infoByBJ.setListener(getBJYDownloadListener());
        }
        mAdapter.addData(downloading);
    }

    /**
     * 96K Download  OnDownloadStatusChangedListener
     */
    private DownloadManager_.OnDownloadStatusChangedListener get96keDownloadListener() {
        return new DownloadManager_.OnDownloadStatusChangedListener() {
            @Override
            public void onDownloadStatusChanged(DownloadInfo_ info_) {
                // Scans every row, skips rows that are not 96K or have a null infoBy96K, and calls
                // updata for each row whose id matches the reported info.
                List<DownloadedEntity> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    DownloadedEntity entity = mAdapter.getItem(i);
                    if (!entity.is96KVideo())
                        continue;
                    if (entity.infoBy96K != null && TextUtils.equals(entity.infoBy96K.getId(), info_.getId())) {
                        mAdapter.updata(info_);
                    }
                }
                // On completion the order is: post the event that lets the finished list reload,
                // start the remaining queued tasks, then remove the finished row.
                if (info_.isComplete()) {
                    EventBus.getDefault().post(new DownloadComplateEvent(info_));  //下载完成发送消息事件
                    Video96kController.getInstence().startAllTask();    //开启下一个任务
                    mAdapter.remove96KInfo(info_);                  //删除
                }
                // On error the controller is asked to start its tasks, but the failed row stays in
                // the list.
                if (info_.isError()) {
                    Video96kController.getInstence().startAllTask();  //开启下一个任务
                }
            }
        };
    }

    /**
     * 百家云 DownloadListener
     */
    private DownloadListener getBJYDownloadListener() {
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo info) {
                // Each progress report is passed straight to the adapter, which updates the row
                // for that DownloadInfo.
                mAdapter.updata(info);
            }

            @Override
            public void onFinish(DownloadInfo info) {
                // This mirrors the 96K completion path: post the event, start the remaining tasks,
                // then remove the row.
                EventBus.getDefault().post(new DownloadComplateEvent(info));  //下载完成发送消息事件
                VideoBJYController.getInstence().startAllTask();     //开启下一个任务
                mAdapter.removeBJYInfo(info);                    //删除
            }

            @Override
            public void onError(DownloadInfo info, String msg, Exception e) {
                // Shows the exception text as a toast and logs it, then asks the controller to
                // start its tasks; the row is not removed.
                ToastUtil.showShort(e.toString());
                Log.e("TAG", "onError:百家下载== " + e.toString());
                VideoBJYController.getInstence().startAllTask();    //开启下一个任务
            }
        };
        return listener;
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
        tv_start.setText("全选");
        tv_pause.setText("删除");
        // The labels set just above are overwritten here with the current selection count.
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
        // The checkbox states are left as they are; only the visibility and the button labels
        // change.
        tv_start.setText("全部开始");
        tv_pause.setText("全部暂停");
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

    /**
     * 重置 选中Item 和 底部全选、删除、显示数量
     */
    public void resetSelectNum() {
        // Counts selections by reading isCheck on every row directly. Example: 4 rows with 1
        // checked gives 全选, isCheckAll false and (1)删除; an empty list gives 0 == 0, so 取消全选 and
        // isCheckAll true.
        int selectNum = 0;
        List<DownloadedEntity> all = mAdapter.getData();
        for (DownloadedEntity entity : all) {
            if (entity.isCheck)
                selectNum++;
        }
        if (selectNum == all.size()) {
            tv_start.setText("取消全选");
            isCheckAll = true;
        } else {
            tv_start.setText("全选");
            isCheckAll = false;
        }
        if (selectNum > 0) {
            tv_pause.setText(String.format("(%1$d)删除", selectNum));
        } else {
            tv_pause.setText("删除");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child-view click hands the row to the adapter's switch method for its source type;
        // rows of neither type are ignored.
        DownloadedEntity entity = mAdapter.getItem(position);
        if (entity.isBJVideo()) {
            mAdapter.switchBJYTask(entity);
        } else if (entity.is96KVideo()) {
            mAdapter.switch96kTask(entity);
        }
    }
}
