/*
 * Turns each cursor row of an exercise query into a list item showing a picture, id, name, details
 * and a capitalised category. newView inflates the item and caches its child views in a holder
 * stored as the view's tag. bindView, which CursorAdapter calls for each shown row, including on
 * recycled views, reads that holder back instead of searching the layout again.
 */
package com.gym.fitness.workout.pack.trainer;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.gym.fitness.workout.pack.trainer.ads.ResourcePaths;

public class WorkoutGuideAdapter extends CursorAdapter {
    class WorkoutGuideViewHolder {
        ImageView imageView;
        TextView idView;
        TextView nameView;
        TextView detailsView;
        TextView categoryView;
    }

    public WorkoutGuideAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.workoutguide_list, viewGroup, false);
        WorkoutGuideViewHolder workoutGuideViewHolder = new WorkoutGuideViewHolder();

        workoutGuideViewHolder.imageView = view.findViewById(R.id.workoutimage);
        workoutGuideViewHolder.idView = view.findViewById(R.id.workoutid);
        workoutGuideViewHolder.nameView = view.findViewById(R.id.workoutname);
        workoutGuideViewHolder.detailsView = view.findViewById(R.id.workoutdetails);
        workoutGuideViewHolder.categoryView = view.findViewById(R.id.workoutcateg);

        // bindView casts getTag back to the holder, so every view it receives must have come from
        // newView.
        view.setTag(workoutGuideViewHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        WorkoutGuideViewHolder workoutGuideViewHolder = (WorkoutGuideViewHolder) view.getTag();
        // _id is read as an int and shown as its decimal text.
        String id = Integer.toString(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        String exercise = cursor.getString(cursor.getColumnIndexOrThrow("exercise"));
        // Joined with ResourcePaths.drawablePrefix and passed to getIdentifier with a null type
        // and package, so the two together must form a full package:type/name. When nothing
        // matches, getIdentifier returns id 0.
        String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
        String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
        String category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
        // Upper-cases only the first character, using the default locale, so "bodybuilding"
        // becomes "Bodybuilding". An empty string makes substring(0, 1) throw, and a null value
        // fails before that.
        category = category.substring(0, 1).toUpperCase() + category.substring(1);
        // The image column holds a resource name, resolved to an id at runtime
        workoutGuideViewHolder.imageView.setImageResource(context.getResources().getIdentifier(ResourcePaths.drawablePrefix + image, null, null));
        workoutGuideViewHolder.idView.setText(id);
        workoutGuideViewHolder.nameView.setText(exercise);
        workoutGuideViewHolder.detailsView.setText(details);
        workoutGuideViewHolder.categoryView.setText(category);
    }

}
