/*
 * Adds nothing to RecycleViewBaseAdapter; subclasses only implement convert.
 */
package bee.application.com.shinpper.Adapter;

import android.content.Context;

import java.util.List;

/**
 * 只需实现 convert 的单布局适配器
 */
public abstract class SimpleAdapter<T> extends RecycleViewBaseAdapter<T> {

    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }
}
