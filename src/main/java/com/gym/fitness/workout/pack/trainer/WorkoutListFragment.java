/*
 * Writes the powerlifting plan rows into the exercise database and lists the entries of that
 * category. Tapping an entry opens WorkoutGuideFragment for that row. onCreateView shows a loading
 * overlay, sets the header texts, opens the database, inserts 30 rows, queries them by category
 * into the list adapter, closes the database and hides the overlay again. A tap asks for an
 * interstitial and, once its callback reports success, replaces the content frame with the guide,
 * passing the row's id, category and week.
 */
package com.gym.fitness.workout.pack.trainer;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gym.fitness.workout.pack.trainer.ads.AdCallback;
import com.gym.fitness.workout.pack.trainer.ads.InterstitialAds;

public class WorkoutListFragment extends Fragment {

    /**
     * Opened and closed within onCreateView only.
     */
    private ExerciseDatabase mDatabase;
    /**
     * Kept as a field so onDestroyView can detach its cursor.
     */
    private WorkoutListAdapter mAdapter;
    ExpandableHeightListView mListView;
    TextView nameTextView;
    TextView descTextView;
    /**
     * Loading overlay, shown and hidden around the database work and around each tap.
     */
    RelativeLayout loadLayout;


    public static WorkoutListFragment newInstance() {
        return new WorkoutListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.workout_fragment, viewGroup, false);
        loadLayout = view.findViewById(R.id.layoutLoading);
        loadLayout.setVisibility(View.VISIBLE);
        nameTextView = view.findViewById(R.id.workoutname);
        nameTextView.setText("POWERLIFTING");
        descTextView = view.findViewById(R.id.workoutdesc);
        descTextView.setText("Chalk your hands, grab the BAR and LIFT it.");
        mDatabase = new ExerciseDatabase(getActivity());
        mDatabase.open();
        // These inserts run on every onCreateView, including a return from the back stack, and
        // insertWorkout decides what happens to a repeated id. In each row the fourth value is the
        // week the guide later tests, and the fifth counts up from 1 to that week. The six rows
        // for week "2" are 201 to 206: three with fifth value "1" and three with "2".
        mDatabase.insertWorkout("201", "1", "powerlifting", "2", "1", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("202", "84", "powerlifting", "2", "1", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("203", "89", "powerlifting", "2", "1", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("204", "89", "powerlifting", "2", "2", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("205", "1", "powerlifting", "2", "2", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("206", "84", "powerlifting", "2", "2", "Sets: 5\nReps: 3/3/3/2/1", "3");

        // Week "3" rows, 207 to 215: three for each fifth value from "1" to "3".
        mDatabase.insertWorkout("207", "1", "powerlifting", "3", "1", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("208", "84", "powerlifting", "3", "1", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("209", "89", "powerlifting", "3", "1", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("210", "31", "powerlifting", "3", "2", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("211", "53", "powerlifting", "3", "2", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("212", "15", "powerlifting", "3", "2", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("213", "89", "powerlifting", "3", "3", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("214", "1", "powerlifting", "3", "3", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("215", "84", "powerlifting", "3", "3", "Sets: 5\nReps: 3/3/3/2/1", "3");

        // Week "4" rows, 216 to 230: four for fifth value "1", three for "2", four for "3" and
        // four for "4", fifteen in all.
        mDatabase.insertWorkout("216", "1", "powerlifting", "4", "1", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("217", "84", "powerlifting", "4", "1", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("218", "89", "powerlifting", "4", "1", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("219", "15", "powerlifting", "4", "1", "Sets: 5\nReps: 3/3/3/2/1", "4");
        mDatabase.insertWorkout("220", "31", "powerlifting", "4", "2", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("221", "53", "powerlifting", "4", "2", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("222", "15", "powerlifting", "4", "2", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("223", "89", "powerlifting", "4", "3", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("224", "1", "powerlifting", "4", "3", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("225", "84", "powerlifting", "4", "3", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("226", "51", "powerlifting", "4", "3", "Sets: 5\nReps: 3/3/3/2/1", "4");
        mDatabase.insertWorkout("227", "84", "powerlifting", "4", "4", "Sets: 5\nReps: 3/3/3/2/1", "1");
        mDatabase.insertWorkout("228", "1", "powerlifting", "4", "4", "Sets: 5\nReps: 3/3/3/2/1", "2");
        mDatabase.insertWorkout("229", "89", "powerlifting", "4", "4", "Sets: 5\nReps: 3/3/3/2/1", "3");
        mDatabase.insertWorkout("230", "29", "powerlifting", "4", "4", "Sets: 5\nReps: 3/3/3/2/1", "4");
        // The list shows every row returned for the "powerlifting" category; the query runs before
        // the close below.
        mAdapter = new WorkoutListAdapter(getActivity(), mDatabase.getExercisesByCategory("powerlifting"), 0);
        mListView = view.findViewById(R.id.workoutlistview);
        mListView.setAdapter(mAdapter);
        mListView.setFocusable(false);
        mListView.setExpanded(true);
        mListView.setOnItemClickListener(new WorkoutItemClickListener());
        mDatabase.close();
        // Everything above runs in this same call, so the overlay is hidden again before this
        // method returns the view.
        loadLayout.setVisibility(View.GONE);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is fixed, unlike the guide, which takes its title from an argument.
        getActivity().setTitle("WORKOUT");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's query cursor goes with the view that shows it.
        mAdapter.changeCursor(null);
    }


    /**
     * Opens the guide for the tapped row, taking id, category and week from text views inside v.
     */
    class WorkoutItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v,
                                int position, long id) {
            loadLayout.setVisibility(View.VISIBLE);
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        // The week text must be "2", "3" or "4" for the guide to set its title and
                        // frames, and the title passed on is always "POWERLIFTING".
                        WorkoutGuideFragment workoutguideFragment = WorkoutGuideFragment.newInstance((
                                (TextView) v.findViewById(R.id.workoutid)).getText().toString(), ((TextView) v.findViewById(R.id.workoutcateg)).getText().toString(), ((TextView) v.findViewById(R.id.workoutweek)).getText().toString(), "POWERLIFTING");
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, workoutguideFragment);
                        // On the back stack, so Back returns to this list.
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
            // This runs as soon as showInterstitial returns, whenever onResult runs.
            loadLayout.setVisibility(View.GONE);
        }
    }

}
