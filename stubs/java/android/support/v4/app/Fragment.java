// Stand-in for the Android support library's Fragment (not served): the app's fragment runs inside a platform android.app.Fragment (Host) that hands it the platform lifecycle.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Host host;
    private Bundle arguments;
    private View view;

    /** Makes a new platform host for this fragment; each add gets its own. */
    Host newHost() {
        host = new Host();
        host.fragment = this;
        return host;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public FragmentActivity getActivity() {
        return host == null ? null : (FragmentActivity) host.getActivity();
    }

    /**
     * Before the fragment is added, host is null and this throws NullPointerException, whereas the
     * support library throws IllegalStateException for a fragment that is not attached.
     */
    public Resources getResources() {
        return host.getResources();
    }

    public View getView() {
        return view;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /**
     * Wraps the host's manager in a new object on each call, whereas the support library returns
     * the same child FragmentManager every time for a given fragment.
     */
    public FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    /** The platform fragment that the platform FragmentManager keeps; it passes each callback on. */
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            fragment.view = fragment.onCreateView(inflater, container, savedInstanceState);
            return fragment.view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.onPause();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            fragment.onSaveInstanceState(outState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
            fragment.view = null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (fragment.host == this) {
                fragment.host = null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
