/*
 * Checks ExerciseDatabase against the real raw exercises file under Robolectric: grouping of plan
 * rows by week, ignoring of repeated ids, numeric day order, and cursors that survive closing the
 * helper. The exercise names asserted come from that file, not from the inserted rows.
 */
package com.gym.fitness.workout.pack.trainer;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDatabaseTest {

    private ExerciseDatabase database;

    @Before
    public void openWithRows() {
        database = new ExerciseDatabase(RuntimeEnvironment.getApplication());
        database.open();
        // Every row goes in twice; with CONFLICT_IGNORE the second pass must add nothing.
        for (int run = 0; run < 2; run++) {
            database.insertWorkout("1", "84", "fitness", "2", "1", "Sets: 4", "10");
            database.insertWorkout("2", "1", "fitness", "2", "1", "Sets: 3", "9");
            database.insertWorkout("3", "89", "fitness", "2", "2", "Sets: 5", "1");
            database.insertWorkout("4", "31", "fitness", "3", "1", "Sets: 4", "1");
            database.insertWorkout("5", "15", "fitness", "4", "1", "Sets: 4", "1");
            database.insertWorkout("6", "15", "powerlifting", "2", "1", "Sets: 5", "1");
        }
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void plansAreListedOneRowPerWeekOfTheirCategoryOnly() {
        Cursor cursor = database.getExercisesByCategory("fitness");
        // Fitness rows fall in weeks 2, 3 and 4, giving three groups; the powerlifting row alone
        // makes one.
        assertEquals(3, cursor.getCount());
        for (String week : new String[]{"2", "3", "4"}) {
            cursor.moveToNext();
            assertEquals(week, cursor.getString(cursor.getColumnIndexOrThrow("week")));
            assertEquals("fitness", cursor.getString(cursor.getColumnIndexOrThrow("category")));
        }
        assertEquals(1, database.getExercisesByCategory("powerlifting").getCount());
    }

    @Test
    public void repeatedInsertsKeepOneRowPerIdAndADayComesInNumericOrder() {
        // Day 1 of fitness week 2 holds rows 1 (order "10", exercise 84) and 2 (order "9",
        // exercise 1); numeric order puts exercise 1 first, where text order would not.
        Cursor cursor = database.getWorkoutExercises("fitness", "2", "1");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Barbell Bench Press", cursor.getString(cursor.getColumnIndexOrThrow("exercise")));
        assertEquals("bench_press", cursor.getString(cursor.getColumnIndexOrThrow("image")));
        assertEquals("Sets: 3", cursor.getString(cursor.getColumnIndexOrThrow("details")));
        cursor.moveToNext();
        assertEquals("Barbell Back Squat", cursor.getString(cursor.getColumnIndexOrThrow("exercise")));
        // _id is the exercise's id, 84, not the plan row's 1.
        assertEquals(84, cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
    }

    @Test
    public void cursorsStayReadableAfterClose() {
        Cursor day = database.getWorkoutExercises("fitness", "2", "2");
        Cursor exercise = database.getExercise("89");
        // Both cursors were filled when returned, so they can still be read after this close.
        database.close();
        day.moveToFirst();
        assertEquals("Deadlift", day.getString(day.getColumnIndexOrThrow("exercise")));
        exercise.moveToFirst();
        assertEquals("Deadlift", exercise.getString(exercise.getColumnIndexOrThrow("name")));
    }
}
