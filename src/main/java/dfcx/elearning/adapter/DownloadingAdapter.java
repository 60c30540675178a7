/*
 * Binds the in-progress download list, where each row's DownloadedEntity wraps either a BaiJiaYun
 * DownloadInfo or a 96K DownloadInfo_, and turns each engine's state code into the row's button
 * label. Task events come in through updata, remove96KInfo and removeBJYInfo, which find the row
 * by task id or task key. User actions go out through the start, stop and delete methods to the
 * two controller singletons. Selection is stored on the entities themselves (isCheck), so convert,
 * the check box listener, select-all, hide and delete all read and write the same flag.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.koo96.sdk.DownloadInfo_;

import dfcx.elearning.Interface.OnCheckedListener;
import dfcx.elearning.R;
import dfcx.elearning.entity.DownloadedEntity;
import dfcx.elearning.utils.download.Video96kController;
import dfcx.elearning.utils.download.VideoBJYController;

import java.util.Iterator;
import java.util.List;

/**
 * 下载管理：正在下载 (96K and 百家云 rows): name, progress, sizes and a start/pause button
 * (tv_status, reported as a child click). In edit mode each row shows cb_select; the selection is
 * kept in DownloadedEntity.isCheck and reported through OnCheckedListener.
 * 96K status: 2 waiting, 3 downloading, 4 finished, 5 stopped/failed, 8 stopped by the app.
 * 百家云 state: 0 none, 1 waiting, 2 downloading, 3 paused, 4 finished, 5 failed.
 */
public class DownloadingAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {
    /**
     * Read by convert on every bind, so a change shows only after the notifyDataSetChanged in
     * setCheckBoxVisible.
     */
    private boolean checkBoxVisible;
    /**
     * Optional; while null, check box changes still update isCheck but nothing is notified.
     */
    private OnCheckedListener onCheckedListener;

