/*
 * Runs the main play screen. show() takes already-loaded assets and saved preferences, then builds
 * a game stage with a background, ground, ceiling and player sharing stage.world, plus a separate
 * UI stage of buttons. Each render() draws and advances the game stage and draws the UI. It then
 * draws text through a font batch on its own large camera, placing each string by a world-space
 * offset. Most game state lives in static Global flags shared with other classes; render() reads
 * them to choose among the playing, paused, game-over and back-button views, and to drive ads, the
 * rate prompt and best-score saving. hide() disposes the UI stage and font batch that show()
 * creates.
 */
package com.zenvavia.geokiller;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenvavia.geokiller.actors.GunActor;
import com.zenvavia.geokiller.actors.Platform;
import com.zenvavia.geokiller.actors.TouchMSGActor;
import com.zenvavia.geokiller.screen.AbstractionScreen;
import com.zenvavia.geokiller.util.GameUtil;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyButtons;
import com.zenvavia.geokiller.util.MyPrefs;
import com.zenvavia.geokiller.util.PPImage;
import com.zenvavia.geokiller.util.Util;

public class GeoKiller extends AbstractionScreen {

	public static TextureAtlas atlasSprites;
	public static PPImage bgBlack;
	private Sprite spriteTouchOn;
	private Sprite spriteTouchOff;

	private GameStage stage;
	private Batch batch;
	private BitmapFont fontScore;
	private BitmapFont fontScoreGameOver;
	private BitmapFont font;
	private BitmapFont fontGameOver;
	private BitmapFont fontTouchMSG;
	private OrthographicCamera fontCamera;
	public static Sound soundMinigun;
	public static Sound soundJump1;
	private Stage stageUI;
	private SpriteBatch batchFont;
	private float tempFontY;
	private float tempFontX;
	private float fontRateH;
	private float fontRateW;
	/**
	 * Direction flags for the boss label's vertical bob; only one is true at a time, and motion
	 * starts upward.
	 */
	private boolean up = true;
	private boolean down;
	/**
	 * Current turning points for the boss label's Y offset; each is re-rolled whenever the label
	 * turns at the other bound, so the bob height varies.
	 */
	private int max_UP = -1;
	private int min_DOWN = -4;
	/**
	 * Seconds the rate message stays visible in each blink cycle; timerRate counts it down in
	 * render().
	 */
	public float timerRateMax = 1f;
	public float timerRate = timerRateMax;
	
	// buttons
	public MyButtons myButtons;

	public GeoKiller(MyGame game) {
		super(game);
		this.stage = new GameStage();

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The game stage is drawn before act(), so each frame shows actor state from the previous
		// update.
		stage.draw();
		stage.act(delta);

		// UI
		stageUI.draw();

		// show touch in msg
		if (Global.timerTouchMSG < 100) {
			Global.timerTouchMSG = 1000;
		} else {
			Global.timerTouchMSG = (float) (Global.timerTouchMSG - delta / 1.1);
		}

		// fonts
		batchFont.begin();

		// show FPS
		if (Global.IS_SHOW_FPS) {
			tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
					fontRateW, 3);
			tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
					fontRateH, 5);

