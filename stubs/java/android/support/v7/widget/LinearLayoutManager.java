// Stand-in for the Android support library's LinearLayoutManager (not served): tells the RecyclerView to lay its items out in a column or a row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * This stub reads the orientation only in RecyclerView.setLayoutManager, unlike the library,
     * which also applies later changes.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