    public DownloadingAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownloadedEntity item) {
        Context context = helper.itemView.getContext();
        // Stays null, with status empty, for an entity of neither kind, so such a row shows no
        // name, no label and two zero sizes.
        String name = null;
        String status = "";
        int progress = 0;
        long downloaded = 0;
        long total = 0;
        if (item.isBJVideo()) {
            DownloadInfo info = item.infoByBJ;
            name = info.getFileName();
            progress = info.getProgress();
            downloaded = info.getDownloadLength();
            total = info.getTotalLength();
            // The label names the action the button offers, not the current state: a running task
            // (2) offers 暂停, while paused (3), none (0) and any unlisted code fall to 继续.
            switch (info.getState()) {
                case 1:
                    status = "等待中";
                    break;
                case 2:
                    status = "暂停";
                    break;
                case 4:
                    status = "已完成";
                    break;
                case 5:
                    status = "失败";
                    break;
                default:
                    status = "继续";
                    break;
            }
        } else if (item.is96KVideo()) {
            DownloadInfo_ info = item.infoBy96K;
            // The name is taken from the app's own record, not from the 96K info object.
            name = item.ownDownloadInfo.getName();
            progress = info.getProgress();
            downloaded = info.getDownloadedSize();
            total = info.getTotalSize();
            // Same idea with 96K codes: downloading (3) offers 暂停; stopped (5), stopped by the app
            // (8) and other codes offer 重试 when the info reports an error, otherwise 继续.
            switch (info.getStatus()) {
                case 2:
                    status = "等待中";
                    break;
                case 3:
                    status = "暂停";
                    break;
                case 4:
                    status = "已完成";
                    break;
                default:
                    status = info.isError() ? "重试" : "继续";
                    break;
            }
        }
        // cb_select is shown only while checkBoxVisible is true; tv_status is registered as a
        // child click, and switch96kTask and switchBJYTask are the matching toggles.
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_speed, Formatter.formatFileSize(context, downloaded) + "/"
                        + Formatter.formatFileSize(context, total))
                .setText(R.id.tv_status, status)
                .setGone(R.id.cb_select, checkBoxVisible)
                .addOnClickListener(R.id.tv_status);
        ProgressBar pbDownload = helper.getView(R.id.pb_download);
        pbDownload.setProgress(progress);
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // The listener is cleared first so that binding a recycled row reports nothing.
        cbSelect.setOnCheckedChangeListener(null);
        // Restores this entity's selection, because a recycled holder may last have shown a
        // different entity.
        cbSelect.setChecked(item.isCheck);
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The entity holds the selection; the listener only receives the new state, so a
                // caller showing a count must keep its own tally.
                item.isCheck = isChecked;
                if (onCheckedListener != null) {
                    onCheckedListener.onChecked(isChecked);
                }
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Shows or hides the check boxes; hiding them also clears the selection.
     */
    public void setCheckBoxVisible(boolean visible) {
        checkBoxVisible = visible;
        // Clearing on hide keeps delSelectItem from later deleting rows whose selection can no
        // longer be seen.
        if (!visible) {
            for (DownloadedEntity entity : mData) {
                entity.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Every entity is set and the list rebinds; because convert detaches the listener before
     * setChecked, no onChecked callback fires, so the caller must update any count itself.
     */
    public void switchSelectAll(boolean select) {
        for (DownloadedEntity entity : mData) {
            entity.isCheck = select;
        }
        notifyDataSetChanged();
    }

    /**
     * Deletes the selected tasks (and their files) and removes their rows.
     */
    public void delSelectItem() {
        // The explicit iterator lets rows be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<DownloadedEntity> iterator = mData.iterator();
        while (iterator.hasNext()) {
            DownloadedEntity entity = iterator.next();
            if (!entity.isCheck) {
                continue;
            }
            // The matching controller deletes the task before its row goes; a checked entity of
            // neither kind is only dropped from the list.
            if (entity.isBJVideo()) {
                VideoBJYController.getInstence().remoteTask(entity);
            } else if (entity.is96KVideo()) {
                Video96kController.getInstence().remoteTask(entity);
            }
            iterator.remove();
        }
        // One full refresh after the loop instead of one per removed row.
        notifyDataSetChanged();
    }

    public void startAllTask() {
        // Both engines are told first; the rows are then redrawn from the info objects they hold,
        // and newer values arrive through updata.
        Video96kController.getInstence().startAllTask();
        VideoBJYController.getInstence().startAllTask();
        notifyDataSetChanged();
    }

    public void stopAllTask() {
        Video96kController.getInstence().stopAllTask();
        VideoBJYController.getInstence().stopAllTask();
        notifyDataSetChanged();
    }

    /**
     * A running 96K task is stopped; any other is started.
     */
    public void switch96kTask(DownloadedEntity entity) {
        // Status 3 means downloading, so the task is stopped; any other code, e.g. 5 after a
        // failure, starts it.
        if (entity.infoBy96K.getStatus() == 3) {
            Video96kController.getInstence().stopTask(entity);
        } else {
            Video96kController.getInstence().startTask(entity);
        }
        // mData indexes data rows only, so the header count is added to get the adapter position.
        notifyItemChanged(mData.indexOf(entity) + getHeaderLayoutCount());
    }

    /**
     * A running 百家云 task is paused; any other is started.
     */
    public void switchBJYTask(DownloadedEntity entity) {
        // State 2 means downloading; paused (3), failed (5) or any other state starts the task.
        if (entity.infoByBJ.getState() == 2) {
            VideoBJYController.getInstence().stopTask(entity);
        } else {
            VideoBJYController.getInstence().startTask(entity);
        }
        notifyItemChanged(mData.indexOf(entity) + getHeaderLayoutCount());
    }

    /**
     * Refreshes the row of this 96K task.
     */
    public void updata(DownloadInfo_ info) {
        int index = index96K(info);
        if (index >= 0) {
            // The stored info object is replaced, so the next bind of this row reads the new
            // progress and status; an id with no row is ignored.
            mData.get(index).infoBy96K = info;
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    /**
     * Refreshes the row of this 百家云 task.
     */
    public void updata(DownloadInfo info) {
        int index = indexBJY(info);
        if (index >= 0) {
            mData.get(index).infoByBJ = info;
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    /**
     * Does nothing when no 96K row has this id; remove takes the data index.
     */
    public void remove96KInfo(DownloadInfo_ info) {
        int index = index96K(info);
        if (index >= 0) {
            remove(index);
        }
    }

    public void removeBJYInfo(DownloadInfo info) {
        int index = indexBJY(info);
        if (index >= 0) {
            remove(index);
        }
    }

    /**
     * Linear search for the first 96K row whose info id equals info's id, returning -1 if none;
     * rows without 96K info are skipped, and TextUtils.equals treats two null ids as equal.
     */
    private int index96K(DownloadInfo_ info) {
        for (int i = 0; i < mData.size(); i++) {
            DownloadedEntity entity = mData.get(i);
            if (entity.is96KVideo() && entity.infoBy96K != null
                    && TextUtils.equals(entity.infoBy96K.getId(), info.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same search for BaiJiaYun rows, matched on the task key.
     */
    private int indexBJY(DownloadInfo info) {
        for (int i = 0; i < mData.size(); i++) {
            DownloadedEntity entity = mData.get(i);
            if (entity.isBJVideo() && entity.infoByBJ != null
                    && TextUtils.equals(entity.infoByBJ.getTaskKey(), info.getTaskKey())) {
                return i;
            }
        }
        return -1;
    }
}
