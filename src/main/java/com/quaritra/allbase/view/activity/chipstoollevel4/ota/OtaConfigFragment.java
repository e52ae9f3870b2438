/*
 * Shows the five update conditions read from shared preferences and, on OK, writes the edited
 * values back before telling the callback. The five settings live in parallel arrays indexed
 * together, so adding one means adding an entry at the same place in every array. Cancel closes
 * the dialog without saving anything.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.ota;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.raldavex.aid.R;
import com.talvazo.bessdk.utils.SPHelper;

import static com.talvazo.bessdk.service.BesOTAConstants.*;

/**
 * The conditions of an update that starts the image anew (state 0x908): clear the user data,
 * new BLE/classic addresses and names. They are kept under the KEY_OTA_CONFIG_* preferences that
 * BesOtaService sends with its configuration; OK or cancel go to the callback.
 */
public class OtaConfigFragment extends DialogFragment implements View.OnClickListener {

    public interface OtaConfigCallback {
        void onOtaConfigOk();

        void onOtaConfigCancel();
    }

    private static final String[] KEYS = {KEY_OTA_CONFIG_CLEAR_USER_DATA, KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS,
            KEY_OTA_CONFIG_UPDATE_BLE_NAME, KEY_OTA_CONFIG_UPDATE_BT_ADDRESS, KEY_OTA_CONFIG_UPDATE_BT_NAME};
    private static final boolean[] DEFAULTS = {DEFAULT_CLEAR_USER_DATA, DEFAULT_UPDATE_BLE_ADDRESS,
            DEFAULT_UPDATE_BLE_NAME, DEFAULT_UPDATE_BT_ADDRESS, DEFAULT_UPDATE_BT_NAME};
    /**
     * Index 0, clear user data, is a checkbox only: its VALUE_KEYS entry is null and its VALUE_IDS
     * entry 0, and both loops skip the text field for it.
     */
    private static final String[] VALUE_KEYS = {null, KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS_VALUE,
            KEY_OTA_CONFIG_UPDATE_BLE_NAME_VALUE, KEY_OTA_CONFIG_UPDATE_BT_ADDRESS_VALUE, KEY_OTA_CONFIG_UPDATE_BT_NAME_VALUE};
    private static final int[] CHECK_IDS = {R.id.ota_config_clear_user_data, R.id.ota_config_update_ble_address,
            R.id.ota_config_update_ble_name, R.id.ota_config_update_bt_address, R.id.ota_config_update_bt_name};
    private static final int[] VALUE_IDS = {0, R.id.ota_config_ble_address, R.id.ota_config_ble_name,
            R.id.ota_config_bt_address, R.id.ota_config_bt_name};

    /**
     * Must be set before the dialog is clicked, since onClick calls it without a null check.
     */
    private OtaConfigCallback mOtaConfigCallback;
    private View mView;

    public void setOtaConfigCallback(OtaConfigCallback callback) {
        mOtaConfigCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ota_config, container, false);
        // Stored values are cast to Boolean and String, so each key must hold the same type as its
        // default; a missing text value falls back to the empty default.
        for (int i = 0; i < KEYS.length; i++) {
            ((CheckBox) mView.findViewById(CHECK_IDS[i])).setChecked((Boolean) SPHelper.getPreference(getContext(), KEYS[i], DEFAULTS[i]));
            if (VALUE_KEYS[i] != null) {
                ((EditText) mView.findViewById(VALUE_IDS[i])).setText((String) SPHelper.getPreference(getContext(), VALUE_KEYS[i], ""));
            }
        }
        mView.findViewById(R.id.ota_config_ok).setOnClickListener(this);
        mView.findViewById(R.id.ota_config_cancel).setOnClickListener(this);
        // Only OK or cancel end it, so the callback always hears how.
        setCancelable(false);
        return mView;
    }

    @Override
    public void onClick(View v) {
        boolean ok = v.getId() == R.id.ota_config_ok;
        // Because ok is part of the loop condition, cancel runs no iterations and the preferences
        // stay as they were.
        for (int i = 0; ok && i < KEYS.length; i++) {
            SPHelper.putPreference(getContext(), KEYS[i], ((CheckBox) mView.findViewById(CHECK_IDS[i])).isChecked());
            if (VALUE_KEYS[i] != null) {
                SPHelper.putPreference(getContext(), VALUE_KEYS[i], ((EditText) mView.findViewById(VALUE_IDS[i])).getText().toString());
            }
        }
        // Dismissed before the callback runs, so whatever the callback opens comes after this
        // dialog is gone.
        dismiss();
        if (ok) {
            mOtaConfigCallback.onOtaConfigOk();
        } else {
            mOtaConfigCallback.onOtaConfigCancel();
        }
    }
}
