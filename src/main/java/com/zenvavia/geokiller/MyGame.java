/*
 * Top-level game object that holds the asset managers screens load from, the 800 by 480 target
 * size used for UI viewports, and an optional ActionResolver for ads. create() starts the game on
 * the loading screen.
 */
package com.zenvavia.geokiller;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvavia.geokiller.screen.LoadingScreenSimplified;
import com.zenvavia.geokiller.util.ActionResolver;

public class MyGame extends Game {

	SpriteBatch batch;
	Texture img;
	public AssetManager manager = new AssetManager();
	public AssetManager managerFileHandle = new AssetManager(
			new InternalFileHandleResolver());
	
	public static final float TARGET_WIDTH = 800f;
	public static final float TARGET_HEIGHT = 480f;

	// also for Ads interface
	public ActionResolver actionResolver;

	// empty constructor
	public MyGame() {

	}

	// constructor for ADS
	public MyGame(ActionResolver actionResolver) {
		// Launchers that support ads pass their resolver here; with the empty constructor,
		// actionResolver stays null.
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		setScreen(new LoadingScreenSimplified(this));

	}

}
