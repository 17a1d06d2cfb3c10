/*
 * Shows each review picture address as an image in a Fresco SimpleDraweeView, one picture per row
 * of the review recycle layout, with fetching and display left to Fresco.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.net.Uri;

import bee.application.com.shinpper.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReviewListAdapter extends SimpleAdapter<String> {
    public ReviewListAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_review_recycle,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.item_pic);
        draweeView.setImageURI(Uri.parse(item));

    }
}
