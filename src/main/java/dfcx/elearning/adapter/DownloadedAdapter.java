/*
 * Lists finished downloads from two sources through BaseQuickAdapter, showing each one's name and
 * formatted size. The selection is stored on the data items in isCheck, so it survives row
 * recycling, and convert sets the check box from it on every bind. The selection methods all work
 * on mData. delSelectItem asks the matching controller to remove each selected task before
 * dropping its row. The listener is called on user clicks and from switchSelectItem, but not from
 * switchSelectAll or when the boxes are hidden, so a caller that tracks the count should call
 * getSelectCount after those.
 */
package dfcx.elearning.adapter;

import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.Interface.OnCheckedListener;
import dfcx.elearning.R;
import dfcx.elearning.entity.DownloadedEntity;
import dfcx.elearning.utils.download.Video96kController;
import dfcx.elearning.utils.download.VideoBJYController;

import java.util.Iterator;
import java.util.List;

/**
 * 下载管理：已完成的下载 (百家云 and 96K rows). In edit mode each row shows cb_select; the selection
 * is kept in DownloadedEntity.isCheck and reported through OnCheckedListener.
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {
    private boolean checkBoxVisible;
    private OnCheckedListener onCheckedListener;

    public DownloadedAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownloadedEntity item) {
        // An entity of neither kind keeps a null name and size 0, which shows as a zero file size.
        String name = null;
        long size = 0;
        if (item.isBJVideo()) {
            name = item.infoByBJ.getFileName();
            size = item.infoByBJ.getTotalLength();
        } else if (item.is96KVideo()) {
            name = item.ownDownloadInfo.getName();
            // For 96K rows the name comes from ownDownloadInfo but the size from infoBy96K.
            size = item.infoBy96K.getTotalSize();
        }
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_size, Formatter.formatFileSize(helper.itemView.getContext(), size))
                .setGone(R.id.cb_select, checkBoxVisible);
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // The listener is cleared first so that binding a recycled row reports nothing.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(item.isCheck);
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is updated before the listener runs, so getSelectCount already includes
                // this change when the listener is called.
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
        // Clearing here means edit mode always starts again with nothing selected.
        if (!visible) {
            for (DownloadedEntity entity : mData) {
                entity.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles the selection of the row at this data index.
     */
    public void switchSelectItem(int position) {
        DownloadedEntity entity = getItem(position);
        // getItem returns null for an index outside mData, so an out-of-range position does
        // nothing.
        if (entity == null) {
            return;
        }
        entity.isCheck = !entity.isCheck;
        // The adapter position adds the header count: with one header, data index 2 refreshes
        // adapter row 3.
        notifyItemChanged(position + getHeaderLayoutCount());
        if (onCheckedListener != null) {
            onCheckedListener.onChecked(entity.isCheck);
        }
    }

    public void switchSelectAll(boolean select) {
        for (DownloadedEntity entity : mData) {
            entity.isCheck = select;
        }
        // Unlike a single toggle, this does not call the listener.
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        int count = 0;
        for (DownloadedEntity entity : mData) {
            if (entity.isCheck) {
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes the selected downloads (task and file) and removes their rows.
     */
    public void delSelectItem() {
        // The Iterator allows removing items during the loop without a
        // ConcurrentModificationException.
        Iterator<DownloadedEntity> iterator = mData.iterator();
        while (iterator.hasNext()) {
            DownloadedEntity entity = iterator.next();
            if (!entity.isCheck) {
                continue;
            }
            if (entity.isBJVideo()) {
                VideoBJYController.getInstence().remoteTask(entity);
            } else if (entity.is96KVideo()) {
                Video96kController.getInstence().remoteTask(entity);
            }
            // A selected entity of neither kind is still removed, with no controller asked.
            iterator.remove();
        }
        // One full refresh after all the removals avoids tracking shifting positions and the
        // header offset.
        notifyDataSetChanged();
    }
}
