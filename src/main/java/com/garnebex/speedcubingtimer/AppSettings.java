/*
 * Holds the app's settings in one private SharedPreferences file behind static getters and
 * setters. setContext must run before any other call, because prefs() dereferences the saved
 * context on every read and write. Each getter fetches the preferences again and returns a fixed
 * default when the key was never written. Each setter opens a fresh editor, writes one key and
 * commits it synchronously. edit() is also exposed so callers can group several writes themselves.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class provides the application's preference settings
 */
public class AppSettings
{
	/**
	 * Set the application context.
	 */
	public static void setContext( Context ctx)
	{
		// Stores the context that prefs() uses later; until this runs, appContext is null and
		// every getter and setter fails on it.
		appContext = ctx;
	}
	
	/**
	 * Access the application context.
	 */
	public static Context getContext()
	{
		return( appContext);
	}
	
	/**
	 * Access the preferences
	 */
	private static SharedPreferences prefs()
	{
		// The preferences are looked up on every call instead of being cached; MODE_PRIVATE keeps
		// the file readable only by this app.
		return( appContext.getSharedPreferences( prefsFileName, Context.MODE_PRIVATE));
	}
	
	/**
	 * Access the preferences editor.
	 */
	public static SharedPreferences.Editor edit()
	{
		// Returns a new editor each time, so a caller that batches several puts must commit or
		// apply that same editor itself.
		return( prefs().edit());
	}
	
	/**
	 * Read values
	 */
	public static boolean isDefaultTheme()
	{
		// True both when theme 0 was stored and when no theme was ever saved, because the missing
		// key defaults to 0.
		return( prefs().getInt( themeKey, 0) == 0);
	}
	
	public static int getTheme()
	{
		return( prefs().getInt( themeKey, 0));
	}

	public static int getPrecision()
	{
		return( prefs().getInt( precisionKey, 0));
	}

	public static int getScrambleType4x4()
	{
		return( prefs().getInt(scrambleType4x4Key, 0));
	}

	public static int getFontSize( )
	{
		// The default is 100, not 0, so an unset font size reads as 100.
		return( prefs().getInt( fontSizeKey, 100));
	}

	public static boolean isScrambleOnly()
	{
		return( prefs().getBoolean( scrambleOnlyKey, false));
	}

	public static boolean isEnterTiming()
	{
		return( prefs().getBoolean( enterTimingKey, false));
	}

	public static boolean isInspection()
	{
		// Inspection, inspection warning and the alternate scramble colour all read as enabled
		// until they are explicitly turned off.
		return( prefs().getBoolean( inspectionKey, true));
	}

	public static boolean isInspectionWarning()
	{
		return( prefs().getBoolean( inspectionWarningKey, true));
	}

	public static boolean isAltScrambleColor()
	{
		return( prefs().getBoolean( altScrambleColorKey, true));
	}

	public static boolean isSkipStartTimeDelay()
	{
		return( prefs().getBoolean( skipStartTimeDelayKey, false));
	}

	public static int getCategory()
	{
		// Category defaults to 1, unlike the other integer settings, which default to 0.
		return( prefs().getInt( categoryKey, 1));
	}

	public static String getSolveThisScramble()
	{
		// Returns an empty string, never null, when no scramble was saved.
		return( prefs().getString( solveThisScrambleKey, ""));
	}

	public static long getSessionId( )
	{
		// 0 when no session has been chosen.
		return( prefs().getLong( sessionIdKey, 0L));
	}

	/**
	 * Write values
	 */
	public static void setTheme( int theming)
	{
		// commit writes to disk synchronously and blocks the calling thread until it finishes; its
		// boolean result is ignored here and in every setter below.
		edit().putInt( themeKey, theming).commit();
	}
	
	public static void setPrecision( int precision)
	{
		edit().putInt( precisionKey, precision).commit();
	}

	public static void setScrambleType4x4( int scrambleType)
	{
		edit().putInt( scrambleType4x4Key, scrambleType).commit();
	}

	public static void setFontSize( int fs)
	{
		edit().putInt( fontSizeKey, fs).commit();
	}

	public static void setScrambleOnly( boolean scrambleOnly)
	{
		edit().putBoolean( scrambleOnlyKey, scrambleOnly).commit();
	}

	public static void setEnterTiming( boolean enter)
	{
		edit().putBoolean( enterTimingKey, enter).commit();
	}

	public static void setInspection( boolean inspection)
	{
		edit().putBoolean( inspectionKey, inspection).commit();
	}

	public static void setInspectionWarning( boolean inspectionWarning)
	{
		edit().putBoolean( inspectionWarningKey, inspectionWarning).commit();
	}

	public static void setAltScrambleColor( boolean altColor)
	{
		edit().putBoolean( altScrambleColorKey, altColor).commit();
	}

	public static void setSkipStartTimeDelay( boolean skip)
	{
		edit().putBoolean( skipStartTimeDelayKey, skip).commit();
	}

	public static void setCategory( int category)
	{
		edit().putInt( categoryKey, category).commit();
	}

	public static void setSolveThisScramble( String scramble)
	{
		edit().putString( solveThisScrambleKey, scramble).commit();
	}

	public static void setSessionId( long sid)
	{
		edit().putLong( sessionIdKey, sid).commit();
	}

	/**
	 * The unique name of the preferences file.
	 */
	private static String prefsFileName = "SCTPref";
	
	/**
	 * Preference keys
	 */
	private static String categoryKey = "category";
	/**
	 * These strings are the names already stored in the preferences file; renaming one makes
	 * earlier saved values invisible, and the getter then falls back to its default.
	 */
	private static String themeKey = "theme";
	private static String precisionKey = "precision";
	private static String scrambleType4x4Key = "scrambleType4x4";
	private static String fontSizeKey = "fontSize";
	private static String scrambleOnlyKey = "generateScrambleOnly";
	private static String enterTimingKey = "enterTiming";
	private static String inspectionKey = "inspection";
	private static String inspectionWarningKey = "inspectionWarning";
	private static String altScrambleColorKey = "enableAltScrambleColor";
	private static String skipStartTimeDelayKey = "skipStartTimeDelay";
	private static String solveThisScrambleKey = "solveThisScramble";
	private static String solverKey = "solver";
	private static String passwordKey = "password";
	private static String challengeDateKey = "latestChallengeDate";
	/**
	 * The stored key text is "sectionId"; getSessionId and setSessionId both use this field, so
	 * changing the text would make a saved id read back as 0.
	 */
	private static String sessionIdKey = "sectionId";

	/**
	 * Saved reference to the application context.
	 */
	private static Context appContext;
}
