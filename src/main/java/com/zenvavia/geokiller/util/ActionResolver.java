/*
 * Declares the platform-side calls the shared game code makes for game-service sign-in, score
 * submission, achievements, leaderboards, interstitials and banner visibility.
 */
package com.zenvavia.geokiller.util;

public interface ActionResolver {

	public void loginGPGS();

	public void submitScoreGPGS(int score);

	public void unlockAchievementGPGS(String achievementId);

	public void getLeaderboardGPGS();

	public void getAchievementsGPGS();

	public boolean getSignedInGPGS();

	public void loadInterstital();

	public void showOrLoadInterstital();

	public void showAds(boolean show);

	public void showChartBoostInterstitial();
}
