/*
 * Holds the game's mutable static state, read and written from anywhere without an instance. It
 * covers game phase flags, boss and enemy counts, score and best score, countdowns and timers for
 * game-over buttons, ads and rating. It also holds sound and FPS switches, the gun's current angle
 * and position, per-platform feature switches read by GameUtil, and boss timing and distance
 * values.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.math.Vector2;

public class Global {

	public static boolean IS_BOSS_ALIVE;

	public static boolean IS_START_GAME = true;

	public static boolean IS_GAME_PAUSED = false;
	
	public static boolean IS_GAME_STARTED = false;

	public static boolean IS_GAME_OVER = false;

	public static int QTD_ENEMIES_ALIVE = 0;

	public static int BEST_SCORE = 0;

	public static int SCORE = 0;

	public static float timerTouchMSG = 10000;

	public static float timerShowGameOverButtonsMax = 1.5f;

	/**
	 * Static initialisers run in textual order, so the max must stay declared above; the qualified
	 * forward reference would otherwise compile and copy 0 instead of 1.5.
	 */
	public static float timerShowGameOverButtons = Global.timerShowGameOverButtonsMax;

	public static int RATE_COUNTDOWN = 0;

	public static boolean IS_BACK_BUTTON_PRESSED = false;

	public static boolean IS_SHOWING_ADS = false;

	public static int COUNTDOWN_FULL_ADS_MAX = 1;

	/**
	 * Starts equal to the max, 1; moving this above COUNTDOWN_FULL_ADS_MAX would be an illegal
	 * unqualified forward reference.
	 */
	public static int COUNTDOWN_FULL_ADS = COUNTDOWN_FULL_ADS_MAX;

	public static boolean IS_RATE_POPUP = false;

	public static boolean IS_RATE = false;

	public static boolean IS_SHOW_FPS = false;

	public static boolean IS_SOUND = true;

	public static float GUN_CURRENT_ANGLE;
	/**
	 * Null until assigned, while GUN_CURRENT_ANGLE starts at 0.
	 */
	public static Vector2 GUN_CURRENT_POSITION;

	/**
	 * Per-platform switches read by GameUtil; in each of the four groups only the Android flag
	 * starts true.
	 */
	public static boolean IS_ADS_ANDROID = true;
	public static boolean IS_ADS_IOS = false;
	public static boolean IS_ADS_HTML5 = false;
	public static boolean IS_ADS_DESKTOP = false;

	public static boolean IS_LEADERBOARD_ANDROID = true;
	public static boolean IS_LEADERBOARD_IOS = false;
	public static boolean IS_LEADERBOARD_HTML5 = false;
	public static boolean IS_LEADERBOARD_DESKTOP = false;

	public static boolean IS_RATE_ANDROID = true;
	public static boolean IS_RATE_IOS = false;
	public static boolean IS_RATE_HTML5 = false;
	public static boolean IS_RATE_DESKTOP = false;

	public static boolean IS_MOREGAMES_ANDROID = true;
	public static boolean IS_MOREGAMES_IOS = false;
	public static boolean IS_MOREGAMES_HTML5 = false;
	public static boolean IS_MOREGAMES_DESKTOP = false;

	public static float ENEMY_BOSS_TIMER = 1;
	public static int ENEMY_BOSS_DST = 150;
	
	public static float ENEMY_BOSS_DST_X = 6.5f;
	public static float ENEMY_BOSS_DST_Y = -2f;
}
