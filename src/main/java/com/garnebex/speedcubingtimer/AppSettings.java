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
		// Must be called before any getter or setter. prefs() dereferences appContext and throws
		// while it is null.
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
		// Fetched on every call from the private file "SCTPref". Renaming the file or any key
		// below loses stored values.
		SharedPreferences settings = appContext.getSharedPreferences( prefsFileName, Context.MODE_PRIVATE);
		return( settings);
	}
	
	/**
	 * Access the preferences editor.
	 */
	public static SharedPreferences.Editor edit2()
	{
		// Every setter opens its own editor. commit() writes synchronously, and its result is
		// ignored.
		return( prefs().edit());
	}
	
	/**
	 * Read values
	 */
	public static boolean isDefaultTheme()
	{
		// An unset theme reads as 0 and so counts as the default.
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
		// Defaults to 100 when never set.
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
		// Inspection, its warning and the alternate scramble colour all default to on.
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
		// Defaults to 1, not 0.
		return( prefs().getInt( categoryKey, 1));
	}

	public static String getSolveThisScramble()
	{
		// Empty string when no scramble is stored.
		return( prefs().getString( solveThisScrambleKey, ""));
	}

	public static long getSectionId( )
	{
		// 0 when no section has been chosen.
		return( prefs().getLong( sectionIdKey, 0L));
	}

	/**
	 * Write values
	 */
	public static void setTheme( int theming)
	{
		edit2().putInt( themeKey, theming).commit();
	}
	
	public static void setPrecision( int precision)
	{
		edit2().putInt( precisionKey, precision).commit();
	}

	public static void setScrambleType4x4( int scrambleType)
	{
		edit2().putInt( scrambleType4x4Key, scrambleType).commit();
	}

	public static void setFontSize( int fs)
	{
		edit2().putInt( fontSizeKey, fs).commit();
	}

	public static void setScrambleOnly( boolean scrambleOnly)
	{
		edit2().putBoolean( scrambleOnlyKey, scrambleOnly).commit();
	}

	public static void setEnterTiming( boolean enter)
	{
		edit2().putBoolean( enterTimingKey, enter).commit();
	}

	public static void setInspection( boolean inspection)
	{
		edit2().putBoolean( inspectionKey, inspection).commit();
	}

	public static void setInspectionWarning( boolean inspectionWarning)
	{
		edit2().putBoolean( inspectionWarningKey, inspectionWarning).commit();
	}

	public static void setAltScrambleColor( boolean altColor)
	{
		edit2().putBoolean( altScrambleColorKey, altColor).commit();
	}

	public static void setSkipStartTimeDelay( boolean skip)
	{
		edit2().putBoolean( skipStartTimeDelayKey, skip).commit();
	}

	public static void setCategory( int category)
	{
		edit2().putInt( categoryKey, category).commit();
	}

	public static void setSolveThisScramble( String scramble)
	{
		edit2().putString( solveThisScrambleKey, scramble).commit();
	}

	public static void setSectionId( long sid)
	{
		edit2().putLong( sectionIdKey, sid).commit();
	}

	/**
	 * The unique name of the preferences file.
	 */
	private static String prefsFileName = "SCTPref";
	
	/**
	 * Preference keys
	 */
	private static String categoryKey = "category";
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
	private static String sectionIdKey = "sectionId";

	/**
	 * Saved reference to the application context.
	 */
	private static Context appContext;
}
