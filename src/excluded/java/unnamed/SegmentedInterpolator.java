/*
 * Maps progress onto segments of given durations, returning the segment's share of the range plus
 * the time elapsed into it.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class SegmentedInterpolator implements TimeInterpolator {
	
	public int[] segmentDurations;

	public int totalDuration;
	
	public int segmentCount;
	
	@Override
    public final float getInterpolation(float f) {
        // For example, with durations {100, 300}, total 400 and count 2, f=0.5 gives x=200.
        // Segment 0 leaves 100, and segment 1 returns 1/2 + 100/400 = 0.75. Past all segments the
        // method returns 1.
        int x = (int)(f * (float)totalDuration + (float)0.5);
        int numSegments = segmentCount;
		int[] durations = segmentDurations;
        for (int j = 0; j < numSegments; j++) {
            int duration = durations[j];
            if (x < duration) {
                return ((float)j / (float)numSegments) + 
                        ((float)x / (float)totalDuration);
            }
            x -= duration;
        }
        return ((float)numSegments / (float)numSegments);
    }

}
