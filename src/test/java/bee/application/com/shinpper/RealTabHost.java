package bee.application.com.shinpper;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run: Robolectric's ShadowTabHost keeps the tab indicators out of
 * the TabWidget, which the app's FragmentTabHost screens read.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * TabSpec is let run as well, so the tab specs built by the real TabHost are the framework's
     * own.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
