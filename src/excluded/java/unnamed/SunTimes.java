/*
 * Estimates sunrise and sunset for an instant and a longitude using the solar equations. It stores
 * both on the same millisecond scale as time and sets state to tell whether time lies between
 * them.
 */
package unnamed;

public final class SunTimes {
    public static SunTimes INSTANCE;
    public int state;  // 0 by day, 1 by night (sun below -6 degrees)
    public long sunset;
    public long sunrise;

    public final void calculate(long time, double fuseauOffset, double longitude) {
        // Longitude is negated and turned into a fraction of a day, so 90 becomes -0.25.
        longitude *= -1;
        longitude /= 360.0;
        // n is the number of days, as a float, since a fixed reference instant; a time exactly one
        // day after that instant gives 1.
        float n = (time - 946728000000L) / 8.64E7F;

        float m = 6.240060F + 0.01720197F * n;

        double elLambda = m + 0.03341960161924362 * Math.sin(m) + 0.00034906598739326 * Math.sin(2.0F * m) + 5.236000106378924e-06 * Math.sin(3.0F * m) + 1.796593063 + 3.141592653589793D;

        double jStar = n - 0.0009F - longitude;

        double jTransit = Math.round(jStar) + 0.0009F + longitude + 0.0053 * Math.sin(m) + -0.0069 * Math.sin(2.0 * elLambda);

        double dec = Math.asin(Math.sin(elLambda) * Math.sin(0.4092797040939331));

        // fuseauOffset is read as degrees and converted to radians for the hour-angle formula.
        double ha = 0.01745329238474369 * fuseauOffset;
        double maxAlt = -0.10471975803375244;

        // This is the cosine of the hour angle. A value outside (-1, 1) means the sun does not
        // cross the threshold altitude that day.
        double acosHour = (Math.sin(maxAlt) - Math.sin(ha) * Math.sin(dec)) / (Math.cos(ha) * Math.cos(dec));

        if (acosHour >= 1.0) {
            state = 1; //sun always down -> 1
            sunset = -1L;
            sunrise = -1L;
        } else if (acosHour <= -1.0) {
            state = 0; //sun always up -> 0
            sunset = -1L;
            sunrise = -1L;
        } else {
            // Half the span from rise to set, as a fraction of a day. An acos of pi/2 gives 0.25,
            // which is six hours on each side of transit.
            double cArcCosHA = (float) (Math.acos(acosHour) / 6.283185307179586);
            sunset = (946728000000L + Math.round((jTransit + cArcCosHA) * 8.64E7));
            sunrise = (946728000000L + Math.round((jTransit - cArcCosHA) * 8.64E7));

            // The comparisons are strict, so a time exactly at sunrise or sunset counts as night.
            if ((sunrise < time) && (sunset > time)) {
                state = 0; //time is between sunrise and sunset, day
            } else {
                state = 1; //night
            }
        }
    }
}
