/*
 * Plays rounds to their end and checks the controls around them: a box past the left edge ending
 * the round, the stored best score, starting again, pausing, the sound setting, the Back menu,
 * exiting and the leaderboard. Preferences sit in a temporary folder cleared only before each
 * test. A value stored during one start() is therefore read back by a later start() in the same
 * test.
 */
package com.zenvavia.geokiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.zenvavia.geokiller.actors.EnemyActor;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyButtons;
import com.zenvavia.geokiller.util.MyPrefs;
import org.junit.jupiter.api.Test;

class RoundTest extends GameTestSupport {

	/**
	 * The first box body found in the world, while the round holds one.
	 */
	private Body firstBox() {
		return enemies(Constants.ENEMY_BOX).get(0);
	}

	@Test
	void boxPastTheLeftEdgeEndsTheRoundAndANewBestIsKept() throws Exception {
		start();
		render(1);
		EnemyActor shot = (EnemyActor) firstBox().getUserData();
		// hasParticle with zero life makes the box burst into particles over the next frames; a
		// particle moved to x = -10.5 must not end the round.
		shot.hasParticle = true;
		shot.life = 0;
		render(2);
		enemies(Constants.ENEMY_BOX_PARTICLE).get(0).setTransform(-10.5f, 0f, 0f);
		render(1);
		assertFalse(Global.IS_GAME_OVER);

		Global.SCORE = 3;
		// A box at x = -10.5, past the left edge, must end the round on the next frame.
		firstBox().setTransform(-10.5f, 0f, 0f);
		render(1);
		assertTrue(Global.IS_GAME_OVER);
		// After 60 frames the Play button is still hidden and nothing is stored; by 100 frames it
		// shows and the score of 3 is stored as the best.
		render(60);
		assertFalse(screen.myButtons.buttonPlay.isVisible());
		assertEquals(0, MyPrefs.getScore());
		render(40);
		assertTrue(screen.myButtons.buttonPlay.isVisible());
		assertEquals(3, MyPrefs.getScore());

		start();
		// The new start() reads the stored best back into Global.BEST_SCORE.
		assertEquals(3, Global.BEST_SCORE);
	}

	@Test
	void playStartsANewRound() throws Exception {
		start();
		render(1);
		Global.SCORE = 4;
		gameOver();
		// After game over more than one box is on the field; tapping Play must reset the score and
		// flags, hide Play and leave a single box.
		assertTrue(enemies(Constants.ENEMY_BOX).size() > 1);

		tap(screen.myButtons.buttonPlay);
		render(1);
		assertEquals(0, Global.SCORE);
		assertFalse(Global.IS_GAME_OVER);
		assertTrue(Global.IS_GAME_STARTED);
		assertEquals(1, enemies(Constants.ENEMY_BOX).size());
		assertFalse(screen.myButtons.buttonPlay.isVisible());
	}

	@Test
	void pauseStopsTheWorldAndASecondPressResumes() throws Exception {
		start();
		render(1);
		Body box = firstBox();
		// While paused, the box must not move over 10 frames; a second tap unpauses and it moves
		// again.
		tap(screen.myButtons.buttonPause);
		assertTrue(Global.IS_GAME_PAUSED);
		Vector2 at = box.getPosition().cpy();
		render(10);
		assertEquals(at, box.getPosition());

		tap(screen.myButtons.buttonPause);
		assertFalse(Global.IS_GAME_PAUSED);
		render(10);
		assertNotEquals(at, box.getPosition());
	}

	@Test
	void soundButtonFlipsTheSettingAndTheNextStartReadsIt() throws Exception {
		start();
		// Sound is on by default. One tap turns it off in both Global and the preferences, and the
		// next start() reads the stored value.
		assertTrue(Global.IS_SOUND);
		tap(screen.myButtons.buttonSound);
		assertFalse(Global.IS_SOUND);
		assertFalse(MyPrefs.getSound());

		start();
		assertFalse(Global.IS_SOUND);
	}

	@Test
	void escapeOpensTheMenuThatStopsPlayAndCancelClosesIt() throws Exception {
		start();
		render(1);
		Body box = firstBox();
		MyButtons buttons = screen.myButtons;
		// Escape opens the menu on the next frame: the black background and three buttons show,
		// and the world holds still.
		inputProcessor().keyDown(Keys.ESCAPE);
		render(1);
		assertTrue(GeoKiller.bgBlack.isVisible());
		assertTrue(buttons.buttonMoreGamesBackButton.isVisible());
		assertTrue(buttons.buttonExit.isVisible());
		assertTrue(buttons.buttonCancel.isVisible());
		Vector2 at = box.getPosition().cpy();
		render(10);
		assertEquals(at, box.getPosition());

		// Cancel must clear the back flag, hide the background and all three buttons, and let the
		// world move again.
		tap(buttons.buttonCancel);
		render(1);
		assertFalse(Global.IS_BACK_BUTTON_PRESSED);
		assertFalse(GeoKiller.bgBlack.isVisible());
		assertFalse(buttons.buttonMoreGamesBackButton.isVisible());
		assertFalse(buttons.buttonExit.isVisible());
		assertFalse(buttons.buttonCancel.isVisible());
		render(10);
		assertNotEquals(at, box.getPosition());
	}

	@Test
	void exitReleasesTheSharedAssetsAndQuits() throws Exception {
		start();
		// The shared atlas and sounds are swapped for a spy and mocks, so their dispose calls can
		// be verified when Exit is tapped.
		TextureAtlas atlas = spy(GeoKiller.atlasSprites);
		Sound jump = mock(Sound.class), minigun = mock(Sound.class);
		GeoKiller.atlasSprites = atlas;
		GeoKiller.soundJump1 = jump;
		GeoKiller.soundMinigun = minigun;
		inputProcessor().keyDown(Keys.ESCAPE);
		render(1);

		tap(screen.myButtons.buttonExit);
		verify(atlas).dispose();
		verify(jump).dispose();
		verify(minigun).dispose();
		verify(app).exit();
	}

	@Test
	void leaderboardSignsInFirstThenSubmitsTheBestAndOpensTheBoard() throws Exception {
		// The leaderboard is switched on for desktop, and the best score is set to 7 after start()
		// so that 7 is the value submitted.
		Global.IS_LEADERBOARD_DESKTOP = true;
		start();
		Global.BEST_SCORE = 7;
		render(1);
		gameOver();

		// The first tap, while not signed in, only asks to sign in; nothing is submitted and no
		// board opens.
		tap(screen.myButtons.buttonLeaderboard);
		verify(resolver).loginGPGS();
		verify(resolver, never()).submitScoreGPGS(anyInt());
		verify(resolver, never()).getLeaderboardGPGS();

		when(resolver.getSignedInGPGS()).thenReturn(true);
		// Once the resolver reports signed in, a tap submits the best score and opens the board.
		tap(screen.myButtons.buttonLeaderboard);
		verify(resolver).submitScoreGPGS(7);
		verify(resolver).getLeaderboardGPGS();
	}
}
