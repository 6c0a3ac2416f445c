/*
 * Checks the calls the game makes to the mocked ActionResolver and Gdx.net: when the banner is
 * shown and hidden, when the rate countdown brings an interstitial, and that store links and
 * interstitial loading happen only on Android.
 */
package com.zenvavia.geokiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyButtons;
import org.junit.jupiter.api.Test;

class ServicesTest extends GameTestSupport {

	/**
	 * Mockito counts every call since start(), so the numbers given are running totals.
	 */
	private void verifyAds(int shown, int hidden) {
		verify(resolver, times(shown)).showAds(true);
		verify(resolver, times(hidden)).showAds(false);
	}

	@Test
	void bannerShowsWhilePlayStopsAndTheRateInterstitialComesWhenTheCountdownRunsOut() throws Exception {
		Global.IS_ADS_DESKTOP = true;
		Global.IS_RATE_DESKTOP = true;
		start();
		render(1);
		// No banner during play. Game over, pause and the Back menu each show it, and each return
		// to play hides it, so the totals rise in turn.
		verifyAds(0, 0);
		gameOver();
		verifyAds(1, 0);

		tap(screen.myButtons.buttonPlay);
		render(10);
		verifyAds(1, 1);
		tap(screen.myButtons.buttonPause);
		render(10);
		verifyAds(2, 1);
		tap(screen.myButtons.buttonPause);
		render(10);
		verifyAds(2, 2);
		inputProcessor().keyDown(Keys.ESCAPE);
		render(10);
		verifyAds(3, 2);
		tap(screen.myButtons.buttonCancel);
		render(10);
		verifyAds(3, 3);

		// Each Play with rating on lowers the countdown. When it reaches 0, the next game over
		// shows the interstitial and leaves IS_RATE false.
		assertEquals(1, Global.RATE_COUNTDOWN);
		gameOver();
		verify(resolver, never()).showChartBoostInterstitial();
		tap(screen.myButtons.buttonPlay);
		render(10);
		assertEquals(0, Global.RATE_COUNTDOWN);
		gameOver();
		verify(resolver).showChartBoostInterstitial();
		assertFalse(Global.IS_RATE);
	}

	@Test
	void storeLinksAndInterstitialsOnlyOnAndroid() throws Exception {
		Global.IS_RATE_DESKTOP = true;
		Global.IS_MOREGAMES_DESKTOP = true;
		for (ApplicationType type : new ApplicationType[] {ApplicationType.Desktop, ApplicationType.Android}) {
			boolean android = type == ApplicationType.Android;
			// The spied application reports the platform under test, and a fresh mocked Net
			// records the links opened.
			doReturn(type).when(app).getType();
			Net net = mock(Net.class);
			Gdx.net = net;
			start();
			// The interstitial is loaded at start only on Android; Play after the round loads it a
			// second time.
			verify(resolver, times(android ? 1 : 0)).loadInterstital();
			render(1);
			gameOver();
			MyButtons buttons = screen.myButtons;
			tap(buttons.buttonRate);
			tap(buttons.buttonMoreGames);
			inputProcessor().keyDown(Keys.ESCAPE);
			render(1);
			tap(buttons.buttonMoreGamesBackButton);
			tap(buttons.buttonCancel);
			render(1);
			tap(buttons.buttonPlay);
			if (android) {
				// On Android, Rate opens the store page once. More Games and the Back menu's
				// more-games button each open the developer page, two calls in all.
				verify(net).openURI("https://play.google.com/store/apps/details?id=com.example.app");
				verify(net, times(2)).openURI("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
				verify(resolver, times(2)).loadInterstital();
			} else {
				verify(net, never()).openURI(anyString());
				verify(resolver, never()).loadInterstital();
			}
		}
	}
}
