/*
 * An empty activity with no layout or behaviour of its own.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;

public class GoodsTypeActivity extends Activity{

}
