/*
 * Shows a waiting dialog and, once its view is ready, asks the ads controller to display an
 * interstitial, passing the close action and this dialog. The interstitial id travels in the
 * fragment arguments, while the close action is held in a plain field.
 */
package com.oblaza.android.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garritia.cameras.worldwebcams.databinding.LayoutWaitForAdDialogBinding;
import com.vs.cameras.core.ads.ControlAds;
import com.vs.cameras.core.ads.ListenerExecute;

/**
 * Shows "wait for the ad" and then the interstitial, which ends with the given action.
 */
public class DialogFragmentWaitForAd extends DialogFragment {

    private static final String TAG = "DialogFragmentWaitForAd";

    private static final String ID_INTERSTITIAL = "idInterstitial";

    /**
     * Not stored in the arguments bundle, so when the system recreates the fragment this field
     * starts out null.
     */
    private ListenerExecute closeExecute;

    public static void showDialogFragment(FragmentManager fragmentManager, String idInterstitial,
                                          ListenerExecute closeExecute) {
        DialogFragmentWaitForAd dialogFragment = new DialogFragmentWaitForAd();
        Bundle arguments = new Bundle();
        arguments.putString(ID_INTERSTITIAL, idInterstitial);
        dialogFragment.setArguments(arguments);
        dialogFragment.closeExecute = closeExecute;
        dialogFragment.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LayoutWaitForAdDialogBinding binding = LayoutWaitForAdDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String idInterstitial = requireArguments().getString(ID_INTERSTITIAL);
        // Posting defers the ad request until the view has been attached and laid out. The isAdded
        // check skips the request if the dialog was dismissed or detached in the meantime, since
        // requireActivity would then throw.
        view.post(() -> {
            if (isAdded()) {
                ControlAds.displayInterstitial(requireActivity(), idInterstitial, closeExecute, this);
            }
        });
    }
}
