/*
 * Stores speedcubing solves, custom puzzles, per-puzzle settings and sessions in one SQLite
 * database, and turns rows back into Solve, NamedPuzzle and Session objects. Each public method
 * opens the database itself, runs one insert, update, delete or query, and closes it before
 * returning, so no connection is kept between calls. Solve queries build their WHERE text through
 * sessionClause, categoryClause and limitClause, which decide which session a row belongs to.
 * Backup and restore copy the raw database file to and from external storage, and the CSV export
 * writes one category's solves there as a text file.
 */
package com.garnebex.speedcubingtimer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SolveDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Used only as column names for ContentValues and WHERE text; its positions are not cursor
	 * positions, since scramble sits between category and date in the table but is absent here
	 * (SOLVE_COLUMNS[2] is date, while cursor column 2 is scramble).
	 */
	private static final String[] SOLVE_COLUMNS = new String[] { "id", "category", "date", "timeTaken", "plus2", "dnf", "memorizeTimeTaken", "sessionId" };
	private static final String[] CUSTOM_PUZZLE_COLUMNS = new String[] { "id", "category", "friendlyName" };
	private static final String[] PUZZLE_EXTRA_COLUMNS = new String[] { "id", "friendlyName", "preferred", "turnCount" };
	private static final String[] SESSION_COLUMNS = new String[] { "id", "friendlyName" };
	
	public SolveDatabaseHelper(Context context) {
		// File name SolveDB and schema version 5: a new install runs onCreate, a device with a
		// lower stored version runs onUpgrade, and the same name ends the path that backupDatabase
		// and restoreDatabase copy.
		super(context, "SolveDB", null, 5);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order fixes the cursor indices read by every solve query: 0 id, 1 category,
		// 2 scramble, 3 date, 4 timeTaken, 5 plus2, 6 dnf, 7 memorizeTimeTaken, 8 sessionId.
		String CREATE_SOLVES_TABLE = "CREATE TABLE solves(id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, scramble TEXT, date INTEGER, timeTaken INTEGER, plus2 INTEGER, dnf INTEGER, memorizeTimeTaken INTEGER, sessionId INTEGER )";
		db.execSQL(CREATE_SOLVES_TABLE);
		
		String CREATE_CUSTOM_PUZZLES_TABLE = "CREATE TABLE custom_puzzles(id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, friendlyName TEXT )";
		db.execSQL(CREATE_CUSTOM_PUZZLES_TABLE);
	
		String CREATE_PUZZLE_EXTRA_TABLE = "CREATE TABLE puzzle_extra(id INTEGER PRIMARY KEY AUTOINCREMENT, friendlyName TEXT, preferred INTEGER, turnCount INTEGER )";
		db.execSQL(CREATE_PUZZLE_EXTRA_TABLE);
	
		// Session rows hold id, date and friendlyName in that order, which getAllSessions reads as
		// cursor indices 0, 1 and 2.
		String CREATE_SESSION_TABLE = "CREATE TABLE session(id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, friendlyName TEXT )";
		db.execSQL(CREATE_SESSION_TABLE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,	int newVersion) {
		// execute the next version's upgrade code progressively through the cases (no breaks)
		if (newVersion > oldVersion) {
			// Starting at the stored version, every later case also runs; for example oldVersion 3
			// creates puzzle_extra, then adds sessionId and creates the session table. An
			// oldVersion not listed matches no case and changes nothing.
			switch (oldVersion) {
			case 1:
				// An SQLException here, such as the column already existing, is swallowed so the
				// later steps still run.
				try {
					String  sql = "ALTER TABLE solves ADD COLUMN memorizeTimeTaken INTEGER;";
					db.execSQL(sql);
				}
				catch (SQLException e) {}
			case 2:
				// Table creation is not wrapped like the ALTER steps, so if custom_puzzles already
				// exists execSQL throws and the remaining steps do not run.
				String CREATE_CUSTOM_PUZZLES_TABLE = "CREATE TABLE custom_puzzles(id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, friendlyName TEXT )";
				db.execSQL(CREATE_CUSTOM_PUZZLES_TABLE);
			case 3:
				String CREATE_PUZZLE_EXTRA_TABLE = "CREATE TABLE puzzle_extra(id INTEGER PRIMARY KEY AUTOINCREMENT, friendlyName TEXT, preferred INTEGER, turnCount INTEGER )";
				db.execSQL(CREATE_PUZZLE_EXTRA_TABLE);
			case 4:
				try {
					String sql = "ALTER TABLE solves ADD COLUMN sessionId INTEGER;";
					db.execSQL(sql);
				}
				catch (SQLException e) {}
				// Solves stored before this step keep a null sessionId, which sessionClause and
				// categoryClause count as session 1.
				String CREATE_SESSION_TABLE = "CREATE TABLE session(id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, friendlyName TEXT )";
				db.execSQL(CREATE_SESSION_TABLE);
			}
		}
	}
	
	//*************************** SOLVE related **************************
	public long insertSolve(Solve solve) {
		// Insert the new solve
		SQLiteDatabase db = this.getWritableDatabase();
		
		// The id is left out so AUTOINCREMENT assigns it; the caller gets it only from the
		// returned row id, which SQLiteDatabase.insert gives as -1 on failure.
		ContentValues values = new ContentValues();
		
		values.put(SOLVE_COLUMNS[1], solve.getCategory());
		values.put("scramble", solve.getScramble());
		values.put(SOLVE_COLUMNS[2], solve.getDate());
		values.put(SOLVE_COLUMNS[3], solve.getTimeTaken());
		values.put(SOLVE_COLUMNS[4], solve.getPlus2());
		values.put(SOLVE_COLUMNS[5], solve.getDnf());
		values.put(SOLVE_COLUMNS[6], solve.getMemorizeTimeTaken());
		values.put(SOLVE_COLUMNS[7], solve.getSessionId());
		
		long result = db.insert("solves", null, values);
		
        db.close();
        
        return result;
	}
	
	/**
	 * Returns the solves of one session in every category, lowest id first, as a new list that is
	 * empty when nothing matches.
	 */
	public List<Solve> getSolvesBySession(long sessionId) {
		List<Solve> solveList = new LinkedList<Solve>();
		
		// Query for all solves in sessionId order by id
		String selectQuery = "SELECT * FROM solves WHERE " + this.sessionClause(sessionId) + " ORDER BY id";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the solves
		if (cursor.moveToFirst()) {
			// The do-while is entered only after moveToFirst succeeded, so an empty result gives
			// an empty list instead of reading a missing row.
			do {
				Solve solve = new Solve();
				// Indices follow the CREATE TABLE column order, not SOLVE_COLUMNS.
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
				solveList.add(solve);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return solveList;
	}
	
	/**
	 * Same row mapping as getSolvesBySession but filtered by categoryClause, so sessionId 0
	 * returns the category across all sessions.
	 */
	public List<Solve> getSolvesInCategory(long sessionId, String queriedCategory) {
		List<Solve> solveList = new LinkedList<Solve>();
		
		// Query for all solves with queriedCategory in sessionId order by id
		String selectQuery = "SELECT * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " ORDER BY id";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the solves
		if (cursor.moveToFirst()) {
			do {
				Solve solve = new Solve();
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
				// Add solve to solve list
				solveList.add(solve);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return solveList;
	}
	
	/**
	 * Same rows as getSolvesInCategory, newest id first.
	 */
	public List<Solve> getSolvesInCategoryDescending(long sessionId, String queriedCategory) {
		List<Solve> solveList = new LinkedList<Solve>();
		
		// Query for all solves with queriedCategory order by id desc
		String selectQuery = "SELECT * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " ORDER BY id DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the solves
		if (cursor.moveToFirst()) {
			do {
				Solve solve = new Solve();
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
				// Add solve to solve list
				solveList.add(solve);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return solveList;
	}
	
	/**
	 * Keeps only rows whose dnf is 0, so +2 solves stay in; there is no ORDER BY, so row order is
	 * left to SQLite.
	 */
	public List<Solve> getValidSolves(long sessionId, String queriedCategory) {
		List<Solve> solveList = new LinkedList<Solve>();
		
		// Query for all non-DNF solves with queriedCategory
		String selectQuery = "SELECT * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " AND dnf=0";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the solves
		if (cursor.moveToFirst()) {
			do {
				Solve solve = new Solve();
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
				// Add solve to solve list
				solveList.add(solve);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return solveList;
	}
	
	/**
	 * Example: ids 4 to 10 in the category with limit 3 give inner rows 10, 9, 8, which the outer
	 * ORDER BY returns as 8, 9, 10. The limit is pasted into the SQL text as a number.
	 */
	public List<Solve> getRecentSolves(long sessionId, String queriedCategory, int limit) {
		List<Solve> solveList = new LinkedList<Solve>();
		
		// Query for all solves with queriedCategory order by id desc (limit)
		// then ordering ascending for presentation
		String selectQuery = "SELECT * FROM (SELECT  * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " ORDER BY id DESC LIMIT " + limit + ") ORDER BY id ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the solves
		if (cursor.moveToFirst()) {
			do {
				Solve solve = new Solve();
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
				// Add solve to solve list
				solveList.add(solve);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return solveList;
	}
	
	/**
	 * Returns null when no non-DNF solve matches. The ranking uses the stored timeTaken as is, so
	 * the plus2 flag plays no part in which solve comes first.
	 */
	public Solve getBestSolve(long sessionId, String queriedCategory) {
		Solve solve = null;
		
		// Query for all valid solves with queriedCategory order by timeTaken asc (limit 1)
		String selectQuery = "SELECT * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " AND dnf=0 ORDER BY timeTaken ASC LIMIT 1";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Get the solve and set its fields
		if (cursor != null)	{
			if (cursor.moveToFirst()) {
				solve = new Solve();
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
			}
			cursor.close();
		}
		db.close();
		
		return solve;
	}

	/**
	 * Mirror of getBestSolve picking the largest non-DNF timeTaken, so a DNF solve is never
	 * returned as the worst.
	 */
	public Solve getWorstSolve(long sessionId, String queriedCategory) {
		Solve solve = null;
		
		// Query for all valid solves with queriedCategory order by timeTaken desc (limit 1)
		String selectQuery = "SELECT * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " AND dnf=0 ORDER BY timeTaken DESC LIMIT 1";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Get the solve and set its fields
		if (cursor != null)	{
			if (cursor.moveToFirst()) {
				solve = new Solve();
				solve.setId(cursor.getLong(0));
				solve.setCategory(cursor.getString(1));
				solve.setScramble(cursor.getString(2));
				solve.setDate(cursor.getLong(3));
				solve.setTimeTaken(cursor.getLong(4));
				solve.setPlus2(cursor.getInt(5));
				solve.setDnf(cursor.getInt(6));
				solve.setMemorizeTimeTaken(cursor.getLong(7));
				solve.setSessionId(cursor.getLong(8));
			}
			cursor.close();
		}
		db.close();
		
		return solve;
	}
	
	/**
	 * Writes every field except id over the row whose id equals solve.getId() and returns the
	 * number of rows changed, 0 when no such row exists.
	 */
	public int updateSolve(Solve solve) {
		// Update the solve
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put(SOLVE_COLUMNS[1], solve.getCategory());
		values.put("scramble", solve.getScramble());
		values.put(SOLVE_COLUMNS[2], solve.getDate());
		values.put(SOLVE_COLUMNS[3], solve.getTimeTaken());
		values.put(SOLVE_COLUMNS[4], solve.getPlus2());
		values.put(SOLVE_COLUMNS[5], solve.getDnf());
		values.put(SOLVE_COLUMNS[6], solve.getMemorizeTimeTaken());
		values.put(SOLVE_COLUMNS[7], solve.getSessionId());
		
		int result = db.update("solves", values, "id = ?", new String[] {String.valueOf(solve.getId())	});
		db.close();
		
		return result;
	}
	
	/**
	 * Matches on id only; the other fields of the passed Solve are ignored.
	 */
	public void deleteSolve(Solve solve) {
		// Delete the solve
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("solves", SOLVE_COLUMNS[0] + " = ?", new String[] { String.valueOf(solve.getId()) });
		db.close();
	}
	
	/**
	 * For sessionId 1 this also deletes rows whose sessionId is null, 0 or negative, as
	 * sessionClause defines session 1.
	 */
	public void deleteSolvesBySession(long sessionId) {
		// Delete the solves
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("solves", this.sessionClause(sessionId), null);
		db.close();
	}
	
	public void deleteSolvesByCategory(String queriedCategory) {
		// Delete the solves of the category in any session
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("solves", this.limitClause("category", queriedCategory), null);
		db.close();
	}
	
	/**
	 * sessionId 0 deletes the category in every session, like deleteSolvesByCategory.
	 */
	public void deleteSolvesInCategory(long sessionId, String queriedCategory) {
		// Delete the solves 
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("solves", this.categoryClause(sessionId, queriedCategory), null);
		db.close();
	}

	// limit to those linked to a certain session (sessionId = 1 also includes null entries because of DB upgrade)
	private String sessionClause(long sessionId) {
		// Example: sessionClause(4) gives (sessionId=4), while session 1 also takes rows with
		// sessionId 0 or below, not only null ones.
		if (sessionId == 1)
			return "(sessionId IS NULL OR sessionId <= 1)";
		else
			return "(sessionId=" + sessionId + ")";
	}
	
	// limit to given field=value
	private String limitClause(String field, String value) {
		// sqlEscapeString wraps the value in single quotes and doubles any inside, so field
		// category with value it's becomes category='it''s'.
		return field + "=" + DatabaseUtils.sqlEscapeString(value);
	}
	
	// limit to those with the given category and, if not global, from a certain session (sessionId = 1 also includes null entries because of DB upgrade)
	private String categoryClause(long sessionId, String category) {
		// sessionId 0 means all sessions, so only the category is matched. Example:
		// categoryClause(3, "3x3") gives category='3x3' AND (sessionId=3).
		if (sessionId == 0)
			return this.limitClause("category", category);
		else if (sessionId == 1)
			return this.limitClause("category", category) + " AND (sessionId IS NULL OR sessionId <= 1)";
		else
			return this.limitClause("category", category) + " AND (sessionId=" + sessionId + ")";
	}
	
	//*************************** BACKUP related **************************	
	public String getBackupDate() {
		// Returns the backup file's last-modified time as Date.toString text, or null when no
		// backup file exists in external storage.
		File sd = Environment.getExternalStorageDirectory();
		File backupDB = new File(sd, "SpeedcubingTime_Backup");
		
		if (backupDB.exists())
			return new Date(backupDB.lastModified()).toString();
		else
			return null;
	}
	
	public boolean backupDatabase() {
		File sd = Environment.getExternalStorageDirectory();
		File data = Environment.getDataDirectory();

		// Path under the data directory where this app's SolveDB file lives; it is spelled out
		// here, so it has to agree with the name given in the constructor.
		String currentDBPath = "/data/com.garnebex.speedcubingtimer/databases/SolveDB";
		File currentDB = new File(data, currentDBPath);
		File backupDB = new File(sd, "SpeedcubingTime_Backup");

		// try-with-resources closes both channels even on failure; FileOutputStream creates or
		// empties the backup file before anything is copied.
		try (FileChannel src = new FileInputStream(currentDB).getChannel();
			 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
			// Copies src.size() bytes into the destination starting at its position 0.
			dst.transferFrom(src, 0, src.size());
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException, including a missing database file, prints a stack trace and returns
			// false.
			return false;
		}

		return true;
	}
	
	public boolean restoreDatabase() {
		File sd = Environment.getExternalStorageDirectory();
		File data = Environment.getDataDirectory();

		String currentDBPath = "/data/com.garnebex.speedcubingtimer/databases/SolveDB";
		File currentDB = new File(data, currentDBPath);
		File backupDB = new File(sd, "SpeedcubingTime_Backup");

		// The backup is opened first, so a missing backup throws before the live database file is
		// opened and that file is left as it was.
		try (FileChannel src = new FileInputStream(backupDB).getChannel();
			 FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
			dst.transferFrom(src, 0, src.size());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	//*************************** CSV related **************************	
	public boolean exportSolvesToCsv(long sessionId, String queriedCategory) {
		boolean done;
		
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Query for all solves with queriedCategory in sessionId order by id
			String selectQuery = "SELECT  * FROM solves WHERE " + this.categoryClause(sessionId, queriedCategory) + " ORDER BY id";
			Cursor cursor = db.rawQuery(selectQuery, null);

			File sd = Environment.getExternalStorageDirectory();
			// Characters other than letters, digits, dot and dash become underscores, so category
			// 3x3 OH is written to 3x3_OH.csv; a null category throws here and the method returns
			// false.
			String exportFilename = queriedCategory.replaceAll("[^a-zA-Z0-9.-]", "_") + ".csv";
			
			File csvFile = new File(sd, exportFilename);
			
			// FileWriter creates or empties the file, so with no matching rows an empty file is
			// left behind and the method still returns true.
			FileWriter fileWriter = new FileWriter(csvFile);
			BufferedWriter bw = new BufferedWriter(fileWriter);
			
			int rowCount = cursor.getCount();
			int colCount = cursor.getColumnCount();
			
			// if there are rows, generate export
			if (rowCount > 0) {
				// move to first row
				cursor.moveToFirst();
				
				// write the header row
				for (int i = 0; i < colCount; i++) {
					// A comma follows every header name except the last; the names come from the
					// cursor, so they follow table column order.
					if (i != colCount - 1)
						bw.write(cursor.getColumnName(i) + ",");
					else
						bw.write(cursor.getColumnName(i));
				}
				
				bw.newLine();
				
				// write the data
				for (int i = 0; i < rowCount; i++) {
					cursor.moveToPosition(i);
					for (int j = 0; j < colCount; j++) {
						// getString turns stored integers into text, so times and dates are
						// written as raw numbers.
						String value = cursor.getString(j);
						
						if (value == null)
							value = "";
						// A comma, quote or line break (Megaminx scrambles have them) goes in quotes.
						else if (value.matches("(?s).*[,\"\r\n].*"))
							value = "\"" + value.replace("\"", "\"\"") + "\"";
						
						// Fields are joined the same way as the header: a comma after each value
						// except the last.
						if (j != colCount - 1)
							bw.write(value + ",");
						else
							bw.write(value);
					}
					bw.newLine();
				}
				bw.flush();
			}
			bw.close();
			cursor.close();
			db.close();
			done = true;
		}
		catch (Exception e) {
			// Any exception, I/O or otherwise, ends the export with false.
			done = false;
		}
		
		return done;
	}
	
	//*************************** Puzzle related **************************
	public long insertCustomPuzzle(NamedPuzzle customPuzzle) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		// The puzzle's key goes into the category column and its display name into friendlyName;
		// the row id from insert is returned, -1 on failure.
		values.put(CUSTOM_PUZZLE_COLUMNS[1], customPuzzle.getKey());
		values.put(CUSTOM_PUZZLE_COLUMNS[2], customPuzzle.getDisplayName());
		
		long result = db.insert("custom_puzzles", null, values);
		
        db.close();
        
        return result;
	}
	
	public List<NamedPuzzle> getCustomPuzzles() {
		List<NamedPuzzle> puzzleList = new LinkedList<NamedPuzzle>();
		
		// Query for all custom puzzles
		String selectQuery = "SELECT  * FROM custom_puzzles";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the puzzles
		if (cursor.moveToFirst()) {
			do {
				// Columns 1 and 2 are category and friendlyName, passed to NamedPuzzle in that
				// order.
				String category = cursor.getString(1);
				String displayName = cursor.getString(2);

				NamedPuzzle puzzle = new NamedPuzzle(category, displayName);
				puzzleList.add(puzzle);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return puzzleList;
	}
	
	public void deleteCustomPuzzle(Puzzle puzzle) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Every row with this display name is deleted.
		db.delete("custom_puzzles", CUSTOM_PUZZLE_COLUMNS[2] + " = ?", new String[] { puzzle.getDisplayName() });
		db.close();
	}
	
	public void savePuzzleSettings(ArrayList<Puzzle> puzzleList) {
		// Insert the settings of each puzzle
		SQLiteDatabase db = this.getWritableDatabase();

		// Each call inserts new rows and never updates old ones, so repeated saves leave several
		// rows per display name.
		for (int i = 0; i < puzzleList.size(); i++){
			ContentValues values = new ContentValues();
			
			Puzzle puzzle = puzzleList.get(i);

			values.put(PUZZLE_EXTRA_COLUMNS[1], puzzle.getDisplayName());
			// The enabled flag is stored as an integer that loadPuzzleSettings treats as enabled
			// only when it reads back as 1.
			values.put(PUZZLE_EXTRA_COLUMNS[2], puzzle.isEnabled());
			values.put(PUZZLE_EXTRA_COLUMNS[3], puzzle.getLength());
	
			db.insert("puzzle_extra", null, values);
		}
		
        db.close();
	}	
	
	public void loadPuzzleSettings(ArrayList<Puzzle> puzzleList) {
		
		// Query for all puzzle settings
		String selectQuery = "SELECT  * FROM puzzle_extra";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the puzzles
		if (cursor.moveToFirst()) {
			// Rows are read in table order and each one is applied, so when a display name has
			// several rows the last one read decides the settings.
			do {
				String displayName = cursor.getString(1);
				boolean enabled = cursor.getInt(2) == 1;
				int length = cursor.getInt(3);
				
				for (int i = 0; i < puzzleList.size(); i++){
					Puzzle puzzle = puzzleList.get(i);
					// break stops at the first puzzle with this display name; a row whose name
					// matches no puzzle changes nothing.
					if (puzzle.getDisplayName().equals(displayName)) {
						puzzle.setEnabled(enabled);
						puzzle.setLength(length);
						break;
					}
				}
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
	}
	
	public void deletePuzzleSettings(Puzzle puzzle) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every settings row with this display name, including repeats left by earlier
		// saves.
		db.delete("puzzle_extra", PUZZLE_EXTRA_COLUMNS[1] + " = ?", new String[] { puzzle.getDisplayName() });
		db.close();
	}

	//*************************** Session related **************************
	public long insertSession(Session session) {
		// Insert the new session
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();

		// The date column is named literally because SESSION_COLUMNS has no date entry.
		values.put("date", session.getDate());
		values.put(SESSION_COLUMNS[1], session.getName());
		
		long result = db.insert("session", null, values);
		
        db.close();
        
        return result;
	}
	
	public List<Session> getAllSessions() {
		List<Session> sessionList = new LinkedList<Session>();
		
		// Query for all session order by id desc
		String selectQuery = "SELECT  * FROM session ORDER BY id DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// Gather the sessions
		if (cursor.moveToFirst()) {
			do {
				Session session = new Session();
				session.setId(cursor.getLong(0));
				session.setDate(cursor.getLong(1));
				session.setName(cursor.getString(2));
				
				sessionList.add(session);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return sessionList;
	}

	public int updateSession(Session session) {
		// Update the session
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("date", session.getDate());
		values.put(SESSION_COLUMNS[1], session.getName());
		
		// Returns the number of rows changed, 0 when no session has this id.
		int result = db.update("session", values, "id = ?", new String[] {String.valueOf(session.getId()) });
		db.close();
		
		return result;
	}
	
	public void deleteSession(Session session) {
		// Delete the session
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the session row is removed; its solves stay in the solves table unless
		// deleteSolvesBySession is also called.
		db.delete("session", SESSION_COLUMNS[0] + " = ?", new String[] { String.valueOf(session.getId()) });
		db.close();
	}
}
