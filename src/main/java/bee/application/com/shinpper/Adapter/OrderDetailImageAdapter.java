/*
 * Shows each image address string in a Fresco SimpleDraweeView, one per row of the detail image
 * layout, where Fresco fetches the picture from the parsed URI.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.net.Uri;

import bee.application.com.shinpper.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderDetailImageAdapter extends SimpleAdapter<String> {
    public OrderDetailImageAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_detail_image,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        SimpleDraweeView simpleDraweeView =viewHolder.getSimpleDraweeView(R.id.photo_select);
        simpleDraweeView.setImageURI(Uri.parse(item));
    }

}
