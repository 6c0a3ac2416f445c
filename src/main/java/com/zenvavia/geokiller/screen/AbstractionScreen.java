package com.zenvavia.geokiller.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.zenvavia.geokiller.MyGame;
import com.zenvavia.geokiller.util.Global;

/**
 * Base of the game's screens. It keeps the game, so screens reach its asset manager and platform
 * services, and turns the Back or Escape key into Global.IS_BACK_BUTTON_PRESSED once a screen adds
 * itself as an input processor.
 */
public abstract class AbstractionScreen extends InputAdapter implements Screen {

	protected MyGame game;

	public AbstractionScreen(MyGame game) {
		this.game = game;
		// Android hands the Back key to the screen instead of closing the app.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			Global.IS_BACK_BUTTON_PRESSED = true;
			return true;
		}
		return false;
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
