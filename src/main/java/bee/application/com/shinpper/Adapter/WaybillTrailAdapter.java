/*
 * Feeds an ExpandableListView with waybill track entries drawn as a vertical timeline. Each
 * DataItem is a group row showing a title, a time and a description, and its ChildItem list
 * becomes the child rows under it. The constructor keeps the list by reference, and every count
 * and bind reads it afresh. Group rows hide the connector above the first entry and below the
 * last. Child rows show their bottom horizontal line only on a group's last child. Both row kinds
 * reuse convertView and keep their looked-up subviews in a holder stored as the view's tag.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bee.application.com.shinpper.R;

import java.util.List;

/**
 * 运单轨迹分组列表适配器
 */
public class WaybillTrailAdapter extends BaseExpandableListAdapter{

    Context context;

    List<DataItem> parentItem;

    public WaybillTrailAdapter(Context context, List<DataItem> parentItem) {
        this.context = context;
        this.parentItem = parentItem;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group that has no child list; when there is a list, childPosition
        // must fall inside it or List.get throws.
        return parentItem.get(groupPosition).getChildItem() != null ? parentItem.get(groupPosition).getChildItem().get(childPosition):null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentItem.get(groupPosition) != null ? parentItem.get(groupPosition):null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list and an empty one both count as zero children, so such a group has no
        // child rows to expand.
        return parentItem.get(groupPosition).getChildItem() != null && parentItem.get(groupPosition).getChildItem().size() > 0 ? parentItem.get(groupPosition).getChildItem().size():0;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list reports zero groups.
        return parentItem != null && parentItem.size() > 0 ? parentItem.size():0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's position serves as its id, or 0 when the group has no child list.
        return parentItem.get(groupPosition).getChildItem() != null ? childPosition:0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return parentItem.get(groupPosition) != null ? groupPosition:0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come straight from positions (see getGroupId and getChildId), so an id stays tied to
        // one entry only while the list keeps its order.
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        WaybillTrailChildHolder waybillTrailChildHolder;
        // On first use the row is inflated and its subviews are cached in a holder on the tag; a
        // recycled view just reads that holder back.
        if(convertView == null){

            waybillTrailChildHolder = new WaybillTrailChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waybill_trail_transport_item,null);

            waybillTrailChildHolder.vHlineBottom = convertView.findViewById(R.id.vHlineBottom);
            waybillTrailChildHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);

            waybillTrailChildHolder.vHlineTop = convertView.findViewById(R.id.vHlineTop);
            waybillTrailChildHolder.vLineBottom = convertView.findViewById(R.id.vLineBottom);
            waybillTrailChildHolder.vLineTop = convertView.findViewById(R.id.vLineTop);

            convertView.setTag(waybillTrailChildHolder);

        }else{

            waybillTrailChildHolder = (WaybillTrailChildHolder) convertView.getTag();

        }

        // Only the last child of a group shows the bottom horizontal line: with three children,
        // position 2 shows it while 0 and 1 hide it. Both branches set visibility because the row
        // may be recycled from another position. This reads the child list's size, so it relies on
        // the group having one, as getChildrenCount ensures.
        if((parentItem.get(groupPosition).getChildItem().size() - 1) == childPosition){

            waybillTrailChildHolder.vHlineBottom.setVisibility(View.VISIBLE);

        }else{

            waybillTrailChildHolder.vHlineBottom.setVisibility(View.GONE);

        }

        return convertView;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        WaybillTrailParentHolder waybillTrailParentHolder;

        if(convertView == null){

            waybillTrailParentHolder = new WaybillTrailParentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waybill_trail_item,null);

            waybillTrailParentHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);

            waybillTrailParentHolder.vLineBottom = convertView.findViewById(R.id.vLineBottom);
            waybillTrailParentHolder.vLineTop = convertView.findViewById(R.id.vLineTop);

            waybillTrailParentHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            waybillTrailParentHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            waybillTrailParentHolder.tvDescribe = (TextView) convertView.findViewById(R.id.tvDescribe);

            convertView.setTag(waybillTrailParentHolder);

        }else{

            waybillTrailParentHolder = (WaybillTrailParentHolder) convertView.getTag();

        }

        // Hiding the top connector on the first group and the bottom one on the last makes the
        // timeline start and end at real entries; a list with a single group hides both.
        if(groupPosition == 0){

            waybillTrailParentHolder.vLineTop.setVisibility(View.GONE);

        }else{

            waybillTrailParentHolder.vLineTop.setVisibility(View.VISIBLE);

        }

        if(groupPosition == (parentItem.size() - 1)){

            waybillTrailParentHolder.vLineBottom.setVisibility(View.GONE);

        }else{

            waybillTrailParentHolder.vLineBottom.setVisibility(View.VISIBLE);

        }

        // Text comes straight from the DataItem fields; a null field shows as empty text, since
        // TextView.setText treats null as empty.
        waybillTrailParentHolder.tvTitle.setText(parentItem.get(groupPosition).getTitle());
        waybillTrailParentHolder.tvTime.setText(parentItem.get(groupPosition).getTran_time());
        waybillTrailParentHolder.tvDescribe.setText(parentItem.get(groupPosition).getContant());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so the list can deliver clicks on children.
        return true;
    }

    /*
     * 数据实体类
     * */
    public static class DataItem{
        /**
         * Child entries of this group. This may stay null, which the adapter treats as having no
         * children.
         */
        List<ChildItem> childItem;
        /**
         * Integer given to the constructor, readable and replaceable through getParentDaa and
         * setParentDaa.
         */
        int parentDaa;
        /**
         * title, tran_time and contant are the texts shown in a group row's tvTitle, tvTime and
         * tvDescribe.
         */
        String title;
        String tran_time;
        String contant;

        public DataItem(int i) {
            this.parentDaa = i;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTran_time() {
            return tran_time;
        }

        public void setTran_time(String tran_time) {
            this.tran_time = tran_time;
        }

        public String getContant() {
            return contant;
        }

        public void setContant(String contant) {
            this.contant = contant;
        }

        public int getParentDaa() {
            return parentDaa;
        }

        public void setParentDaa(int parentDaa) {
            this.parentDaa = parentDaa;
        }

        public List<ChildItem> getChildItem() {
            return childItem;
        }

        public void setChildItem(List<ChildItem> childItem) {
            this.childItem = childItem;
        }


    }

    public static class ChildItem{
        /**
         * Holds the integer given at construction; child rows do not display it, because
         * getChildView only sets line visibility.
         */
        int childData;

        public ChildItem(int dataa) {
            this.childData = dataa;
        }

        public int getChildData() {
            return childData;
        }

        public void setChildData(int childData) {
            this.childData = childData;
        }

    }

    /**
     * Caches a group row's subviews so a recycled row skips findViewById. Binding updates the two
     * connector lines and the three texts, not ivIcon.
     */
    class WaybillTrailParentHolder{

        ImageView ivIcon;
        View vLineTop;
        View vLineBottom;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDescribe;

    }

    /**
     * Child-row counterpart of the group holder. Of its views, only vHlineBottom is changed while
     * binding.
     */
    class WaybillTrailChildHolder{

        ImageView ivIcon;
        View vHlineTop;
        View vHlineBottom;

        View vLineTop;
        View vLineBottom;

    }
}
