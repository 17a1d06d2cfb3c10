/*
 * Holds one tab's title, icon and icon background as ints, plus the class it opens; none of them
 * change after construction, and the getters just return them.
 */
package bee.application.com.shinpper.Widget;

/**
 * 一个标签页：标题、图标、图标背景和对应的 Fragment
 */
public class OrderTab {

    private int title;
    private int icon;
    private int icon_background;
    private Class<?> fragment;

    public OrderTab(int title, int icon, int icon_background, Class<?> fragment) {
        this.title = title;
        this.icon = icon;
        this.icon_background = icon_background;
        this.fragment = fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getIcon_background() {
        return icon_background;
    }

    public Class<?> getFragment() {
        return fragment;
    }
}
