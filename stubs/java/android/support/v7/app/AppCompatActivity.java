// Stand-in for the Android support library's AppCompatActivity (not served): a FragmentActivity, with nothing more called.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * This stub adds nothing; the library's AppCompatActivity adds getSupportActionBar and theming.
 */
public class AppCompatActivity extends FragmentActivity {
}
