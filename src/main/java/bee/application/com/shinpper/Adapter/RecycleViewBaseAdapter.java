/*
 * Adapter base that inflates one layout for every item and wraps it in a BaseViewHolder.
 * Subclasses fill each row in convert. Row clicks go to an optional listener with the row's
 * current adapter position.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：每项用同一个布局，持有调用方的列表，点击项时通知 OnItemClickListener
 */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    protected int layoutResId;
    protected List<T> datas;
    private OnItemClickListener listener;

    public RecycleViewBaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        // Keeps the caller's list object, so later changes to it show after a notify call.
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        // The click listener is attached once per holder when it is created, not on every bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时才取监听器，setAdapter 之后设置的也能收到
                if (listener != null) {
                    // getAdapterPosition returns the row's current place and may be NO_POSITION
                    // (-1) while the item is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    protected abstract void convert(BaseViewHolder viewHolder, T item);
}
