/*
 * Shows the fitness plan as a tappable list and opens a guide for the chosen row. onCreateView
 * opens ExerciseDatabase, writes 77 fixed rows tagged "fitness" whose set text ends in "Reps: 12",
 * reads that category back into WorkoutListAdapter and closes the database, all before the view is
 * returned. A tap raises the loading overlay, asks InterstitialAds to show an ad, and hides the
 * overlay as soon as that call returns. The guide replaces this screen only if the callback
 * reports the ad as shown. onDestroyView closes the adapter's cursor, and popping back from the
 * guide rebuilds the view and repeats the writes.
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

public class FitnessWorkoutFragment extends Fragment {
    ExpandableHeightListView workoutListView;
    /**
     * Assigned in onCreateView and given a null cursor in onDestroyView, which assumes it was
     * assigned.
     */
    private WorkoutListAdapter adapter;
    private ExerciseDatabase databaseHelper;
    TextView nameView, descriptionView;
    /**
     * Toggled in two places: around the inserts in onCreateView, and around the ad request in the
     * item click listener.
     */
    RelativeLayout loadingLayout;

    public FitnessWorkoutFragment() {
    }

    /**
     * Attaches no arguments Bundle; the fragment's content does not depend on how it was created.
     */
    public static FitnessWorkoutFragment newInstance() {
        return new FitnessWorkoutFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.workout_fragment, container, false);
        loadingLayout = view.findViewById(R.id.layoutLoading);
        // Made visible and hidden again within this same call, so it is already hidden when the
        // view is returned.
        loadingLayout.setVisibility(View.VISIBLE);
        nameView = view.findViewById(R.id.workoutname);
        nameView.setText("FITNESS");
        descriptionView = view.findViewById(R.id.workoutdesc);
        descriptionView.setText("There are no GAINS without PAINS.");
        databaseHelper = new ExerciseDatabase(getActivity());
        // The database must be open for every insertWorkout and for the query. It is closed only
        // after the adapter has been given the cursor.
        databaseHelper.open();
        // First arguments run from 1 to 77 in sequence, just below the bodybuilding fragment's 101
        // to 177. The groups by fourth and fifth argument, and the second arguments inside them,
        // match that fragment row for row. Only the category tag and the reps figure (12 instead
        // of 15) differ.
        databaseHelper.insertWorkout("1", "1", "fitness", "2", "1", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("2", "2", "fitness", "2", "1", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("3", "28", "fitness", "2", "1", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("4", "23", "fitness", "2", "1", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("5", "43", "fitness", "2", "1", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("6", "45", "fitness", "2", "1", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("7", "57", "fitness", "2", "1", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("8", "60", "fitness", "2", "1", "Sets: 4\nReps: 12", "8");
        databaseHelper.insertWorkout("9", "64", "fitness", "2", "1", "Sets: 4\nReps: 12", "9");

        // Group (2, 2): rows 10 to 18, last argument 1 to 9.
        databaseHelper.insertWorkout("10", "89", "fitness", "2", "2", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("11", "99", "fitness", "2", "2", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("12", "82", "fitness", "2", "2", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("13", "73", "fitness", "2", "2", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("14", "31", "fitness", "2", "2", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("15", "32", "fitness", "2", "2", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("16", "85", "fitness", "2", "2", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("17", "57", "fitness", "2", "2", "Sets: 4\nReps: 12", "8");
        databaseHelper.insertWorkout("18", "58", "fitness", "2", "2", "Sets: 4\nReps: 12", "9");

        // Group (3, 1): rows 19 to 27. A fourth argument of 3 spans three groups ending at row 44.
        databaseHelper.insertWorkout("19", "1", "fitness", "3", "1", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("20", "2", "fitness", "3", "1", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("21", "3", "fitness", "3", "1", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("22", "12", "fitness", "3", "1", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("23", "53", "fitness", "3", "1", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("24", "43", "fitness", "3", "1", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("25", "51", "fitness", "3", "1", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("26", "57", "fitness", "3", "1", "Sets: 4\nReps: 12", "8");
        databaseHelper.insertWorkout("27", "64", "fitness", "3", "1", "Sets: 4\nReps: 12", "9");

        databaseHelper.insertWorkout("28", "89", "fitness", "3", "2", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("29", "99", "fitness", "3", "2", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("30", "100", "fitness", "3", "2", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("31", "95", "fitness", "3", "2", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("32", "28", "fitness", "3", "2", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("33", "23", "fitness", "3", "2", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("34", "16", "fitness", "3", "2", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("35", "69", "fitness", "3", "2", "Sets: 4\nReps: 12", "8");
        databaseHelper.insertWorkout("36", "60", "fitness", "3", "2", "Sets: 4\nReps: 12", "9");

        // Group (3, 3) holds eight rows, 37 to 44, so its last argument stops at 8.
        databaseHelper.insertWorkout("37", "82", "fitness", "3", "3", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("38", "73", "fitness", "3", "3", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("39", "77", "fitness", "3", "3", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("40", "30", "fitness", "3", "3", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("41", "32", "fitness", "3", "3", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("42", "85", "fitness", "3", "3", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("43", "64", "fitness", "3", "3", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("44", "69", "fitness", "3", "3", "Sets: 4\nReps: 12", "8");

        // Group (4, 1) opens four groups of 9, 7, 8 and 9 rows, covering 45 to 77.
        databaseHelper.insertWorkout("45", "1", "fitness", "4", "1", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("46", "2", "fitness", "4", "1", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("47", "3", "fitness", "4", "1", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("48", "12", "fitness", "4", "1", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("49", "53", "fitness", "4", "1", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("50", "43", "fitness", "4", "1", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("51", "51", "fitness", "4", "1", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("52", "57", "fitness", "4", "1", "Sets: 4\nReps: 12", "8");
        databaseHelper.insertWorkout("53", "64", "fitness", "4", "1", "Sets: 4\nReps: 12", "9");

        // Group (4, 2): seven rows, 54 to 60, so the last argument runs only to 7.
        databaseHelper.insertWorkout("54", "28", "fitness", "4", "2", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("55", "23", "fitness", "4", "2", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("56", "15", "fitness", "4", "2", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("57", "16", "fitness", "4", "2", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("58", "85", "fitness", "4", "2", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("59", "69", "fitness", "4", "2", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("60", "60", "fitness", "4", "2", "Sets: 4\nReps: 12", "7");

        // Group (4, 3): eight rows, 61 to 68.
        databaseHelper.insertWorkout("61", "89", "fitness", "4", "3", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("62", "99", "fitness", "4", "3", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("63", "100", "fitness", "4", "3", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("64", "95", "fitness", "4", "3", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("65", "103", "fitness", "4", "3", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("66", "104", "fitness", "4", "3", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("67", "64", "fitness", "4", "3", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("68", "57", "fitness", "4", "3", "Sets: 4\nReps: 12", "8");

        databaseHelper.insertWorkout("69", "82", "fitness", "4", "4", "Sets: 4\nReps: 12", "1");
        databaseHelper.insertWorkout("70", "73", "fitness", "4", "4", "Sets: 4\nReps: 12", "2");
        databaseHelper.insertWorkout("71", "77", "fitness", "4", "4", "Sets: 4\nReps: 12", "3");
        databaseHelper.insertWorkout("72", "79", "fitness", "4", "4", "Sets: 4\nReps: 12", "4");
        databaseHelper.insertWorkout("73", "29", "fitness", "4", "4", "Sets: 4\nReps: 12", "5");
        databaseHelper.insertWorkout("74", "30", "fitness", "4", "4", "Sets: 4\nReps: 12", "6");
        databaseHelper.insertWorkout("75", "32", "fitness", "4", "4", "Sets: 4\nReps: 12", "7");
        databaseHelper.insertWorkout("76", "64", "fitness", "4", "4", "Sets: 4\nReps: 12", "8");
        databaseHelper.insertWorkout("77", "69", "fitness", "4", "4", "Sets: 4\nReps: 12", "9");

        // Queried after the last insert and before close(); the returned cursor stays with the
        // adapter until onDestroyView.
        adapter = new WorkoutListAdapter(getActivity(),
                databaseHelper.getExercisesByCategory("fitness"), 0);

        workoutListView = view.findViewById(R.id.workoutlistview);
        workoutListView.setAdapter(adapter);
        workoutListView.setFocusable(false);
        workoutListView.setExpanded(true);
        workoutListView.setOnItemClickListener(new FitnessItemClickListener());
        // Closed only once the adapter holds the cursor; closing earlier would come before the
        // query it depends on.
        databaseHelper.close();
        loadingLayout.setVisibility(View.GONE);
        return view;
    }

    /**
     * Inner so that the ad callback can reach the fragment's loadingLayout, getActivity and
     * getFragmentManager.
     */
    class FitnessItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // The overlay is raised before the ad request so that it covers the list while
            // showInterstitial is called.
            loadingLayout.setVisibility(View.VISIBLE);
            // Navigation happens only inside the callback, and only when shown is true. A false
            // result leaves the list in place.
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean shown) {
                    if (shown){
                        // Id, category and week are taken from the tapped row's own text views at
                        // callback time. "FITNESS" matches the header text set in onCreateView.
                        WorkoutGuideFragment workoutguideFragment = WorkoutGuideFragment.newInstance(((TextView) view.findViewById(R.id.workoutid)).getText().toString(),
                                ((TextView) view.findViewById(R.id.workoutcateg)).getText().toString(),
                                ((TextView) view.findViewById(R.id.workoutweek)).getText().toString(), "FITNESS");
                        // Replacing content_frame on the back stack destroys this view. Back later
                        // recreates it through onCreateView, which repeats the inserts and the
                        // query.
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, workoutguideFragment);
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
            // Runs as soon as showInterstitial returns, not from onResult, so the overlay stays up
            // only while that call itself runs, whether or not the callback has fired yet.
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the shared "WORKOUT" title; the plan name "FITNESS" is shown in the header view
        // instead.
        getActivity().setTitle("WORKOUT");
    }

    @Override
    public void onDestroyView() {
        // After the superclass call, changeCursor(null) closes the query cursor the adapter held,
        // tying its life to this view.
        super.onDestroyView();
        // The list's query cursor goes with the view that shows it.
        adapter.changeCursor(null);
    }
}
