/*
 * Holds a drawable resource-name prefix in Android's package:type/ form.
 */
package com.gym.fitness.workout.pack.trainer.ads;

public class ResourcePaths {

	public static String drawablePrefix = "com.gym.fitness.workout.pack.trainer:drawable/";
}
