/*
 * Shows one workout plan as up to four lists of exercises, read from the exercise database for the
 * category and week passed in as fragment arguments. newInstance packs four strings into the
 * argument bundle, and onCreateView reads them back, opens the database, builds one adapter per
 * list with the values "1" to "4", and closes the database. It then sets the week title and hides
 * the frames for lists three and four to suit the week. Tapping a row in any list asks for an
 * interstitial and, once the callback reports success, swaps in the exercise's detail fragment.
 * onDestroyView detaches each list's cursor.
 */
package com.gym.fitness.workout.pack.trainer;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.gym.fitness.workout.pack.trainer.ads.AdCallback;
import com.gym.fitness.workout.pack.trainer.ads.InterstitialAds;

public class WorkoutGuideFragment extends Fragment {

    /**
     * Opened and closed inside onCreateView; no other method uses it.
     */
    private ExerciseDatabase mDatabase;
    /**
     * Reassigned for each of the four lists, so after onCreateView it holds only the fourth
     * adapter; that is why onDestroyView reaches every adapter through its list.
     */
    private WorkoutGuideAdapter mygAdapter;
    /**
     * One list per value "1" to "4" passed as the third argument of getWorkoutExercises.
     */
    ExpandableHeightListView mylstview, mylstview2, mylstview3, mylstview4;
    TextView weekTitle;
    /**
     * Frames for lists three and four, hidden when the week calls for fewer lists.
     */
    FrameLayout frameLayout3, frameLayout4;
    /**
     * Filled from the arguments in onCreateView and left null when no arguments were set.
     */
    String wId;
    String wCategory;
    String wWeek;
    String wTitle;

