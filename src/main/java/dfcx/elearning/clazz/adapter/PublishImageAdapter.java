/*
 * Shows the images picked for a new post as a grid loaded from their local files, followed by one
 * add tile while fewer than maxImgCount images are held. The adapter works on its own list, which
 * setImages replaces. The click listener gets either the tapped image's index or IMAGE_ITEM_ADD
 * for the add tile.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表时选中的图片 plus an add tile while fewer than maxImgCount are chosen. A tap on an image
 * reports its index; a tap on the add tile reports -1 (IMAGE_ITEM_ADD of the screens).
 */
public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ImageHolder> {
    private static final int IMAGE_ITEM_ADD = -1;

    private Context mContext;
    /**
     * Never null, because setImages always builds a new list, which is empty when it is given
     * null.
     */
    private List<ImageItem> images = new ArrayList<>();
    /**
     * Cap at which the add tile disappears; with maxImgCount 9 and 9 images there are 9 items and
     * no tile, while 4 images give 5 items.
     */
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public PublishImageAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /**
     * Copies the chosen images (the caller's list may be cleared and refilled later).
     */
    public void setImages(List<ImageItem> data) {
        images = new ArrayList<>();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so edits made through it show only after a notify call.
     */
    public List<ImageItem> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Any position past the last image is the add tile; with 3 images, position 3 is the tile.
        final boolean isAdd = position >= images.size();
        if (isAdd) {
            // Clearing any pending Glide load on a recycled holder stops an earlier image request
            // from overwriting the add icon.
            Glide.with(mContext).clear(holder.ivImg);
            holder.ivImg.setImageResource(R.drawable.blue_add);
        } else {
            Glide.with(mContext).load(new File(images.get(position).path)).into(holder.ivImg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, isAdd ? IMAGE_ITEM_ADD : holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        ImageHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
