/*
 * Checks the game's rules: how many boxes and particles the stage allows, how Cancel treats the
 * rate dialog, the rate countdown on Play, the stored best score and which platforms each feature
 * is on for. The first and last two tests call GameStage, MyPrefs and GameUtil directly, without
 * starting the game.
 */
package com.zenvavia.geokiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.zenvavia.geokiller.util.GameUtil;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyPrefs;
import java.util.List;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

class RulesTest extends GameTestSupport {

	@Test
	void enemyAndParticleCountsFollowScoreBossAndCrowd() {
		// A bare GameStage is queried here, with only Global's fields set before each call.
		GameStage stage = new GameStage();
		// Score, fewest and most boxes at the edges of each tier.
		int[][] tiers = {{0, 1, 1}, {2, 1, 1}, {3, 2, 3}, {15, 2, 3}, {16, 3, 4}, {41, 4, 5}, {81, 5, 6}, {151, 6, 7}};
		// A tier's count may vary within its bounds, so only the range is checked; score 16, for
		// example, must give 3 or 4 boxes.
		for (int[] tier : tiers) {
			Global.SCORE = tier[0];
			int n = stage.getNEnemies();
			assertTrue(n >= tier[1] && n <= tier[2], "score " + tier[0] + ": " + n);
		}
		// Game over fixes the count at 10, and a live boss lowers it to 3 even then.
		Global.IS_GAME_OVER = true;
		assertEquals(10, stage.getNEnemies());
		Global.IS_BOSS_ALIVE = true;
		assertEquals(3, stage.getNEnemies());

		// Indexed by the number of boxes counted alive: 0 or 1 allow 5 particles, 2 allow 4, 3 to
		// 5 allow 3, and 6 or 7 allow 2. A live boss gives 3 with no boxes.
		int[] particlesByBoxesCounted = {5, 5, 4, 3, 3, 3, 2, 2};
		Global.IS_BOSS_ALIVE = false;
		for (int boxes = 0; boxes < particlesByBoxesCounted.length; boxes++) {
			Global.QTD_ENEMIES_ALIVE = boxes;
			assertEquals(particlesByBoxesCounted[boxes], stage.getNParticles(), "boxes " + boxes);
		}
		Global.IS_BOSS_ALIVE = true;
		Global.QTD_ENEMIES_ALIVE = 0;
		assertEquals(3, stage.getNParticles());
	}

	@Test
	void cancelClosesTheRateDialogAndResetsALowStoredCountdown() throws Exception {
		Global.IS_RATE_DESKTOP = true;
		start();
		render(1);
		// Cancel must close the dialog in both cases. Only with a stored countdown of 2 does it
		// write RATE_COUNTDOWN, which then reads back as 7; with 3 nothing is stored.
		for (int countdown : new int[] {3, 2}) {
			inputProcessor().keyDown(Keys.ESCAPE);
			render(1);
			Global.IS_RATE = true;
			Global.RATE_COUNTDOWN = countdown;

			tap(screen.myButtons.buttonCancel);
			assertFalse(Global.IS_RATE);
			assertFalse(Global.IS_BACK_BUTTON_PRESSED);
			assertFalse(GeoKiller.bgBlack.isVisible());
			assertEquals(countdown == 2, MyPrefs.prefs.contains("RATE_COUNTDOWN"), "countdown " + countdown);
		}
		assertEquals(7, MyPrefs.getRateCountdown());
	}

	@Test
	void playCountsDownToTheRatePopupOnlyWhereRatingIsOn() throws Exception {
		// With rating off, Play leaves the countdown alone; with it on, each Play lowers it by
		// one.
		for (boolean rate : new boolean[] {false, true}) {
			Global.IS_RATE_DESKTOP = rate;
			start();
			render(1);
			gameOver();
			int before = Global.RATE_COUNTDOWN;
			tap(screen.myButtons.buttonPlay);
			assertEquals(rate ? before - 1 : before, Global.RATE_COUNTDOWN, "rating " + rate);
		}
	}

	@Test
	void storedBestScoreOnlyRises() {
		// A lower score does not replace the stored best, and a higher one does.
		MyPrefs.setBestScore(5);
		MyPrefs.setBestScore(3);
		assertEquals(5, MyPrefs.getBestScore());
		MyPrefs.setBestScore(8);
		assertEquals(8, MyPrefs.getBestScore());
	}

	@Test
	void featureFlagsArePerPlatform() {
		// By default each feature is on only for Android among these five types. Global's
		// per-platform flags then override single cases: ads on iOS, leaderboard on WebGL, rating
		// on Desktop, and more games switched off on Android.
		List<Function<ApplicationType, Boolean>> features =
				List.of(GameUtil::isADS, GameUtil::isLeaderboard, GameUtil::isRate, GameUtil::isMOREGAMES);
		for (Function<ApplicationType, Boolean> feature : features) {
			assertTrue(feature.apply(ApplicationType.Android));
			assertFalse(feature.apply(ApplicationType.iOS));
			assertFalse(feature.apply(ApplicationType.WebGL));
			assertFalse(feature.apply(ApplicationType.Desktop));
			assertFalse(feature.apply(ApplicationType.HeadlessDesktop));
		}
		Global.IS_ADS_IOS = true;
		Global.IS_LEADERBOARD_HTML5 = true;
		Global.IS_RATE_DESKTOP = true;
		Global.IS_MOREGAMES_ANDROID = false;
		assertTrue(GameUtil.isADS(ApplicationType.iOS));
		assertTrue(GameUtil.isLeaderboard(ApplicationType.WebGL));
		assertTrue(GameUtil.isRate(ApplicationType.Desktop));
		assertFalse(GameUtil.isMOREGAMES(ApplicationType.Android));
	}
}
