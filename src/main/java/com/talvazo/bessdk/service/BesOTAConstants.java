/*
 * Holds the integer codes, confirm bytes and string keys for the OTA upgrade code in this package,
 * all public static finals with no behaviour. The integer codes group by value: 0x900–0x919 for
 * commands, progress and successful steps, 0x930–0x932 for device types, 0x940–0x946 for error
 * results and 0x950–0x956 for MSG_ codes. A new code belongs in the band of its kind and must not
 * reuse a value, since nothing here checks that the values are unique.
 */
package com.talvazo.bessdk.service;

public class BesOTAConstants {

    public static final int OTA_CMD_RETURN = 0x900;

    /**
     * Last of the MSG_ band; the other timeouts run from 0x950 to 0x955 further down.
     */
    public static final int MSG_GET_CRC_CHECK_PACKAGE_TIME_OUT             = 0x956; // 发送一包后等回复

    public static final int OTA_CMD_GET_HW_INFO = 0x903;

    /**
     * Differs from the next breakpoint check by one, so the two are easy to confuse when switching
     * on codes.
     */
    public static final int OTA_CMD_BREAKPOINT_CHECK_80 = 0x908;
    public static final int OTA_CMD_BREAKPOINT_CHECK = 0x909;
    /** CRC check of a package passed */
    public static final int OTA_CMD_CRC_CHECK_PACKAGE_OK = 0x914;
    /** returns CRC validation failure */
    public static final int OTA_CMD_CRC_CHECK_PACKAGE_ERROR = 0x943;
    /** The overall CRC check */
    public static final int OTA_CMD_WHOLE_CRC_CHECK = 0x915;
    /** The overall CRC check returns a result */
    public static final int OTA_CMD_WHOLE_CRC_CHECK_OK = 0x916;
    /** The overall CRC check returns the result that the check failed */
    public static final int OTA_CMD_WHOLE_CRC_CHECK_ERROR = 0x944;
    /**
     * The error codes sit in the 0x94x band rather than beside their success codes, and the gaps
     * differ (0x917 to 0x945 is 0x2E, 0x914 to 0x943 is 0x2F), so one cannot be derived from the
     * other by an offset.
     */
    public static final int OTA_CMD_IMAGE_OVER_CONFIRM_ERROR = 0x945;
    /**
     * upgrade progress bar
     */
    public static final int OTA_SEND_DATA_PROGRESS = 0x918;
    /** Image download completed */
    public static final int OTA_CMD_IMAGE_OVER_CONFIRM = 0x917;
    /** shut down */
    public static final int OTA_CMD_DISCONNECT = 0x911;

    /**
     * Shares the MSG_ band with the timeouts although its name does not mark it as one.
     */
    public static final int MSG_OTA_OVER_RECONNECT = 0x952;

    /** get random id during role switch */
    public static final int OTA_CMD_ROLESWITCH_GET_RANDOMID = 0x906;
    /** role switch completed */
    public static final int OTA_CMD_ROLESWITCH_COMPLETE = 0x919;
    /**
     * timeout while getting random_id
     */
    public static final int MSG_GET_RANDOMID_TIME_OUT = 0x951;

    /**
     * side selection result
     */
    public static final int OTA_CMD_SELECT_SIDE_OK = 0x907;
    public static final int OTA_CMD_SELECT_SIDE_ERROR = 0x941;
    public static final int MSG_GET_VERSION_TIME_OUT = 0x950;
    public static final int MSG_GET_PROTOCOL_VERSION_TIME_OUT = 0x953;
    public static final int MSG_GET_UPGRATE_TYPE_TIME_OUT = 0x954;
    public static final int MSG_GET_SELECT_SIDE_TIME_OUT = 0x955;

    /** set OTA user success or failure */
    public static final int OTA_CMD_SET_OAT_USER_OK = 0x902;
    public static final int OTA_CMD_SET_OAT_USER_ERROR = 0x946;
    /**
     * Normal and fast upgrade types are consecutive, 0x904 and 0x905.
     */
    public static final int OTA_CMD_SET_UPGRADE_TYPE_NORMAL = 0x904;
    public static final int OTA_CMD_SET_UPGRADE_TYPE_FAST = 0x905;

    /** OTA data sent */
    public static final int OTA_CMD_SEND_OTA_DATA = 0x912;
    /** configuration sent successfully */
    public static final int OTA_CMD_SEND_CONFIGURE_OK = 0x910;
    /** OTA protocol version */
    public static final int OTA_CMD_GET_PROTOCOL_VERSION = 0x901;

    /**
     * Single byte values, pass 1 and fail 0, unlike the int codes above.
     */
    public static final byte CONFIRM_BYTE_PASS = 0x01;
    public static final byte CONFIRM_BYTE_FAIL = 0x00;

    public static final int OTA_CMD_CRC_CHECK_PACKAGE = 0x913;

    public static final int OTA_CMD_SEND_CONFIGURE_ERROR = 0x942;

    /** TWS, connected to the left side */
    public static final int DEVICE_TYPE_TWS_CONNECT_LEFT = 0x931;
    /** TWS, connected to the right side */
    public static final int DEVICE_TYPE_TWS_CONNECT_RIGHT = 0x932;
    /**
     * Stereo takes 0x930, just below the two TWS side codes.
     */
    public static final int DEVICE_TYPE_STEREO = 0x930;

    public static final String KEY_OTA_CONFIG_CLEAR_USER_DATA = "ota_config_clear_user_data";

    public static final String KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS = "ota_config_update_ble_address";
    /**
     * The _VALUE keys carry the new address or name, and unlike the boolean flags they have no
     * default defined here.
     */
    public static final String KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS_VALUE = "ota_config_update_ble_address_value";

    public static final String KEY_OTA_CONFIG_UPDATE_BLE_NAME = "ota_config_update_ble_name";
    public static final String KEY_OTA_CONFIG_UPDATE_BLE_NAME_VALUE = "ota_config_update_ble_name_value";

    public static final String KEY_OTA_CONFIG_UPDATE_BT_ADDRESS = "ota_config_update_bt_address";
    public static final String KEY_OTA_CONFIG_UPDATE_BT_ADDRESS_VALUE = "ota_config_update_bt_address_value";

    public static final String KEY_OTA_CONFIG_UPDATE_BT_NAME = "ota_config_update_bt_name";
    public static final String KEY_OTA_CONFIG_UPDATE_BT_NAME_VALUE = "ota_config_update_bt_name_value";

    /**
     * Every default is false, so each clear or update option stays off unless its flag is set.
     */
    public static final boolean DEFAULT_CLEAR_USER_DATA = false;
    public static final boolean DEFAULT_UPDATE_BLE_ADDRESS = false;
    public static final boolean DEFAULT_UPDATE_BLE_NAME = false;
    public static final boolean DEFAULT_UPDATE_BT_ADDRESS = false;
    public static final boolean DEFAULT_UPDATE_BT_NAME = false;

    /**
     * These three keys are identical to their own string values.
     */
    public static final String BES_OTA_RANDOM_CODE_LEFT = "BES_OTA_RANDOM_CODE_LEFT";
    public static final String BES_OTA_RANDOM_CODE_RIGHT = "BES_OTA_RANDOM_CODE_RIGHT";
    public static final String BES_OTA_CURRENT_MTU = "BES_OTA_CURRENT_MTU";

    /**
     * Lowest value of the error band.
     */
    public static final int OTA_START_OTA_ERROR = 0x940;
}
