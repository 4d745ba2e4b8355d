/*
 * Shows the main menu, toggling between two layouts, default and network. The mode comes from
 * saved state or the isnetworkmode argument, and setMenuMode applies it by setting the title and
 * each layout's visibility. A static helper turns an ArtDialog's neutral button into a store link.
 */
package com.tellevan.strategylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.library.zts.ZTSPacket;

/**
 * The main menu's screen: the default menu, and the network menu that its Online button opens
 * (argument isnetworkmode opens it directly).
 */
public class MainMenuFragment extends Fragment {
    public enum EMenuMode { DEFAULT, NETWORK }

    public EMenuMode mode = EMenuMode.DEFAULT;

    private TextView txtMenuTitle;
    private View layMenuDefault;
    private View layMenuNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the argument, so a recreated fragment reopens in the mode the user
        // left; with no saved state, requireArguments throws if the fragment has no arguments.
        if (savedInstanceState != null)
            mode = EMenuMode.valueOf(savedInstanceState.getString("mode"));
        else if (requireArguments().getBoolean("isnetworkmode"))
            mode = EMenuMode.NETWORK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_menu_fragment, container, false);
        txtMenuTitle = v.findViewById(R.id.txtMenuTitle);
        layMenuDefault = v.findViewById(R.id.layMenuDefault);
        layMenuNetwork = v.findViewById(R.id.layMenuNetwork);
        v.findViewById(R.id.btMenuNetwork).setOnClickListener(b -> setMenuMode(EMenuMode.NETWORK));
        v.findViewById(R.id.btMenuBack).setOnClickListener(b -> setMenuMode(EMenuMode.DEFAULT));
        // setMenuMode uses the three view fields, so it can only run once they are set here;
        // calling it before onCreateView fails on a null view.
        setMenuMode(mode);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the enum's name, which valueOf in onCreate turns back into the mode.
        outState.putString("mode", mode.name());
    }

    /** Shows the menu of that mode. */
    public void setMenuMode(EMenuMode m) {
        mode = m;
        boolean network = m == EMenuMode.NETWORK;
        // The network mode shows its own title; the default mode shows the app name.
        txtMenuTitle.setText(network ? R.string.menu_network_title : R.string.app_name);
        layMenuDefault.setVisibility(network ? View.GONE : View.VISIBLE);
        layMenuNetwork.setVisibility(network ? View.VISIBLE : View.GONE);
    }

    public static void addDialogMarketLinkButton(Activity a, VisualPack.ArtDialog dialog) {
        addDialogMarketLinkButton(a, dialog, false);
    }

    /**
     * Shows the dialog's neutral button as a link to the app's store page; the dialog closes on
     * that click unless keepDialog.
     */
    public static void addDialogMarketLinkButton(final Activity a, final VisualPack.ArtDialog dialog, final boolean keepDialog) {
        dialog.btNeutral.setText(R.string.dialog_market_link);
        dialog.btNeutral.setVisibility(View.VISIBLE);
        // Dismissing first closes the dialog before the store page opens.
        dialog.btNeutral.setOnClickListener(v -> {
            if (!keepDialog)
                dialog.dismiss();
            ZTSPacket.showWebUrl(a, Defines.URL_MARKET_LINK);
        });
    }
}
