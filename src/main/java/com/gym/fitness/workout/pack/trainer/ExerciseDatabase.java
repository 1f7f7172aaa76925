/*
 * Stores exercises and plan rows in SQLite and answers the screens' queries with cursors. open()
 * triggers creation on first use, which builds both tables and loads exercises from a
 * bar-separated raw file. insertWorkout adds plan rows, and the three queries group or join them,
 * each passing its cursor through filled. open() must come before every other call, as they all
 * use the database field.
 */
package com.gym.fitness.workout.pack.trainer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Holds the exercises, loaded from res/raw/exercises when the database is created, and the plan
 * rows that the plan fragments insert. Every cursor returned is filled before it is handed on, so
 * it stays readable after close().
 */
public class ExerciseDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "exercises.db";
    private static final int DATABASE_VERSION = 1;

    private final Context context;
    private SQLiteDatabase database;

    public ExerciseDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE exercises (_id INTEGER PRIMARY KEY, name TEXT, image TEXT, description TEXT)");
        db.execSQL("CREATE TABLE workouts (_id INTEGER PRIMARY KEY, exercise_id INTEGER, category TEXT,"
                + " week TEXT, day TEXT, details TEXT, sort_order TEXT)");
        // Each line of the file: id|name|image|description
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.exercises), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trailing empty fields vanish, so "7|Plank|plank|" gives three fields and
                // fields[3] throws, ending creation; a description containing a bar keeps only its
                // first part.
                String[] fields = line.split("\\|");
                ContentValues values = new ContentValues();
                values.put("_id", fields[0]);
                values.put("name", fields[1]);
                values.put("image", fields[2]);
                values.put("description", fields[3]);
                // insert returns -1 instead of throwing when a row fails, so a repeated id in the
                // file silently skips that line.
                db.insert("exercises", null, values);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the exercises", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    /**
     * An id that already exists is left as it is, so the fragments can repeat their inserts.
     */
    public void insertWorkout(String id, String exerciseId, String category, String week, String day,
                              String details, String order) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("exercise_id", exerciseId);
        values.put("category", category);
        values.put("week", week);
        values.put("day", day);
        values.put("details", details);
        values.put("sort_order", order);
        // Text ids become integers in the INTEGER PRIMARY KEY column, so a repeated "1" matches
        // the first row and is ignored.
        database.insertWithOnConflict("workouts", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * One row per week of the category, with _id, category and week.
     */
    public Cursor getExercisesByCategory(String category) {
        // MIN(_id) gives each week a distinct _id for the adapter: fitness rows 1 to 3 in week 2,
        // 4 in week 3 and 5 in week 4 yield _id 1, 4 and 5. Weeks are text, so "10" would sort
        // before "2".
        return filled(database.rawQuery("SELECT MIN(_id) AS _id, category, week FROM workouts"
                + " WHERE category = ? GROUP BY week ORDER BY week", new String[]{category}));
    }

    /**
     * One day's exercises in their order, with _id (the exercise's id), exercise, image, details
     * and category.
     */
    public Cursor getWorkoutExercises(String category, String week, String day) {
        // Here _id is the exercise's id, not the plan row's. The cast orders "9" before "10",
        // which would come first as text, and the join drops rows whose exercise_id matches no
        // exercise.
        return filled(database.rawQuery("SELECT e._id AS _id, e.name AS exercise, e.image AS image,"
                + " w.details AS details, w.category AS category FROM workouts w"
                + " JOIN exercises e ON e._id = w.exercise_id"
                + " WHERE w.category = ? AND w.week = ? AND w.day = ?"
                + " ORDER BY CAST(w.sort_order AS INTEGER), w._id", new String[]{category, week, day}));
    }

    /**
     * The exercise with the given id: _id, name, image and description.
     */
    public Cursor getExercise(String id) {
        return filled(database.rawQuery("SELECT _id, name, image, description FROM exercises WHERE _id = ?",
                new String[]{id}));
    }

    private static Cursor filled(Cursor cursor) {
        // getCount makes the cursor run its query and fill its window now, rather than on the
        // first read.
        cursor.getCount();
        return cursor;
    }
}