			font.draw(batchFont, "FPS:" + Gdx.graphics.getFramesPerSecond(),
					tempFontX, tempFontY);
		}
		//
		// enemy boss
		if (Global.ENEMY_BOSS_DST >= 2 && Global.IS_GAME_OVER == false
				&& Global.IS_BACK_BUTTON_PRESSED == false && !Global.IS_RATE) {
			
			// up and down movement
			if (Global.ENEMY_BOSS_DST_Y >= max_UP) {
				down = true;
				up = false;
				
				// change min_DOWN value
				min_DOWN = Util.generateRandomNumber(-4, -3);
			} else if (Global.ENEMY_BOSS_DST_Y < min_DOWN) {
				up = true;
				down = false;
				
				// change max_UP value
				max_UP = Util.generateRandomNumber(-2, -1);
			}
			if (down) {
				Global.ENEMY_BOSS_DST_Y -= delta / 3f;
			} else if (up) {
				Global.ENEMY_BOSS_DST_Y += delta / 3f;
			}

			tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
					fontRateW, Global.ENEMY_BOSS_DST_X);
			tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
					fontRateH, Global.ENEMY_BOSS_DST_Y);

			font.draw(batchFont, "Boss: " + Global.ENEMY_BOSS_DST + "m",
					tempFontX, tempFontY);
		}

		// show banner ads
		if ((Global.IS_GAME_OVER || Global.IS_GAME_PAUSED || Global.IS_BACK_BUTTON_PRESSED)
				&& Global.IS_SHOWING_ADS == false
				&& GameUtil.isADS(Gdx.app.getType())) {
			game.actionResolver.showAds(true);
			Global.IS_SHOWING_ADS = true;
		} else {
			if ((!Global.IS_GAME_OVER && !Global.IS_GAME_PAUSED && !Global.IS_BACK_BUTTON_PRESSED)
					&& (Global.IS_SHOWING_ADS && GameUtil
							.isADS(Gdx.app.getType()))) {
				game.actionResolver.showAds(false);
				Global.IS_SHOWING_ADS = false;
			}
		}

		// ------------------------
		// chartboost stuff
		// -------------------------
		
		// show Rate Touch message
		if(Global.IS_GAME_OVER && !Global.IS_BACK_BUTTON_PRESSED){
			if(timerRate > 0){
				if (Gdx.app.getType() == Application.ApplicationType.Android){
					tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
							fontRateW, 4.5f);
					tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
							fontRateH, -1.8f);
			
					fontTouchMSG.draw(batchFont, "Please Rate me!!!", tempFontX, tempFontY);
				}
			}else if(timerRate < -0.5){
				timerRate = timerRateMax;
			}
			timerRate -= delta; 
		}
		
		if(Global.IS_GAME_OVER && !Global.IS_BACK_BUTTON_PRESSED){
			// This timer delays the game-over view. It counts down by delta and is refilled from
			// timerShowGameOverButtonsMax during play, so every new game gets the same delay.
			if (Global.timerShowGameOverButtons < 0) {
				
				// After the first save, BEST_SCORE equals SCORE, so the preference is written once
				// per new record rather than on every frame.
				if(Global.SCORE > Global.BEST_SCORE){
					Global.BEST_SCORE = Global.SCORE;
					MyPrefs.setScore(Global.BEST_SCORE);
				}
				
				myButtons.showGameOverButtons(true);
				
				tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
						fontRateW, -3.5f);
				tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
						fontRateH, 3f);

				fontGameOver.draw(batchFont, "GAME OVER", tempFontX, tempFontY);
				
				// score
				tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
						fontRateW, -3.2f);
				tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
						fontRateH, 1f);

				fontScoreGameOver.draw(batchFont, "SCORE: " + Global.SCORE,
						tempFontX, tempFontY);
				
				// best score
				tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
						fontRateW, -2.5f);
				tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
						fontRateH, -0.5f);

				fontScoreGameOver.draw(batchFont, "BEST: " + Global.BEST_SCORE,
						tempFontX, tempFontY);
				
				
			} else {
				Global.timerShowGameOverButtons -= delta;
			}
			
			// show Rate popup
			if(Global.RATE_COUNTDOWN == 0 && Global.IS_RATE_POPUP){
				Global.IS_RATE = true;
				Global.RATE_COUNTDOWN = 2;
			}
		} else if (Global.IS_GAME_STARTED && !Global.IS_GAME_PAUSED
				&& !Global.IS_BACK_BUTTON_PRESSED) {
			Global.timerShowGameOverButtons = Global.timerShowGameOverButtonsMax;

			// activate play UI and clean Game Over UI
			myButtons.showGameOverButtons(false);

			// score
			tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
					fontRateW, -5.5f);
			tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
					fontRateH, 3.5f);
			fontScore.draw(batchFont, "SCORE: " + Global.SCORE, tempFontX,
					tempFontY);
			
			// score best
			tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
					fontRateW, 3.0f);
			tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
					fontRateH, 3.5f);
			fontScore.draw(batchFont, "BEST: " + Global.BEST_SCORE, tempFontX,
					tempFontY);

		} else if (Global.IS_GAME_PAUSED && !Global.IS_BACK_BUTTON_PRESSED) {
			
			
			tempFontX = Util.calculateXtoBox2d(stage.camera, fontCamera,
					fontRateW, -3.5f);
			tempFontY = Util.calculateYtoBox2d(stage.camera, fontCamera,
					fontRateH, .5f);

			fontGameOver.draw(batchFont, "GAME PAUSED", tempFontX, tempFontY);

		}

		// pause screen
		if (Global.IS_BACK_BUTTON_PRESSED) {
			bgBlack.setVisible(Global.IS_BACK_BUTTON_PRESSED);
			myButtons.buttonMoreGamesBackButton
					.setVisible(Global.IS_BACK_BUTTON_PRESSED);
			myButtons.buttonExit.setVisible(Global.IS_BACK_BUTTON_PRESSED);
			myButtons.buttonCancel.setVisible(Global.IS_BACK_BUTTON_PRESSED);
		} else if (bgBlack.isVisible() && !Global.IS_RATE) {
			bgBlack.setVisible(Global.IS_BACK_BUTTON_PRESSED);
			myButtons.buttonMoreGamesBackButton
					.setVisible(Global.IS_BACK_BUTTON_PRESSED);
			myButtons.buttonExit
					.setVisible(Global.IS_BACK_BUTTON_PRESSED);
			myButtons.buttonCancel
					.setVisible(Global.IS_BACK_BUTTON_PRESSED);
		} else if(Global.IS_RATE){
			game.actionResolver.showChartBoostInterstitial();
			Global.IS_RATE = false;
		}

		batchFont.end();
	}

	@Override
	public void show() {

		// load interstitial
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			game.actionResolver.loadInterstital();
		}

		// init game
		Global.IS_BACK_BUTTON_PRESSED = false;
		Global.IS_GAME_PAUSED = false;
		Global.IS_GAME_OVER = false;
		Global.IS_START_GAME = true;
		Global.SCORE = 0;

		// assets
		getAssets();
		getUserData();

		// stage UI
		stageUI = new Stage(new StretchViewport(MyGame.TARGET_WIDTH,
				MyGame.TARGET_HEIGHT));
		// stageUI is added ahead of this screen, so UI buttons see each input event first and the
		// screen's own handler only gets events the UI does not handle.
		InputMultiplexer inputM = new InputMultiplexer();
		inputM.addProcessor(stageUI);
		inputM.addProcessor(this);
		Gdx.input.setInputProcessor(inputM);
		stageUI.addActor(new TouchMSGActor());

		// fontCamera
		fontCamera = new OrthographicCamera(20000f, 12000f);
		fontCamera.update();
		fontRateW = fontCamera.viewportWidth / stage.camera.viewportWidth;
		fontRateH = fontCamera.viewportHeight / stage.camera.viewportHeight;

		// fonts
		batchFont = new SpriteBatch();
		batchFont.setProjectionMatrix(fontCamera.combined);

		// create elements
		// background
		PPImage bg = new PPImage(atlasSprites.findRegion("bar"));
		bg.setColor(6f / 255, 52f / 255, 110f / 255, 1);

		bg.setSize(stage.getWidth(), stage.getHeight());
		bg.setPosition(-20f, -20f);
		stage.addActor(bg);

		// ground
		Platform ground = new Platform(stage.world);
		ground.createGround();
		stage.addActor(ground);

		// ceiling
		Platform ceiling = new Platform(stage.world);
		ceiling.createCeiling();
		stage.addActor(ceiling);

		// create player
		GunActor gunActor = new GunActor(stage.world);
		gunActor.setBodyUserData(gunActor);
		stage.addActor(gunActor);

		// ------------------------
		// UI elements
		// ------------------------
		myButtons = new MyButtons(atlasSprites, game);

		// show buttons UI
		stageUI.addActor(myButtons.buttonPause(50f, 25f, 390.0f));
		stageUI.addActor(myButtons.buttonSound(50f, 25f, 305.0f));
		myButtons.buttonPause.setColor(1f, 1f, 1f, 0.5f);
		myButtons.buttonSound.setColor(1f, 1f, 1f, 0.5f);
		stageUI.addActor(myButtons.buttonPlay(150f, 70f, 50.0f, 60f));
		myButtons.buttonPlay.setColor(1f, 1f, 1f, 0.8f);
		// Optional buttons are added only where GameUtil allows them for the current application
		// type.
		if (GameUtil.isLeaderboard(Gdx.app.getType())) {
			stageUI.addActor(myButtons.buttonLeaderBoard(120f, 60f, 335.0f,
					60f));
			myButtons.buttonLeaderboard.setColor(1f, 1f, 1f, 0.8f);
		}
		if (GameUtil.isRate(Gdx.app.getType())) {
			myButtons.buttonRate = myButtons.buttonRate(120f, 60f, 600.0f, 60f);
			stageUI.addActor(myButtons.buttonRate);
			myButtons.buttonRate.setColor(1f, 1f, 1f, 0.8f);
		}
		if (GameUtil.isMOREGAMES(Gdx.app.getType())) {
			stageUI.addActor(myButtons.buttonMoreGames(160f, 70f, 565.0f,
					250.0f));
			myButtons.buttonMoreGames.setColor(1f, 1f, 1f, 0.8f);
		}

		// hide game over UI
		myButtons.showGameOverButtons(false);

		// show pause UI
		bgBlack = new PPImage(atlasSprites.findRegion("bg"));
		bgBlack.setVisible(false);
		bgBlack.setWidth(MyGame.TARGET_WIDTH);
		bgBlack.setHeight(MyGame.TARGET_HEIGHT);
		stageUI.addActor(bgBlack);

		// show pause buttons UI
		stageUI.addActor(myButtons.buttonMoreGamesBackButton(300f, 150f, 200f,
				200f));
		myButtons.buttonMoreGamesBackButton.setColor(1f, 1f, 1f, 0.8f);
		myButtons.buttonMoreGamesBackButton.setVisible(false);

		stageUI.addActor(myButtons.buttonExit(120f, 70f, 150f, 60f));
		myButtons.buttonExit.setColor(1f, 1f, 1f, 0.8f);
		myButtons.buttonExit.setVisible(false);

		myButtons.buttonCancel = myButtons.buttonCancel(150f, 70f, 500f, 60f);
		stageUI.addActor(myButtons.buttonCancel);
		myButtons.buttonCancel.setColor(1f, 1f, 1f, 0.8f);
		myButtons.buttonCancel.setVisible(false);
		
		// show rate popup
		if (GameUtil.isRate(Gdx.app.getType())) {
			// buttonCancel and buttonRate are called again here with other sizes and positions,
			// and the results go into separate fields for the rate popup, hidden at first.
			myButtons.buttonCancelRate = myButtons.buttonCancel(140f, 100f, 330f, 300.0f);
			myButtons.buttonCancelRate.setColor(1f, 1f, 1f, 0.6f);
			myButtons.buttonCancelRate.setVisible(false);
			stageUI.addActor(myButtons.buttonCancelRate);
			
			myButtons.buttonRateBig = myButtons.buttonRate(350f, 300f, 220f, 20.0f);
			myButtons.buttonRateBig.setColor(1f, 1f, 1f, 0.8f);
			myButtons.buttonRateBig.setVisible(false);
			stageUI.addActor(myButtons.buttonRateBig);
		}

		// ------------------------
		// End UI elements
		// ------------------------
	}

	// --------------------
	// methods
	// --------------------

	private void getUserData() {
		// sound state
		Global.IS_SOUND = MyPrefs.getSound();

		// score data
		Global.BEST_SCORE = MyPrefs.getScore();
		
		// show rate countdown - 2 times
		Global.RATE_COUNTDOWN = 2;
		// IS_RATE is cleared on every show(), so a request left over from an earlier visit does
		// not trigger an interstitial at once.
		Global.IS_RATE = false;
		
		// show rate popup
		Global.IS_RATE_POPUP = MyPrefs.getIsRate();
		
	}

	@Override
	public void hide() {
		// Releases only the UI stage and font batch that show() rebuilds on each visit; the game
		// stage and the manager-owned assets are kept.
		stageUI.dispose();
		batchFont.dispose();
	}

	private void getAssets() {

		// load assets
		atlasSprites = game.manager.get("data/atlas_geokiller.txt");

		// sound
		soundMinigun = game.manager.get("data/minigun.ogg");
		soundMinigun.setVolume(1, 3f);

		// sound
		soundJump1 = game.manager.get("data/jump.ogg", Sound.class);

		// fonts
		font = game.manager.get("data/fonts/sans/sans.fnt", BitmapFont.class);
		// AssetManager.get returns the shared loaded instance, so the scale and colour set on each
		// font here affect every other user of that font. The linear filter smooths the enlarged
		// glyphs.
		font.getData().setScale(2.5f);
		font.getRegion()
				.getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		fontScore = game.manager.get("data/fonts/sans/sans3.fnt",
				BitmapFont.class);
		fontScore.setColor(new Color(1, 1, 1, 0.3f));
		fontScore.getData().setScale(4f);

		fontGameOver = game.manager.get("data/fonts/sans/sans2.fnt",
				BitmapFont.class);
		fontGameOver.setColor(new Color(1, 1, 1, 0.8f));
		fontGameOver.getData().setScale(5f);

		fontScoreGameOver = game.manager.get("data/fonts/sans/sans4.fnt",
				BitmapFont.class);
		fontScoreGameOver.setColor(new Color(1, 1, 1, 0.6f));
		fontScoreGameOver.getData().setScale(4f);
		
		fontTouchMSG = game.manager.get("data/fonts/sans/sans5.fnt",
				BitmapFont.class);
		fontTouchMSG.setColor(new Color(1, 1, 1, 0.45f));
		fontTouchMSG.getData().setScale(2.2f);
	}

}
