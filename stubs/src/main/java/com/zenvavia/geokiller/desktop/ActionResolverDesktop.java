/*
 * Stand-in, not the real services: it takes the place of Google Play Games sign-in, leaderboards
 * and achievements, AdMob banners and interstitials, and Chartboost, none of which can be had on
 * the desktop. It keeps their state in memory and prints each call on standard output.
 */
package com.zenvavia.geokiller.desktop;

import com.zenvavia.geokiller.util.ActionResolver;
import java.util.LinkedHashSet;
import java.util.Set;

public class ActionResolverDesktop implements ActionResolver {

	private boolean signedIn;
	private int bestSubmitted;
	private final Set<String> achievements = new LinkedHashSet<>();
	private boolean interstitialLoaded;

	@Override
	public void loginGPGS() {
		signedIn = true;
		System.out.println("[stand-in] Play Games: signed in");
	}

	@Override
	public void submitScoreGPGS(int score) {
		bestSubmitted = Math.max(bestSubmitted, score);
		System.out.println("[stand-in] Play Games: score " + score + " submitted");
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		achievements.add(achievementId);
		System.out.println("[stand-in] Play Games: achievement " + achievementId + " unlocked");
	}

	@Override
	public void getLeaderboardGPGS() {
		System.out.println("[stand-in] Play Games: leaderboard, best score " + bestSubmitted);
	}

	@Override
	public void getAchievementsGPGS() {
		System.out.println("[stand-in] Play Games: achievements " + achievements);
	}

	@Override
	public boolean getSignedInGPGS() {
		System.out.println("[stand-in] Play Games: signed in? " + signedIn);
		return signedIn;
	}

	@Override
	public void loadInterstital() {
		interstitialLoaded = true;
		System.out.println("[stand-in] AdMob: interstitial loaded");
	}

	@Override
	public void showOrLoadInterstital() {
		if (interstitialLoaded) {
			interstitialLoaded = false;
			System.out.println("[stand-in] AdMob: interstitial shown");
		} else {
			loadInterstital();
		}
	}

	@Override
	public void showAds(boolean show) {
		System.out.println("[stand-in] AdMob: banner " + (show ? "shown" : "hidden"));
	}

	@Override
	public void showChartBoostInterstitial() {
		System.out.println("[stand-in] Chartboost: interstitial shown");
	}
}
