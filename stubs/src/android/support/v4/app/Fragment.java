/*
 * Stand-in for the support library's v4 Fragment (not served by any registry), built on the
 * platform's android.app.Fragment. The short names are the ones the app's files call; each is
 * joined to the platform member it stands for.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle T_() {
        return getArguments();
    }

    /** getActivity, typed as the support activity that hosts every page */
    public FragmentActivity p() {
        return (FragmentActivity) getActivity();
    }

    /** getContext */
    public Context aA_() {
        return getContext();
    }

    /** getContext */
    public Context aj_() {
        return getContext();
    }

    /** getChildFragmentManager */
    public h s() {
        return new h(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    /** onActivityCreated */
    public void b(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        C_();
    }

    /** onResume */
    public void C_() {
    }

    @Override
    public void onPause() {
        super.onPause();
        B_();
    }

    /** onPause */
    public void B_() {
    }

    @Override
    public void onStop() {
        super.onStop();
        ag_();
    }

    /** onStop */
    public void ag_() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        i();
    }

    /** onDestroyView */
    public void i() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H_();
    }

    /** onDestroy */
    public void H_() {
    }
}
