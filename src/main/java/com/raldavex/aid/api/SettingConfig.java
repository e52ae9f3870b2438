/*
 * Keeps app settings as public static fields and persists them through SPUtil under string keys.
 * Each setting has a key constant, named as its field plus an _sp suffix, and a field whose
 * initializer is its default. init copies stored values into the fields, falling back to the value
 * each field already holds, and put writes one key to the store and raises mIsChangeConfig.
 * Readers use the static fields directly, so init has to run before they are read. A value passed
 * to put reaches its field only when init runs again or the caller also assigns the field.
 */
package com.raldavex.aid.api;

import com.raldavex.aid.utils.LogUtil;
import com.raldavex.aid.utils.SPUtil;

/**
 * 功能：记录SP存储的一些参数
 */

public class SettingConfig {

    private static final String TAG = "SettingConfig";

    /**
     * Raised by put and not cleared anywhere in this class, so it only shows that at least one put
     * happened since the class loaded; any reset is up to whoever reads it.
     */
    public static boolean mIsChangeConfig = false;

    /**
     * Each key equals its field name with _sp appended, for example fun_button1 is stored under
     * "fun_button1_sp". Keys and fields are paired only in init, so a new setting needs a key
     * here, a field below and a line in init.
     */
    public static final String fun_button1_sp = "fun_button1_sp";
    public static final String fun_button2_sp = "fun_button2_sp";
    public static final String fun_button3_sp = "fun_button3_sp";
    public static final String fun_button4_sp = "fun_button4_sp";
    public static final String fun_button5_sp = "fun_button5_sp";
    public static final String fun_button6_sp = "fun_button6_sp";
    public static final String fun_button7_sp = "fun_button7_sp";
    public static final String fun_string1_sp = "fun_string1_sp";
    public static final String fun_float1_sp = "fun_float1_sp";
    public static final String fun_float2_sp = "fun_float2_sp";
    public static final String fun_index_sp = "fun_index_sp";

    public static final String setting1_button1_sp = "setting1_button1_sp";
    public static final String setting1_string1_sp = "setting1_string1_sp";

    public static final String setting2_button1_sp = "setting2_button1_sp";
    public static final String setting2_button2_sp = "setting2_button2_sp";
    public static final String setting2_int1_sp = "setting2_int1_sp";

    public static final String setting3_button1_sp = "setting3_button1_sp";
    public static final String setting3_button2_sp = "setting3_button2_sp";
    public static final String setting3_button3_sp = "setting3_button3_sp";
    public static final String setting3_string1_sp = "setting3_string1_sp";
    public static final String setting3_int1_sp = "setting3_int1_sp";
    public static final String setting3_float1_sp = "setting3_float1_sp";
    public static final String setting3_float2_sp = "setting3_float2_sp";
    public static final String setting3_float3_sp = "setting3_float3_sp";

    public static final String setting4_button1_sp = "setting4_button1_sp";
    public static final String setting4_int1_sp = "setting4_int1_sp";
    public static final String setting4_string1_sp = "setting4_string1_sp";


    public static final String setting5_button1_sp = "setting5_button1_sp";
    public static final String setting5_button2_sp = "setting5_button2_sp";
    public static final String setting5_button3_sp = "setting5_button3_sp";
    public static final String setting5_button4_sp = "setting5_button4_sp";
    public static final String setting5_button5_sp = "setting5_button5_sp";
    public static final String setting5_string1_sp = "setting5_string1_sp";
    public static final String setting5_int1_sp = "setting5_int1_sp";
    public static final String setting5_int2_sp = "setting5_int2_sp";
    public static final String setting5_float1_sp = "setting5_float1_sp";
    public static final String setting5_float2_sp = "setting5_float2_sp";
    public static final String setting5_float3_sp = "setting5_float3_sp";
    public static final String setting5_float4_sp = "setting5_float4_sp";
    public static final String setting5_float5_sp = "setting5_float5_sp";
    public static final String setting5_float6_sp = "setting5_float6_sp";
    public static final String setting5_index1_sp = "setting5_index1_sp";
    public static final String setting5_index2_sp = "setting5_index2_sp";



    /**
     * These initial values are the defaults used when the store has nothing for a key, because
     * init passes each field's current value as the fallback. fun_button3 is the only flag that
     * starts true.
     */
    public static boolean fun_button1 = false;
    public static boolean fun_button2 = false;
    public static boolean fun_button3 = true;
    public static boolean fun_button4 = false;
    public static boolean fun_button5 = false;
    public static boolean fun_button6 = false;
    public static boolean fun_button7 = false;
    /**
     * Despite the name this holds an int and init reads it with an int cast, so it must be stored
     * as an integer; the same holds for every *_string1 setting.
     */
    public static int fun_string1 = 2;
    /**
     * The *_float settings are kept as text such as "2.0" and "1.00" and are read back with a
     * String cast, so they must be put as strings, not as Float values.
     */
    public static String fun_float1 = "2.0";
    public static String fun_float2 = "1.00";
    public static int fun_index = 0;

    public static boolean setting1_button1 = false;
    public static int setting1_string1 = 0;

    public static boolean setting2_button1 = false;
    public static boolean setting2_button2 = false;
    public static int setting2_int1 = 3;

    public static boolean setting3_button1 = false;
    public static boolean setting3_button2 = false;
    public static boolean setting3_button3 = false;
    public static int setting3_string1 = 0;
    public static int setting3_int1 = 10;
    public static String setting3_float1 = "1.0";
    public static String setting3_float2 = "1.0";
    public static String setting3_float3 = "1.0";

    public static boolean setting4_button1 = false;
    public static int setting4_int1 = 3;
    public static int setting4_string1 = 0;

