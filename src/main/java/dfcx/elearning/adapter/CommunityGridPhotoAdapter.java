/*
 * Shows a grid of images whose relative paths come from a string list, loading each path with
 * Glide from a fixed base URL. The reused cell layout's delete area and duration label are hidden
 * when a cell is first inflated. Tapping an image opens MyCertificateActivity with that image's
 * path as the "questionPhoto" extra. setList swaps in a new list and redraws the grid.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;

import java.util.ArrayList;
import java.util.List;

public class CommunityGridPhotoAdapter extends BaseAdapter {
    private List<String> list = new ArrayList<>();
    private Context context;

    public CommunityGridPhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the backing list by reference and notifies the grid, so the count and every cell
     * are read again from the new list.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Returns the same list object as getList.
     */
    public List<String> getDate() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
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

        // The holder is built only when a cell is inflated. The delete area and duration label are
        // hidden at that point and nothing here shows them again, so recycled cells keep them
        // hidden.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gv_filter_image, parent, false);

            holder = new ViewHolder();
            holder.mImg = (ImageView) convertView.findViewById(R.id.fiv);
            holder.ll_del = (LinearLayout) convertView.findViewById(R.id.ll_del);
            holder.ll_del.setVisibility(View.GONE);
            holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.tv_duration.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind, so a recycled cell opens the path for its
        // current position and not the one it was first built for.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCertificateActivity.class);
                // The path is read from the list when the tap happens, which uses whatever list
                // the adapter holds at that moment.
                intent.putExtra("questionPhoto", list.get(position));
                context.startActivity(intent);
            }
        });
        // The image is loaded from the base URL plus the relative path, so a path such as "x.jpg"
        // is fetched from the base URL followed by "x.jpg".
        Glide.with(context).load("https://elearning.example/edu/" + list.get(position)).into(holder.mImg);
        return convertView;
    }

    public class ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;
    }
}
