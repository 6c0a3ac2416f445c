/*
 * Answers whether a feature is switched on for the running platform. Each method maps the libGDX
 * application type to one Global flag for ads, leaderboards, rating or more games. Any other type
 * gets false. The flags are mutable statics, so each answer reflects their values at call time.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.Application;

public class GameUtil {

	public static boolean isADS(Application.ApplicationType Type) {
		// Android, iOS, WebGL and Desktop map to the _ANDROID, _IOS, _HTML5 and _DESKTOP flags;
		// WebGL is the type that reads the HTML5 flag.
		if (Type == Application.ApplicationType.Android) {
			return Global.IS_ADS_ANDROID;
		} else if (Type == Application.ApplicationType.iOS) {
			return Global.IS_ADS_IOS;
		} else if (Type == Application.ApplicationType.WebGL) {
			return Global.IS_ADS_HTML5;
		} else if (Type == Application.ApplicationType.Desktop) {
			return Global.IS_ADS_DESKTOP;
		} else {
			return false;
		}
	}

	public static boolean isLeaderboard(Application.ApplicationType Type) {
		if (Type == Application.ApplicationType.Android) {
			return Global.IS_LEADERBOARD_ANDROID;
		} else if (Type == Application.ApplicationType.iOS) {
			return Global.IS_LEADERBOARD_IOS;
		} else if (Type == Application.ApplicationType.WebGL) {
			return Global.IS_LEADERBOARD_HTML5;
		} else if (Type == Application.ApplicationType.Desktop) {
			return Global.IS_LEADERBOARD_DESKTOP;
		} else {
			return false;
		}
	}

	public static boolean isRate(Application.ApplicationType Type) {
		if (Type == Application.ApplicationType.Android) {
			return Global.IS_RATE_ANDROID;
		} else if (Type == Application.ApplicationType.iOS) {
			return Global.IS_RATE_IOS;
		} else if (Type == Application.ApplicationType.WebGL) {
			return Global.IS_RATE_HTML5;
		} else if (Type == Application.ApplicationType.Desktop) {
			return Global.IS_RATE_DESKTOP;
		} else {
			return false;
		}
	}

	public static boolean isMOREGAMES(Application.ApplicationType Type) {
		if (Type == Application.ApplicationType.Android) {
			return Global.IS_MOREGAMES_ANDROID;
		} else if (Type == Application.ApplicationType.iOS) {
			return Global.IS_MOREGAMES_IOS;
		} else if (Type == Application.ApplicationType.WebGL) {
			return Global.IS_MOREGAMES_HTML5;
		} else if (Type == Application.ApplicationType.Desktop) {
			return Global.IS_MOREGAMES_DESKTOP;
		} else {
			return false;
		}
	}

}
