package com.zenvavia.geokiller.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zenvavia.geokiller.GeoKiller;
import com.zenvavia.geokiller.MyGame;

/**
 * First screen. It queues every asset GeoKiller reads on the game's manager and hands over to
 * GeoKiller once they are loaded.
 */
public class LoadingScreenSimplified extends AbstractionScreen {

	public LoadingScreenSimplified(MyGame game) {
		super(game);
		game.manager.load("data/atlas_geokiller.txt", TextureAtlas.class);
		game.manager.load("data/minigun.ogg", Sound.class);
		game.manager.load("data/jump.ogg", Sound.class);
		game.manager.load("data/fonts/sans/sans.fnt", BitmapFont.class);
		for (int i = 2; i <= 5; i++) {
			game.manager.load("data/fonts/sans/sans" + i + ".fnt", BitmapFont.class);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (game.manager.update()) {
			game.setScreen(new GeoKiller(game));
		}
	}
}
