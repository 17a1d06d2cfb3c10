/*
 * Shows one circular profile picture in a RecyclerView. A picked local photo takes priority and is
 * loaded with Glide from its file path. Without one, the web address is loaded with Picasso, and
 * with neither the bundled logo is shown.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MineCircleAdapter extends RecyclerView.Adapter<MineCircleAdapter.PhotoViewHolder> {


    /**
     * Local file paths of picked photos; the constructor replaces this initial list with the one
     * passed in, so that list is what binding reads.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context mContext;
    private String webPath;

    public MineCircleAdapter(Context mContext,ArrayList<String> photoPaths,String webPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.webPath=webPaths;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_circle_icon, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Only the path at the bound position is used, and because the count is fixed at one this
        // is index 0.
        if (photoPaths.size()!=0) {
            Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
            Glide.with(mContext).load(uri).centerCrop().into(holder.photo_select);
        }else{
        if(webPath!=null){
            Picasso.with(mContext).load(webPath).into(holder.photo_select);
        }else{
            holder.photo_select.setImageResource(R.mipmap.about_logo);
        }
        }
    }



    @Override
    public int getItemCount() {
      // The count is fixed at one row whatever the path list holds, so exactly one picture row is
      // bound.
      return 1;

    }

    /**
     * Looks up the CircleImageView once per inflated row, so binding does no view lookup.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView photo_select;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo_select = (CircleImageView) itemView.findViewById(R.id.profile_image);
        }
    }
}
