/*
 * Shows each picked photo path in a grid cell loaded by Glide, and lets the cell's delete corner
 * remove that path. The adapter edits the list reference it holds (from the constructor or
 * setImages) in place, so the caller's list changes as well.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;

import java.io.File;
import java.util.List;

/**
 * Grid of the photos picked for a new question (local file paths). The delete corner removes a
 * photo from the list the adapter was given.
 */
public class GridPhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller; the delete click removes from it directly.
     */
    private List<String> list;

    public GridPhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the held reference; later deletions edit this new list.
     */
    public void setImages(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The cell is inflated and its holder tagged once; recycled cells reuse the tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false);
            holder = new ViewHolder();
            holder.mImg = (ImageView) convertView.findViewById(R.id.fiv);
            holder.ll_del = (LinearLayout) convertView.findViewById(R.id.ll_del);
            holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            // Hidden once at inflation, which holds because nothing here shows the label again.
            holder.tv_duration.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reattached on every call because a recycled cell must delete its current position; e.g.
        // after item 0 is deleted, the cell now showing the old item 1 deletes index 0.
        holder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        // Each path is loaded as a local file.
        Glide.with(context).load(new File(list.get(position))).into(holder.mImg);
        return convertView;
    }

    class ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;
    }
}