    public static boolean setting5_button1 = false;
    public static boolean setting5_button2 = false;
    public static boolean setting5_button3 = false;
    public static boolean setting5_button4 = false;
    public static boolean setting5_button5 = false;
    public static int setting5_string1 = 0;
    public static int setting5_int1 = 10;
    public static int setting5_int2 = 2;
    public static String setting5_float1 = "1.0";
    public static String setting5_float2 = "1.0";
    public static String setting5_float3 = "1.0";
    public static String setting5_float4 = "1.0";
    public static String setting5_float5 = "1.0";
    public static String setting5_float6 = "1.0";
    public static int setting5_index1 = 0;
    public static int setting5_index2 = 0;


    /**
     * 初始化将保存在SP中的数据恢复出来
     */
    public static void init(){
        // Each line passes the field's current value as the default, so a key missing from the
        // store leaves the field as it is; running init again after code changed a field in memory
        // keeps that change for any key never stored.
        fun_button1 = (boolean) SPUtil.get(fun_button1_sp, fun_button1);
        fun_button2 = (boolean) SPUtil.get(fun_button2_sp, fun_button2);
        fun_button3 = (boolean) SPUtil.get(fun_button3_sp, fun_button3);
        fun_button4 = (boolean) SPUtil.get(fun_button4_sp, fun_button4);
        fun_button5 = (boolean) SPUtil.get(fun_button5_sp, fun_button5);
        fun_button6 = (boolean) SPUtil.get(fun_button6_sp, fun_button6);
        fun_button7 = (boolean) SPUtil.get(fun_button7_sp, fun_button7);
        // The cast unboxes whatever SPUtil.get returns, so a value stored here with another type,
        // such as a String, throws ClassCastException; init then stops, leaving earlier fields
        // updated and later ones unread.
        fun_string1 = (int) SPUtil.get(fun_string1_sp, fun_string1);
        fun_float1 = (String) SPUtil.get(fun_float1_sp, fun_float1);
        fun_float2 = (String) SPUtil.get(fun_float2_sp, fun_float2);
        fun_index = (int) SPUtil.get(fun_index_sp, fun_index);

        setting1_button1 = (boolean) SPUtil.get(setting1_button1_sp, setting1_button1);
        setting1_string1 = (int) SPUtil.get(setting1_string1_sp, setting1_string1);


        setting2_button1 = (boolean) SPUtil.get(setting2_button1_sp, setting2_button1);
        setting2_button2 = (boolean) SPUtil.get(setting2_button2_sp, setting2_button2);
        setting2_int1 = (int) SPUtil.get(setting2_int1_sp, setting2_int1);

        setting3_button1 = (boolean) SPUtil.get(setting3_button1_sp, setting3_button1);
        setting3_button2 = (boolean) SPUtil.get(setting3_button2_sp, setting3_button2);
        setting3_button3 = (boolean) SPUtil.get(setting3_button3_sp, setting3_button3);
        setting3_string1 = (int) SPUtil.get(setting3_string1_sp, setting3_string1);
        setting3_int1 = (int) SPUtil.get(setting3_int1_sp, setting3_int1);
        setting3_float1 = (String) SPUtil.get(setting3_float1_sp, setting3_float1);
        setting3_float2 = (String) SPUtil.get(setting3_float2_sp, setting3_float2);
        setting3_float3 = (String) SPUtil.get(setting3_float3_sp, setting3_float3);

        setting4_button1 = (boolean) SPUtil.get(setting4_button1_sp, setting4_button1);
        setting4_int1 = (int) SPUtil.get(setting4_int1_sp, setting4_int1);
        setting4_string1 = (int) SPUtil.get(setting4_string1_sp, setting4_string1);

        setting5_button1 = (boolean) SPUtil.get(setting5_button1_sp, setting5_button1);
        setting5_button2 = (boolean) SPUtil.get(setting5_button2_sp, setting5_button2);
        setting5_button3 = (boolean) SPUtil.get(setting5_button3_sp, setting5_button3);
        setting5_button4 = (boolean) SPUtil.get(setting5_button4_sp, setting5_button4);
        setting5_button5 = (boolean) SPUtil.get(setting5_button5_sp, setting5_button5);
        setting5_string1 = (int) SPUtil.get(setting5_string1_sp, setting5_string1);
        setting5_int1 = (int) SPUtil.get(setting5_int1_sp, setting5_int1);
        setting5_int2 = (int) SPUtil.get(setting5_int2_sp, setting5_int2);
        setting5_float1 = (String) SPUtil.get(setting5_float1_sp, setting5_float1);
        setting5_float2 = (String) SPUtil.get(setting5_float2_sp, setting5_float2);
        setting5_float3 = (String) SPUtil.get(setting5_float3_sp, setting5_float3);
        setting5_float4 = (String) SPUtil.get(setting5_float4_sp, setting5_float4);
        setting5_float5 = (String) SPUtil.get(setting5_float5_sp, setting5_float5);
        setting5_float6 = (String) SPUtil.get(setting5_float6_sp, setting5_float6);
        setting5_index1 = (int) SPUtil.get(setting5_index1_sp, setting5_index1);
        setting5_index2 = (int) SPUtil.get(setting5_index2_sp, setting5_index2);
    }

    /**
     * 修改配置
     */
    public static void put(String key, Object value){
        // Only the store is written; the matching field is not touched, so after
        // put(setting2_int1_sp, 5) code reading setting2_int1 still sees the old value until it
        // assigns the field or init runs again. The value's runtime type must match the cast init
        // uses for that key.
        SPUtil.put(key, value);
        // Set only after SPUtil.put returns, and set even when the new value equals the old one;
        // it stays true on later calls.
        mIsChangeConfig = true;
        LogUtil.i(TAG, "配置修改啦");
    }

}