    /**
     * The four keys must match the ones onCreateView reads back.
     */
    public static WorkoutGuideFragment newInstance(String workId, String workCateg, String workWeek, String workTitle) {
        WorkoutGuideFragment fragment = new WorkoutGuideFragment();
        Bundle args = new Bundle();
        args.putString("workoutid", workId);
        args.putString("workoutcateg", workCateg);
        args.putString("workoutweek", workWeek);
        args.putString("workouttitle", workTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.workoutguide_fragment, viewGroup, false);
        if (getArguments() != null) {
            this.wId = getArguments().getString("workoutid");
            this.wCategory = getArguments().getString("workoutcateg");
            this.wWeek = getArguments().getString("workoutweek");
            this.wTitle = getArguments().getString("workouttitle");
        }

        mDatabase = new ExerciseDatabase(getActivity());
        mDatabase.open();
        // The third argument picks the rows for this list; the other three lists repeat this setup
        // with "2", "3" and "4".
        mygAdapter = new WorkoutGuideAdapter(getActivity(), mDatabase.getWorkoutExercises(this.wCategory, this.wWeek, "1"), 0);
        mylstview = view.findViewById(R.id.workoutguidelistview);
        mylstview.setAdapter(mygAdapter);
        mylstview.setFocusable(false);
        mylstview.setExpanded(true);
        mylstview.setOnItemClickListener(new FirstListClickListener());

        mygAdapter = new WorkoutGuideAdapter(getActivity(), mDatabase.getWorkoutExercises(this.wCategory, this.wWeek, "2"), 0);
        mylstview2 = view.findViewById(R.id.workoutguidelistview2);
        mylstview2.setAdapter(mygAdapter);
        mylstview2.setFocusable(false);
        mylstview2.setExpanded(true);
        mylstview2.setOnItemClickListener(new SecondListClickListener());

        mygAdapter = new WorkoutGuideAdapter(getActivity(), mDatabase.getWorkoutExercises(this.wCategory, this.wWeek, "3"), 0);
        mylstview3 = view.findViewById(R.id.workoutguidelistview3);
        mylstview3.setAdapter(mygAdapter);
        mylstview3.setFocusable(false);
        mylstview3.setExpanded(true);
        mylstview3.setOnItemClickListener(new ThirdListClickListener());

        mygAdapter = new WorkoutGuideAdapter(getActivity(), mDatabase.getWorkoutExercises(this.wCategory, this.wWeek, "4"), 0);
        mylstview4 = view.findViewById(R.id.workoutguidelistview4);
        mylstview4.setAdapter(mygAdapter);
        mylstview4.setFocusable(false);
        mylstview4.setExpanded(true);
        mylstview4.setOnItemClickListener(new FourthListClickListener());

        weekTitle = view.findViewById(R.id.weektitle);
        frameLayout3 = view.findViewById(R.id.framelayout3);
        frameLayout4 = view.findViewById(R.id.framelayout4);

        // The week argument must be set, since it is read here without a null check. matches()
        // tests the whole string as a pattern, so plain digits work like equals: "2" hides lists
        // three and four, "3" hides only list four, "4" shows all four, and any other value keeps
        // the layout's own title and frames.
        if (this.wWeek.matches("2")) {
            weekTitle.setText("2 DAYS PER WEEK");
            frameLayout3.setVisibility(View.GONE);
            frameLayout4.setVisibility(View.GONE);
        } else if (this.wWeek.matches("3")) {
            weekTitle.setText("3 DAYS PER WEEK");
            frameLayout4.setVisibility(View.GONE);
        } else if (this.wWeek.matches("4")) {
            weekTitle.setText("4 DAYS PER WEEK");
        }

        // The adapters are built before this close, since every query goes through the open
        // database.
        mDatabase.close();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView runs before this callback, so wTitle is already read from the arguments
        // here.
        getActivity().setTitle(this.wTitle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The four query cursors go with the view that shows them.
        ((WorkoutGuideAdapter) mylstview.getAdapter()).changeCursor(null);
        ((WorkoutGuideAdapter) mylstview2.getAdapter()).changeCursor(null);
        ((WorkoutGuideAdapter) mylstview3.getAdapter()).changeCursor(null);
        ((WorkoutGuideAdapter) mylstview4.getAdapter()).changeCursor(null);
    }


    /**
     * Reads the exercise id and category from text views inside the tapped row v, which is final
     * so the ad callback can still use it.
     */
    class FirstListClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v,
                                int position, long id) {
            // Navigation happens only inside the callback; when it reports false, the tap changes
            // nothing.
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        // The category is upper-cased before it is passed on, so "powerlifting"
                        // becomes "POWERLIFTING".
                        ExerciseDetailFragment detailFragment = ExerciseDetailFragment.newInstance(((TextView) v.findViewById(R.id.workoutid)).getText().toString(), ((TextView) v.findViewById(R.id.workoutcateg)).getText().toString().toUpperCase());
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, detailFragment);
                        // Putting the replace on the back stack lets Back return to this guide.
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
        }
    }

    /**
     * Same steps as the first listener, for the second list.
     */
    class SecondListClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v,
                                int position, long id) {
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        ExerciseDetailFragment detailFragment = ExerciseDetailFragment.newInstance(((TextView) v.findViewById(R.id.workoutid)).getText().toString(), ((TextView) v.findViewById(R.id.workoutcateg)).getText().toString().toUpperCase());
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, detailFragment);
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
        }
    }

    /**
     * Same steps as the first listener, for the third list.
     */
    class ThirdListClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v,
                                int position, long id) {
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        ExerciseDetailFragment detailFragment = ExerciseDetailFragment.newInstance(((TextView) v.findViewById(R.id.workoutid)).getText().toString(), ((TextView) v.findViewById(R.id.workoutcateg)).getText().toString().toUpperCase());
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, detailFragment);
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
        }
    }

    /**
     * Same steps as the first listener, for the fourth list.
     */
    class FourthListClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v,
                                int position, long id) {
            InterstitialAds.showInterstitial(getActivity(), new AdCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        ExerciseDetailFragment detailFragment = ExerciseDetailFragment.newInstance(((TextView) v.findViewById(R.id.workoutid)).getText().toString(), ((TextView) v.findViewById(R.id.workoutcateg)).getText().toString().toUpperCase());
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, detailFragment);
                        fragmentTransaction.addToBackStack(null).commit();
                    }
                }
            });
        }
    }


}
