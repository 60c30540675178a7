/*
 * Shows a list of image paths as center-cropped thumbnails loaded by Glide, and reports each tap
 * through the optional onImageClick listener with the holder's current adapter position. The
 * adapter keeps the caller's list and reads from it on every bind, so changes to that list need a
 * notify call before they show.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;

import java.util.List;

/**
 * 帖子的图片九宫格 (relative image paths). A tap on an image goes to the onImageClick listener.
 */
public class ClassGroupImageAdapter extends RecyclerView.Adapter<ClassGroupImageAdapter.ImageHolder> {
    private Context mContext;
    /**
     * Null is allowed and gives zero items.
     */
    private List<String> imageList;
    /**
     * Optional; taps are ignored while it is null.
     */
    private onImageClick onImageClick;

    public ClassGroupImageAdapter(Context mContext, List<String> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
    }

    public void setOnImageClick(onImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_group_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder).centerCrop();
        // The image path from the server is appended to the fixed base URL.
        Glide.with(mContext).load("https://elearning.example/edu/" + imageList.get(position)).apply(options).into(holder.ivImage);
        // A fresh listener is set on every bind and replaces the one a recycled holder carried.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClick != null) {
                    // getAdapterPosition() is read at tap time, so the index stays correct if
                    // items moved after binding.
                    onImageClick.onImageClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ImageHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    public interface onImageClick {
        void onImageClick(int position, View view);
    }
}
