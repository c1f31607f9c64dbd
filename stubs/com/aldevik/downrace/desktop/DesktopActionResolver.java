package com.aldevik.downrace.desktop;

import com.aldevik.downrace.ActionResolver;
import com.aldevik.downrace.Configuration;

/**
 * Stand-in for the phone's platform services (Google Play Games sign-in, leaderboard and
 * achievements, sharing, billing and ads), none of which exist on the desktop. It prints each
 * call it gets, is never signed in, and leaves every purchase unpaid.
 */
public class DesktopActionResolver implements ActionResolver {

	public void unlockAchievementGPGS(String str) {
		System.out.println("unlockAchievementGPGS " + str);
	}

	public void getAchievementsGPGS() {
		System.out.println("getAchievementsGPGS");
	}

	public void getLeaderboardGPGS() {
		System.out.println("getLeaderboardGPGS");
	}

	public void loginGPGS() {
		System.out.println("loginGPGS");
	}

	public void submitScoreGPGS(int score) {
		System.out.println("submitScoreGPGS " + Configuration.LEADERBOARD_HIGHSCORE + " " + score);
	}

	public boolean shareGame(String message) {
		System.out.println("shareGame " + message);
		return false;
	}

	public boolean getSignedInGPGS() {
		System.out.println("getSignedInGPGS");
		return false;
	}

	// Unpaid: MainClass.setAds is never called.
	public void iapClick() {
		System.out.println("iapClick " + Configuration.PRODUCT_ID);
	}

	public void showOrLoadInterstital() {
		System.out.println("showOrLoadInterstital " + Configuration.AD_UNIT_ID_INTERSTITIAL);
	}

	public void showAppoDealInterstital() {
		System.out.println("showAppoDealInterstital");
	}
}
