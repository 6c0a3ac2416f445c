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
		// One frame for each of GameStage's fixed 1/60 s physics steps.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MyGame(new ActionResolverDesktop()), config);
	}
}
