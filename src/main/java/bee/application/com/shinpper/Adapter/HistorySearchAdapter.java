package bee.application.com.shinpper.Adapter;

import android.content.Context;

import bee.application.com.shinpper.R;

import java.util.List;

/**
 * Shows each past search string as one row of the history layout, putting the text unchanged into
 * its text view.
 */
public class HistorySearchAdapter extends SimpleAdapter<String> {

    public HistorySearchAdapter(Context context, List<String> history) {
        super(context, R.layout.item_history,history);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
       viewHolder.getTextView(R.id.history_text).setText(item);
    }
}
