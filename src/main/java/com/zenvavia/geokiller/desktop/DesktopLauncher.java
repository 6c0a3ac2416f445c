package com.zenvavia.geokiller.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zenvavia.geokiller.Constants;
import com.zenvavia.geokiller.MyGame;

/**
 * Desktop start: one window of the game's 800 x 480 size, with the stand-in for the platform
 * services.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("GeoKiller");
		config.setWindowedMode(Constants.APP_WIDTH, Constants.APP_HEIGHT);
		// GameStage steps the world 1/60 s per frame, so the frame rate sets the game's speed.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MyGame(new ActionResolverDesktop()), config);
	}
}
