/*
 * Shows each selected photo path as a cropped thumbnail. Tapping any thumbnail reopens the photo
 * picker for up to seven photos, with the camera offered. The picker is started from whichever
 * host was passed to the constructor, so the result returns to that host's onActivityResult.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bee.application.com.shinpper.Fragment.OrderInputFragemntStep2;
import bee.application.com.shinpper.MineInfo.WriteReviewActivity;
import bee.application.com.shinpper.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 已选照片列表（下单第二步和写评价共用）。点一张照片重新打开图片选择，
 * 结果以宿主自己的 CLEAN_CODE 回到宿主，替换整个选择。
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private final Context mContext;
    private final ArrayList<String> photoPaths;
    /**
     * Exactly one of fragment and activity is set, depending on the constructor used.
     */
    private OrderInputFragemntStep2 fragment;
    private WriteReviewActivity activity;

    public PhotoAdapter(Context mContext, ArrayList<String> photoPaths, OrderInputFragemntStep2 fragment) {
        this.mContext = mContext;
        this.photoPaths = photoPaths;
        this.fragment = fragment;
    }

    public PhotoAdapter(Context mContext, ArrayList<String> photoPaths, WriteReviewActivity activity) {
        this.mContext = mContext;
        this.photoPaths = photoPaths;
        this.activity = activity;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Loads from a local file path; fit and centerCrop scale the image to fill the view.
        Picasso.with(mContext).load(new File(photoPaths.get(position))).fit().centerCrop().into(holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setPhotoCount(7);
                intent.setShowCamera(true);
                // Starting from the fragment sends the result to the fragment instead of its
                // activity.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, OrderInputFragemntStep2.CLEAN_CODE);
                } else {
                    activity.startActivityForResult(intent, WriteReviewActivity.CLEAN_CODE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the caller must call notify after changing it.
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
