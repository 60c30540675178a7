/*
 * Feeds a grid of subject recommendations to an AdapterView. getCount caps the number of cells,
 * and getView reuses each cell's child views through a ViewHodler stored as the view tag. For each
 * cell it sets the title and loads an image with Glide from a fixed base URL plus the item's
 * relative path. With seven or more entries, the first seven cells show entries and an eighth
 * shows the "全部" label with a bundled drawable.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.entity.BannerEntity;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * redraw; a null list yields zero cells.
     */
    List<BannerEntity.EntityBean.SubjectRecommendListBean> stringArrayList;
    Context context;

    public GridViewAdapter(Context context, List<BannerEntity.EntityBean.SubjectRecommendListBean> stringArrayList) {
        this.context = context;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public int getCount() { // 7个及以上时显示7个加一个"全部"
        // The null test runs first, so size() is never called on null. For 10 items this returns 8
        // (seven entries plus the extra cell), for 5 items it returns 5, and for null it returns
        // 0.
        return stringArrayList == null ? 0 : stringArrayList.size() >= 7 ? 8 : stringArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as a Long, not the bean at that position.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHodler holder = null;
        // A new cell is inflated and its two child views are cached in a holder set as the tag. A
        // recycled cell reads that holder back, so findViewById runs only once per cell.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview, null);
            holder = new ViewHodler();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.textview = (TextView) convertView.findViewById(R.id.textview111);

            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }

        // This is the full list size, not getCount. With 10 items, positions 0 to 6 show entries
        // and position 7 shows the "全部" cell.
        int size = stringArrayList.size();
        //配置请求的图片参数
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.acquiescence);

        // The seven-entry threshold matches the cap in getCount, so positions here never go past
        // 7.
        if (size >= 7) {
            if (position <= 6) {
                holder.textview.setText(stringArrayList.get(position).getTitle());
                String imagesUrl = "https://elearning.example/edu/" + stringArrayList.get(position).getImagesUrl();
                Glide.with(context).load(imagesUrl).apply(options).into(holder.image);
            } else {
                holder.textview.setText("全部");
                Glide.with(context).load(R.drawable.eight).apply(options).into(holder.image);
            }
        } else if (size < 7 && size > 0) {
            if (position <= size) {
                holder.textview.setText(stringArrayList.get(position).getTitle());
                String imagesUrl = "https://elearning.example/edu/" + stringArrayList.get(position).getImagesUrl();
                Glide.with(context).load(imagesUrl).apply(options).into(holder.image);
            } else {
                holder.textview.setText("全部");
                Glide.with(context).load(R.drawable.eight).apply(options).into(holder.image);
            }
        }

        return convertView;
    }

    /**
     * Caches a cell's image and title views between binds.
     */
    class ViewHodler {
        ImageView image;
        TextView textview;
    }
}
