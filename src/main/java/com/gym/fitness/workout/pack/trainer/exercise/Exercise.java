/*
 * Holds one exercise's title, description and image resource id for list display; all four values
 * are set once in the constructor and never changed.
 */
package com.gym.fitness.workout.pack.trainer.exercise;

public class Exercise {

    private String title;
    private String description;
    /**
     * Boxed, so callers that unbox it, as ExerciseAdapter does, need a non-null value.
     */
    private Integer imageResId;
    private int order;

    public Exercise(String title, String description, Integer imageResId,
	    int order) {
	super();
	this.title = title;
	this.description = description;
	this.imageResId = imageResId;
	this.order = order;
    }

    public Integer getImageResId() {
	return imageResId;
    }

    public String getTitle() {
	return title;
    }

    public String getDescription() {
	return description;
    }
}
