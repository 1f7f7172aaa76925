/*
 * Shows one exercise's name, description and image, looked up by the id given to newInstance, and
 * titles the activity with the category also given there. The database is opened, queried and
 * closed within onCreateView.
 */
package com.gym.fitness.workout.pack.trainer;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.gym.fitness.workout.pack.trainer.ads.ResourcePaths;

/**
 * Shows one exercise: its name, image and description.
 */
public class ExerciseDetailFragment extends Fragment {

    private ExerciseDatabase mDatabase;
    ImageView exerciseImage;
    TextView exerciseName;
    TextView exerciseDesc;
    /**
     * Read from the arguments in onCreateView; eCategory is kept for onViewCreated, which runs
     * after it.
     */
    String eId;
    String eCategory;

    public static ExerciseDetailFragment newInstance(String exerciseId, String exerciseCateg) {
        ExerciseDetailFragment fragment = new ExerciseDetailFragment();
        Bundle args = new Bundle();
        args.putString("exerciseid", exerciseId);
        args.putString("exercisecateg", exerciseCateg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.exercise_detail_fragment, viewGroup, false);
        this.eId = getArguments().getString("exerciseid");
        this.eCategory = getArguments().getString("exercisecateg");

        exerciseImage = view.findViewById(R.id.exerciseimage);
        exerciseName = view.findViewById(R.id.exercisename);
        exerciseDesc = view.findViewById(R.id.exercisedesc);

        mDatabase = new ExerciseDatabase(getActivity());
        mDatabase.open();
        Cursor cursor = mDatabase.getExercise(this.eId);
        // An unknown id gives an empty cursor, and the views keep their layout contents.
        if (cursor.moveToFirst()) {
            exerciseName.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            exerciseDesc.setText(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            // getIdentifier gets null type and package, so the prefix plus the image column must
            // form a full resource name; it returns 0 when none matches.
            exerciseImage.setImageResource(getResources().getIdentifier(ResourcePaths.drawablePrefix + image, null, null));
        }
        cursor.close();
        // Each view creation opens its own helper and closes it here, so nothing stays open while
        // the screen is shown.
        mDatabase.close();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(this.eCategory);
    }
}
