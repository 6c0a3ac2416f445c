/*
 * Wraps one named libGDX Preferences store with typed getters and setters for sound, music, best
 * score, level, score, mode, first-run, leaderboard and rating settings. Every setter writes and
 * flushes at once, and every getter gives a default when its key is missing. The store is opened
 * through Gdx.app when the class is first loaded, so the class must not be touched before the
 * application is running.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyPrefs {

	/**
	 * Store name; changing it points at a different store, and values saved under the old name are
	 * no longer read.
	 */
	private static final String PREFS_NAME = "pp10SShooting";
	private static final String MUSIC ="music";
	private static final String SOUND ="sound";
	private static final String BEST = "bestscore";
    /**
     * Used as a single key as it stands, so only one level value is kept.
     */
    private static final String LEVEL = "level_";
    private static final String SCORE_GGS = "SCORE_GGS";
	private static final String MODE = "mode";
	private static final String FRESH_INSTALL = "fresh_install";
	private static final String LEADERBOARD = "leaderboard";
    private static final String IS_RATE = "rate";
    private static final String RATE_COUNTDOWN = "RATE_COUNTDOWN";

	public static Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);


	public static void setMusic(boolean _isMusic){
		prefs.putBoolean(MUSIC, _isMusic);
		prefs.flush();
	}
	
	public static boolean getMusic(){
        return prefs.getBoolean(MUSIC, true);
    }

    public static void setSound(boolean _isSound){
		prefs.putBoolean(SOUND, _isSound);
		prefs.flush();
	}

    public static boolean getSound(){
        return prefs.getBoolean(SOUND, true);
    }

	 
	 /**
	  * Keeps only a higher score: an equal or lower value is ignored and nothing is flushed.
	  */
	 public static void setBestScore(int _record){
		 if(_record > getBestScore()){
			 prefs.putInteger(BEST, _record);
			 prefs.flush();
		 }
	 }
	 
	public static int getBestScore(){
	        return prefs.getInteger(BEST, 0);
    }

    public static void setLevel(int _level){
        prefs.putInteger(LEVEL, _level);
        prefs.flush();
    }

    public static int getLevel(){
        // Defaults to level 1 when nothing is stored.
        return prefs.getInteger(LEVEL, 1);
    }

    public static void setScore(int _score){
        prefs.putInteger(SCORE_GGS, _score);
        prefs.flush();
    }

    public static int getScore(){
        return prefs.getInteger(SCORE_GGS, 0);
    }

    public static void setMode(String _mode){
		prefs.putString(MODE, _mode);
		prefs.flush();
	}

    public static String getMode(){
        return prefs.getString(MODE, "Normal Mode");
    }

    public static void setFreshInstall(boolean _freshInstall){
		prefs.putBoolean(FRESH_INSTALL, _freshInstall);
		prefs.flush();
	}

    public static boolean getFreshInstall(){
        // Reads true until setFreshInstall(false) is called, which MyButtons.buttonInfoMSG does
        // the first time it runs.
        return prefs.getBoolean(FRESH_INSTALL, true);
    }


	public static void setIsLeaderBoardActive(boolean _leaderboard){
		prefs.putBoolean(LEADERBOARD, _leaderboard);
		prefs.flush();
	}

    public static boolean getIsLeaederBoardActive(){
        // Defaults to false until the leaderboard button is first released.
        return prefs.getBoolean(LEADERBOARD, false);
    }

	public static void setIsRate(boolean _isRate){
		prefs.putBoolean(IS_RATE, _isRate);
		prefs.flush();
	}

	public static boolean getIsRate(){
		// Defaults to true when nothing is stored.
		return prefs.getBoolean(IS_RATE, true);
	}

	public static void setRateCountdown(int _countdown){
		prefs.putInteger(RATE_COUNTDOWN, _countdown);
		prefs.flush();
	}

	public static int getRateCountdown(){
		// Defaults to 2 when nothing is stored; the cancel handler in MyButtons writes 7 when the
		// live countdown is 2 or less.
		return prefs.getInteger(RATE_COUNTDOWN, 2);
	}

}
