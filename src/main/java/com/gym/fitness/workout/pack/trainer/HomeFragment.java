/*
 * Lists the three plans. A tap first asks InterstitialAds to show an ad, then swaps the matching
 * plan screen into content_frame only if the callback reports true. The tap's position is the only
 * link between a row and its screen, so the row order in onCreate must match the branches in
 * onListItemClick.
 */
package com.gym.fitness.workout.pack.trainer;

import android.app.Fragment;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import com.gym.fitness.workout.pack.trainer.ads.AdCallback;
import com.gym.fitness.workout.pack.trainer.ads.InterstitialAds;
import com.gym.fitness.workout.pack.trainer.exercise.Exercise;
import com.gym.fitness.workout.pack.trainer.exercise.ExerciseAdapter;

import java.util.ArrayList;

/**
 * The home list of the three plans; a tap opens the plan's fragment.
 */
public class HomeFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Exercise> plans = new ArrayList<>();
        plans.add(new Exercise("FITNESS", "There are no GAINS without PAINS.", R.drawable.home_fitness, 1));
        plans.add(new Exercise("BODYBUILDING", "Lift HEAVY, EAT, SLEEP, REPEAT.", R.drawable.home_bodybuilding, 2));
        plans.add(new Exercise("POWERLIFTING", "Chalk your hands, grab the BAR and LIFT it.", R.drawable.home_powerlifting, 3));
        // Built in onCreate, so the list keeps its adapter when the fragment's view is recreated
        // after Back.
        setListAdapter(new ExerciseAdapter(plans, getActivity()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is made, so returning here by Back puts the app name back as the
        // title.
        getActivity().setTitle(R.string.app_name);
    }

    @Override
    public void onListItemClick(ListView l, View v, final int position, long id) {
        InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    Fragment plan;
                    if (position == 0) {
                        plan = FitnessWorkoutFragment.newInstance();
                    } else if (position == 1) {
                        plan = BodybuildingWorkoutFragment.newInstance();
                    } else {
                        // Every position past 1, here the third row, opens WorkoutListFragment.
                        plan = WorkoutListFragment.newInstance();
                    }
                    // Added to the back stack so that MainActivity's Back pops back to this list.
                    getFragmentManager().beginTransaction().replace(R.id.content_frame, plan)
                            .addToBackStack(null).commit();
                }
            }
        });
    }
}
