/*
 * Shows the bodybuilding plan as a tappable list and opens an exercise guide for a tapped row.
 * Each time the view is created, onCreateView opens ExerciseDatabase, writes 77 fixed rows tagged
 * "bodybuilding", queries that category and hands the cursor to WorkoutListAdapter before closing
 * the database. A tap goes through InterstitialAds first. Only when its callback reports the ad as
 * shown does the code read the row's workoutid, workoutcateg and workoutweek labels and swap
 * WorkoutGuideFragment into content_frame on the back stack. onDestroyView releases the adapter's
 * cursor, and returning from the guide rebuilds the view, so the writes and the query run again.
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

public class BodybuildingWorkoutFragment extends Fragment {
    ExpandableHeightListView workoutListView;
    /**
     * Set in onCreateView and given a null cursor in onDestroyView; onDestroyView dereferences it,
     * so it assumes onCreateView ran to the end.
     */
    private WorkoutListAdapter adapter;
    /**
     * Used only inside onCreateView, which opens it, writes, queries and closes it in one pass.
     */
    private ExerciseDatabase databaseHelper;
    TextView nameView, descriptionView;
    RelativeLayout loadingLayout;

    public BodybuildingWorkoutFragment() {
    }

    /**
     * Puts no arguments Bundle on the fragment; everything the screen shows is hard-coded in
     * onCreateView.
     */
    public static BodybuildingWorkoutFragment newInstance() {
        return new BodybuildingWorkoutFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to container itself;
        // attaching it here would give it a parent before that happens.
        View view = inflater.inflate(R.layout.workout_fragment, container, false);
        loadingLayout = view.findViewById(R.id.layoutLoading);
        // Made visible here and hidden again before this method returns, all in the same call, so
        // the layout is hidden by the time the view is handed back.
        loadingLayout.setVisibility(View.VISIBLE);
        nameView = view.findViewById(R.id.workoutname);
        nameView.setText("BODYBUILDING");
        descriptionView = view.findViewById(R.id.workoutdesc);
        descriptionView.setText("Lift HEAVY, EAT, SLEEP, REPEAT.");
        databaseHelper = new ExerciseDatabase(getActivity());
        // open() has to come before every insertWorkout and the query below, and close() only
        // after the query's cursor has gone to the adapter.
        databaseHelper.open();
        // Seventy-seven fixed rows follow. The first argument runs from 101 to 177 with no gaps or
        // repeats, while the fitness fragment uses 1 to 77, so the two sets never share a first
        // value. Rows are grouped by the fourth and fifth arguments, and the last argument counts
        // up from 1 within each group. Every row carries the same text, whose newline puts sets
        // and reps on two lines.
        databaseHelper.insertWorkout("101", "1", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("102", "2", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("103", "28", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("104", "23", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("105", "43", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("106", "45", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("107", "57", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("108", "60", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "8");
        databaseHelper.insertWorkout("109", "64", "bodybuilding", "2", "1", "Sets: 4\nReps: 15", "9");

        // Group (2, 2): rows 110 to 118, with the last argument again counting 1 to 9.
        databaseHelper.insertWorkout("110", "89", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("111", "99", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("112", "82", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("113", "73", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("114", "31", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("115", "32", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("116", "85", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("117", "57", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "8");
        databaseHelper.insertWorkout("118", "58", "bodybuilding", "2", "2", "Sets: 4\nReps: 15", "9");

        // A fourth argument of 3 has three groups: (3, 1) and (3, 2) with nine rows each, and (3,
        // 3) with eight.
        databaseHelper.insertWorkout("119", "1", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("120", "2", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("121", "3", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("122", "12", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("123", "53", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("124", "43", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("125", "51", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("126", "57", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "8");
        databaseHelper.insertWorkout("127", "64", "bodybuilding", "3", "1", "Sets: 4\nReps: 15", "9");

        databaseHelper.insertWorkout("128", "89", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("129", "99", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("130", "100", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("131", "95", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("132", "28", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("133", "23", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("134", "16", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("135", "69", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "8");
        databaseHelper.insertWorkout("136", "60", "bodybuilding", "3", "2", "Sets: 4\nReps: 15", "9");

        // Group (3, 3) has eight rows, 137 to 144, so its last argument stops at 8.
        databaseHelper.insertWorkout("137", "82", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("138", "73", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("139", "77", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("140", "30", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("141", "32", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("142", "85", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("143", "64", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("144", "69", "bodybuilding", "3", "3", "Sets: 4\nReps: 15", "8");

        // A fourth argument of 4 has four groups of 9, 7, 8 and 9 rows, which together cover 145
        // to 177.
        databaseHelper.insertWorkout("145", "1", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("146", "2", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("147", "3", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("148", "12", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("149", "53", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("150", "43", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("151", "51", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("152", "57", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "8");
        databaseHelper.insertWorkout("153", "64", "bodybuilding", "4", "1", "Sets: 4\nReps: 15", "9");

        // Group (4, 2): seven rows, 154 to 160, with the last argument running 1 to 7.
        databaseHelper.insertWorkout("154", "28", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("155", "23", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("156", "15", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("157", "16", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("158", "85", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("159", "69", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("160", "60", "bodybuilding", "4", "2", "Sets: 4\nReps: 15", "7");

        // Group (4, 3): eight rows, 161 to 168.
        databaseHelper.insertWorkout("161", "89", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("162", "99", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("163", "100", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("164", "95", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("165", "103", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("166", "104", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("167", "64", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("168", "57", "bodybuilding", "4", "3", "Sets: 4\nReps: 15", "8");

        databaseHelper.insertWorkout("169", "82", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "1");
        databaseHelper.insertWorkout("170", "73", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "2");
        databaseHelper.insertWorkout("171", "77", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "3");
        databaseHelper.insertWorkout("172", "79", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "4");
        databaseHelper.insertWorkout("173", "29", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "5");
        databaseHelper.insertWorkout("174", "30", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "6");
        databaseHelper.insertWorkout("175", "32", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "7");
        databaseHelper.insertWorkout("176", "64", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "8");
        databaseHelper.insertWorkout("177", "69", "bodybuilding", "4", "4", "Sets: 4\nReps: 15", "9");

        // The query runs after every insert and while the database is still open; its cursor
        // becomes the adapter's data.
        adapter = new WorkoutListAdapter(getActivity(),
                databaseHelper.getExercisesByCategory("bodybuilding"), 0);

        workoutListView = view.findViewById(R.id.workoutlistview);
        workoutListView.setAdapter(adapter);
        workoutListView.setFocusable(false);
        workoutListView.setExpanded(true);
        workoutListView.setOnItemClickListener(new BodybuildingItemClickListener());
        // Closed after the adapter already holds the query's cursor; that cursor is released in
        // onDestroyView, not here.
        databaseHelper.close();
        loadingLayout.setVisibility(View.GONE);
        return view;
    }

    /**
     * Declared inner rather than static because the ad callback calls the enclosing fragment's
     * getActivity and getFragmentManager.
     */
    class BodybuildingItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // The tap only starts the ad request. When onResult gets false, nothing happens and
            // the list stays on screen.
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean shown) {
                    if (shown){
                        // The three strings come from text views inside the tapped row, not from
                        // position or id, and are read when the callback fires. The fourth
                        // argument, "BODYBUILDING", matches the header text set in onCreateView.
                        WorkoutGuideFragment workoutguideFragment = WorkoutGuideFragment.newInstance(
                                ((TextView) view.findViewById(R.id.workoutid)).getText().toString(),
                                ((TextView) view.findViewById(R.id.workoutcateg)).getText().toString(),
                                ((TextView) view.findViewById(R.id.workoutweek)).getText().toString(), "BODYBUILDING");

                        // replace destroys this fragment's view, and addToBackStack lets Back
                        // restore it. On return, onCreateView runs again, which repeats the
                        // inserts and the query.
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, workoutguideFragment);
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
        }
    }

    /**
     * The activity title is the generic "WORKOUT"; the plan's own name goes in the header view
     * instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("WORKOUT");
    }

    @Override
    public void onDestroyView() {
        // After the superclass call, changeCursor closes the cursor it replaces (unlike
        // swapCursor), so the query result is closed once the list's view is gone.
        super.onDestroyView();
        // The list's query cursor goes with the view that shows it.
        adapter.changeCursor(null);
    }

}
