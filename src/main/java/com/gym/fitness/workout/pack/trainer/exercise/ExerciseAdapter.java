/*
 * Fills list rows from Exercise items, reusing recycled rows through a view holder. getView
 * inflates a row only when no old row is offered, and stores that row's views in a ViewHolder set
 * as its tag. On every call it then writes the title, description and image of the exercise at
 * that position.
 */
package com.gym.fitness.workout.pack.trainer.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.fitness.workout.pack.trainer.R;

import java.util.ArrayList;

public class ExerciseAdapter extends ArrayAdapter<Exercise> {

    private final Context context;
    private final ArrayList<Exercise> exercises;

    public ExerciseAdapter(ArrayList<Exercise> exercises, Context context) {
	super(context, R.layout.item_exerciese, exercises);
	this.context = context;
	this.exercises = exercises;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	ViewHolder vh;
	View rowView;
	if (convertView == null) {
	    vh = new ViewHolder();
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Passing parent with false applies its layout params without attaching the row, since the
	    // list adds the row itself.
	    rowView = inflater.inflate(R.layout.item_exerciese, parent, false);

	    vh.title = rowView.findViewById(R.id.txttitle);
	    vh.description = rowView.findViewById(R.id.txtdes);
	    vh.background = rowView.findViewById(R.id.imBackground);
	    rowView.setTag(vh);
	} else {
	    // A recycled row always has a ViewHolder tag, because every newly inflated row gets one
	    // from setTag above.
	    vh = (ViewHolder) convertView.getTag();
	    rowView = convertView;
	}
	Exercise exercise = getItem(position);
	vh.title.setText(exercise.getTitle());
	vh.description.setText(exercise.getDescription());
	vh.background.setImageResource(exercise.getImageResId());
	return rowView;
    }

    static class ViewHolder {
	TextView title;
	TextView description;
	ImageView background;
    }
}
