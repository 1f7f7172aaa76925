/*
 * Callback that receives one boolean result when an ad flow finishes.
 */
package com.gym.fitness.workout.pack.trainer.ads;

public interface AdCallback {
	public abstract void onResult(boolean complete);
}
