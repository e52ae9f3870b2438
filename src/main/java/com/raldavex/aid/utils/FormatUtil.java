package com.raldavex.aid.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats of the settings values: "0.0" and "0.00", always with a '.' separator.
 */
public class FormatUtil {

    public static DecimalFormat getFormatOne() {
        return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static DecimalFormat getFormatTwo() {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
