/*
 * Shows the fragment_service layout as a fragment; it holds no logic or state.
 */
package bee.application.com.shinpper.Fragment;

import android.support.v4.app.Fragment;

import bee.application.com.shinpper.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_service)
public class ServiceFragment extends Fragment {

}
