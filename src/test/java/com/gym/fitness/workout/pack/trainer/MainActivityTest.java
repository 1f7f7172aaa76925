/*
 * Drives the whole app under Robolectric from the launcher: the home list, each plan's week list,
 * a week's day guide and an exercise's detail. At each step it checks text, visibility and title,
 * and that Back returns to the previous screen. Taps pass HomeFragment's ad gate at once, because
 * no ad ever loads here. Each helper idles the main looper after acting, since fragment commits
 * run later, not at the call.
 */
package com.gym.fitness.workout.pack.trainer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and first layout; idle then
        // runs the pending HomeFragment commit.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list(int id) {
        return activity.findViewById(id);
    }

    private void tap(int listId, int position) {
        // Clicks by adapter position through the list's shadow, reaching onListItemClick or the
        // list's item-click listener as a real tap would.
        shadowOf(list(listId)).performItemClick(position);
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String row(int listId, int position, int id) {
        // getChildAt counts laid-out rows, so a position maps to a row only while the list shows
        // all its rows from the top.
        return text(list(listId).getChildAt(position), id);
    }

    @Test
    public void startListsThePlansAndEachTapOpensItsPlan() {
        String[] plans = {"FITNESS", "BODYBUILDING", "POWERLIFTING"};
        assertEquals(3, list(android.R.id.list).getCount());
        for (int i = 0; i < plans.length; i++) {
            assertEquals(plans[i], row(android.R.id.list, i, R.id.txttitle));
            tap(android.R.id.list, i);
            // workoutname and the title WORKOUT come from the plan screen, not from the home list.
            assertEquals(plans[i], text(activity.getWindow().getDecorView(), R.id.workoutname));
            assertEquals("WORKOUT", activity.getTitle().toString());
            back();
            // Back must bring back the same three plans, not a stacked or emptied list.
            assertEquals(3, list(android.R.id.list).getCount());
        }
    }

    private void assertPlan(int position, String name, String description, String category) {
        tap(android.R.id.list, position);
        assertEquals(name, text(activity.getWindow().getDecorView(), R.id.workoutname));
        assertEquals(description, text(activity.getWindow().getDecorView(), R.id.workoutdesc));
        // Two passes check that leaving the week screen by Back and reading the list again gives
        // the same three weeks, at positions 0 to 2 for weeks 2 to 4.
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(3, list(R.id.workoutlistview).getCount());
            for (int week = 2; week <= 4; week++) {
                assertEquals(category, row(R.id.workoutlistview, week - 2, R.id.workoutcateg));
                assertEquals(String.valueOf(week), row(R.id.workoutlistview, week - 2, R.id.workoutweek));
            }
            // Position 1 is week 3, so the week screen's title reads 3 DAYS PER WEEK.
            tap(R.id.workoutlistview, 1);
            assertEquals("3 DAYS PER WEEK", text(activity.getWindow().getDecorView(), R.id.weektitle));
            back();
        }
    }

    @Test
    public void fitnessPlanListsItsWeeks() {
        assertPlan(0, "FITNESS", "There are no GAINS without PAINS.", "fitness");
    }

    @Test
    public void bodybuildingPlanListsItsWeeks() {
        assertPlan(1, "BODYBUILDING", "Lift HEAVY, EAT, SLEEP, REPEAT.", "bodybuilding");
    }

    @Test
    public void powerliftingPlanListsItsWeeks() {
        assertPlan(2, "POWERLIFTING", "Chalk your hands, grab the BAR and LIFT it.", "powerlifting");
    }

    @Test
    public void guideShowsTheThreeDaysOfAWeek() {
        tap(android.R.id.list, 0);
        tap(R.id.workoutlistview, 1);
        assertEquals("FITNESS", activity.getTitle().toString());
        assertEquals("3 DAYS PER WEEK", text(activity.getWindow().getDecorView(), R.id.weektitle));
        // A 3-day week shows the third day's section and hides the fourth.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.framelayout3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.framelayout4).getVisibility());
        assertEquals(9, list(R.id.workoutguidelistview).getCount());
        assertEquals("Barbell Bench Press", row(R.id.workoutguidelistview, 0, R.id.workoutname));
        assertEquals("Sets: 4\nReps: 12", row(R.id.workoutguidelistview, 0, R.id.workoutdetails));
        assertEquals("Fitness", row(R.id.workoutguidelistview, 0, R.id.workoutcateg));
        assertEquals("Russian Twist", row(R.id.workoutguidelistview, 8, R.id.workoutname));
        back();
        assertEquals(3, list(R.id.workoutlistview).getCount());
    }

    @Test
    public void guideShowsOneSectionPerTrainingDay() {
        tap(android.R.id.list, 2);
        tap(R.id.workoutlistview, 0);
        assertEquals("2 DAYS PER WEEK", text(activity.getWindow().getDecorView(), R.id.weektitle));
        // Two days per week hides both the third and the fourth sections.
        assertEquals(View.GONE, activity.findViewById(R.id.framelayout3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.framelayout4).getVisibility());
        back();
        tap(R.id.workoutlistview, 2);
        assertEquals("4 DAYS PER WEEK", text(activity.getWindow().getDecorView(), R.id.weektitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.framelayout4).getVisibility());
        assertEquals("Barbell Back Squat", row(R.id.workoutguidelistview4, 0, R.id.workoutname));
    }

    @Test
    public void detailShowsTheTappedExercise() {
        tap(android.R.id.list, 1);
        tap(R.id.workoutlistview, 1);
        // The first row of workoutguidelistview2 in bodybuilding week 3 is expected to be
        // Deadlift.
        tap(R.id.workoutguidelistview2, 0);
        assertEquals("Deadlift", text(activity.getWindow().getDecorView(), R.id.exercisename));
        assertEquals("With a flat back, lift the bar from the floor by driving through the legs until standing tall.",
                text(activity.getWindow().getDecorView(), R.id.exercisedesc));
        // The detail screen titles itself with the category passed along, here BODYBUILDING.
        assertEquals("BODYBUILDING", activity.getTitle().toString());
        back();
        assertEquals("3 DAYS PER WEEK", text(activity.getWindow().getDecorView(), R.id.weektitle));
    }
}
