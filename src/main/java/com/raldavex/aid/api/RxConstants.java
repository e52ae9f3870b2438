/*
 * Named int constants whose values match the numbers spelled in their names, running from 1 to 17
 * and from 20 to 39.
 */
package com.raldavex.aid.api;

public interface RxConstants {
    int RXBUS_ONE = 1;
    int RXBUS_TWO = 2;
    int RXBUS_THREE = 3;
    int RXBUS_FOUR = 4;
    int RXBUS_FIVE = 5;
    int RXBUS_SIX = 6;
    int RXBUS_SEVEN = 7;
    int RXBUS_EIGHT = 8;
    int RXBUS_NINE = 9;
    int RXBUS_TEN = 10;
    int RXBUS_ELEVEN = 11;
    int RXBUS_TWELVE = 12;
    int RXBUS_THIRTEEN = 13;
    int RXBUS_FOURTEEN = 14;
    int RXBUS_FIFTEEN = 15;
    int RXBUS_SIXTEEN = 16;
    int RXBUS_SEVENTEEN = 17;
    /**
     * The sequence jumps from 17 to 20; no constant here has the value 18 or 19.
     */
    int RXBUS_TWENTY = 20;
    int RXBUS_TWENTY_ONE = 21;
    int RXBUS_TWENTY_TWO = 22;
    int RXBUS_TWENTY_THREE = 23;
    int RXBUS_TWENTY_FOUR = 24;
    int RXBUS_TWENTY_FIVE = 25;
    int RXBUS_TWENTY_SIX = 26;
    int RXBUS_TWENTY_SEVEN = 27;
    int RXBUS_TWENTY_EIGHT = 28;
    int RXBUS_TWENTY_NINE = 29;
    int RXBUS_THIRTY = 30;
    int RXBUS_THIRTY_ONE = 31;
    int RXBUS_THIRTY_TWO = 32;
    int RXBUS_THIRTY_THREE = 33;
    int RXBUS_THIRTY_FOUR = 34;
    int RXBUS_THIRTY_FIVE = 35;
    int RXBUS_THIRTY_SIX = 36;
    int RXBUS_THIRTY_SEVEN = 37;
    int RXBUS_THIRTY_EIGHT = 38;
    int RXBUS_THIRTY_NINE = 39;
}
