/*
 * Builds one row per cursor row. newView inflates workout_list and keeps its four text views in a
 * holder set as the view's tag, and bindView fills them from the week, _id and category columns.
 * CursorAdapter needs an _id column, which getExercisesByCategory supplies as MIN(_id).
 */
package com.gym.fitness.workout.pack.trainer;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binds plan rows from a cursor with the columns _id, category and week, one row per week.
 */
public class WorkoutListAdapter extends CursorAdapter {
    class WorkoutListViewHolder {
        TextView daysView;
        TextView idView;
        TextView categoryView;
        TextView weekView;
    }

    /**
     * flags go straight to CursorAdapter and choose whether it requeries or observes the cursor.
     */
    public WorkoutListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.workout_list, viewGroup, false);
        WorkoutListViewHolder workoutListViewHolder = new WorkoutListViewHolder();

        workoutListViewHolder.daysView = view.findViewById(R.id.workoutdays);
        workoutListViewHolder.idView = view.findViewById(R.id.workoutid);
        workoutListViewHolder.categoryView = view.findViewById(R.id.workoutcateg);
        workoutListViewHolder.weekView = view.findViewById(R.id.workoutweek);

        view.setTag(workoutListViewHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag is always a holder, since every view reaching bindView came from newView.
        WorkoutListViewHolder workoutListViewHolder = (WorkoutListViewHolder) view.getTag();
        String week = cursor.getString(cursor.getColumnIndexOrThrow("week"));
        // A week of "3" reads "3 DAYS PER WEEK" here and plain "3" in weekView, which the tests
        // read back.
        workoutListViewHolder.daysView.setText(week + " DAYS PER WEEK");
        workoutListViewHolder.idView.setText(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        workoutListViewHolder.categoryView.setText(cursor.getString(cursor.getColumnIndexOrThrow("category")));
        workoutListViewHolder.weekView.setText(week);
    }

}
