/*
 * Backs the contact list: a BaseAdapter over SortModel items. The first item of each group shows a
 * group-letter header, and tapping an item's menu button opens an AddContactPop for that contact.
 * The list must already be sorted by group letter, as PinyinComparator does, because a header goes
 * on the first index where a letter occurs. updateListView swaps in a new list, such as search
 * results, and redraws.
 */
package bee.application.com.shinpper.ContactList;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bee.application.com.shinpper.PopWindown.AddContactPop;
import bee.application.com.shinpper.R;

import java.util.List;

/**
 * 联系人列表：每组第一项显示分组字母，点某项的菜单按钮对这个联系人弹出操作窗口
 */
public class SortAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SortModel> list;
    /**
     * One pop window is built up front and shared by all rows; each tap hands it the tapped
     * contact.
     */
    private final AddContactPop addContactPop;

    /**
     * @param local 0 为管理联系人，1 为下单时选择发货人/收货人（传给 AddContactPop）
     */
    public SortAdapter(Context mContext, List<SortModel> list, Activity activity, int local) {
        this.mContext = mContext;
        this.list = list;
        this.addContactPop = new AddContactPop(activity, local);
    }

    /**
     * 列表数据变化时（如搜索过滤后）刷新
     */
    public void updateListView(List<SortModel> list) {
        // Replaces the reference, not the contents, so the caller's list becomes the adapter's
        // data from here on.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view and holder are built only when none is offered; otherwise the
        // holder kept in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.name = (TextView) convertView.findViewById(R.id.contact_name);
            holder.phone = (TextView) convertView.findViewById(R.id.contact_phone);
            holder.address = (TextView) convertView.findViewById(R.id.contact_address);
            holder.menu = (ImageView) convertView.findViewById(R.id.contact_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below captures this row's contact.
        final SortModel model = list.get(position);
        // Letters must be non-empty or charAt(0) throws. For example, with "B" at positions 3 and
        // 4, getPositionForSection('B') is 3, so only row 3 shows the header.
        String letters = model.getSortLetters();
        // 本组第一项才显示字母
        if (position == getPositionForSection(letters.charAt(0))) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(letters);
        } else {
            // Hidden explicitly because a recycled view may still show the header of an earlier
            // row.
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        holder.phone.setText(model.getPhone());
        holder.address.setText(model.getAddress());
        // A new listener is set on every bind, so a recycled row never opens the pop for the
        // contact it showed before.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContactPop.showPopupWindow(v, model);
            }
        });
        return convertView;
    }

    /**
     * 分组字母第一次出现的位置，没有这个字母时为 -1
     */
    public int getPositionForSection(int section) {
        // A linear scan runs for each bound row. The result is -1 when no item starts with the
        // letter, and no position equals that.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView catalog;
        TextView name;
        TextView phone;
        TextView address;
        ImageView menu;
    }
}
