/*
 * Extends the base theme with two extra colors, colorL and colorDeferred.
 */
package bee.application.com.datepick.bizs.themes;

public class DPCNTheme extends DPBaseTheme {

    public int colorL() {
        return 0xee888888;
    }

    public int colorDeferred() {
        return 0x50b48172;
    }
}
