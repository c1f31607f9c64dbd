/*
 * Declares the platform operations the game calls; no method has a body here, so what each does
 * depends on the implementing class.
 */
package com.aldevik.downrace;

public interface ActionResolver {

	public void unlockAchievementGPGS(String str);

	public void getAchievementsGPGS();

	public void getLeaderboardGPGS();

	public void loginGPGS();

	public void submitScoreGPGS(int score);

	public boolean shareGame(String message);

	public boolean getSignedInGPGS();

	public void iapClick();

	public void showOrLoadInterstital();
	
	public void showAppoDealInterstital();
}
