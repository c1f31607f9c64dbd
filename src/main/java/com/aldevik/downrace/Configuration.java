package com.aldevik.downrace;

/**
 * Sono contenuti nella configuration tutti i parametri relativi alle singole applicazioni
 */

public class Configuration {

    /**
     * Nome del gioco
     */
    public final static String GAME_NAME = "";
    /**
     * ID della googlePlay Leaderboard
     */
    public final static String LEADERBOARD_HIGHSCORE = "YOUR_LEADERBOARD_HIGHSCORE_ID";

    /**
     * I seguenti sono gli ID dei vari achivements
     */
    public final static String ACHIEVEMENT_1000_P = "YOUR_ACHIEVEMENT_1000_P_ID";
    public final static String ACHIEVEMENT_2000_P = "YOUR_ACHIEVEMENT_2000_P_ID";
    public final static String ACHIEVEMENT_3000_P = "YOUR_ACHIEVEMENT_3000_P_ID";
    public final static String ACHIEVEMENT_4000_P = "YOUR_ACHIEVEMENT_4000_P_ID";
    public final static String ACHIEVEMENT_5000_P = "YOUR_ACHIEVEMENT_5000_P_ID";
    /**
     * Ad Frequency
     */
    public static float AD_FREQUENCY = 0.9f;
    /**
     * Product ID utilizzato per l'iap
     */
    public final static String PRODUCT_ID = "removeads";
    /**
     * Unlike AD_FREQUENCY, which is not final and can change at run time, every other value here
     * is a final constant.
     */
    public final static String ENCODED_PUBLIC_KEY = "YOUR_ENCODED_PUBLIC_KEY";
    /**
     * Attiva/Disattiva l'iap
     */
    public final static boolean IAP_ON = true;

    /**
     * Final String constants are inlined into the classes that use them, so those classes need
     * recompiling after a change.
     */
    public final static String AD_UNIT_ID_BANNER = "";
    public final static String AD_UNIT_ID_INTERSTITIAL = "YOUR_AD_UNIT_ID_INTERSTITIAL";
}
