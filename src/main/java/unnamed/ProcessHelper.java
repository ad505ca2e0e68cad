/*
 * Converts between latitude/longitude in degrees and UTM coordinates. `toUtm` checks the input
 * ranges, picks the zone from the longitude and sums a power series in `p`, the offset from the
 * zone's central meridian, to get easting and northing. `fromUtm` parses a space-separated "zone
 * band easting northing" string. It uses the band letter to pick the hemisphere, then inverts the
 * projection through the footpoint latitude. Neither method reads or changes instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The app's case of the merged class (kind 13): latitude/longitude to and from UTM ("21 M x y",
 * Montevideo's zone) for the coordinates of the local database. The library cases merged into
 * the same class are kept in src/excluded/java/unnamed/ProcessHelper.java.
 */
public final class ProcessHelper {
    /**
     * Not read by either conversion.
     */
    public final int kind;

    public ProcessHelper(int i) {
        this.kind = i;
    }

    /** Converts latitude/longitude in degrees to UTM easting and northing. */
    public final double[] toUtm(double latitude, double longitude) {
        Math.pow(4.054423713375902E13, 0.5);
        double one = 1;
        double eccentricity = Math.sqrt(one - Math.pow(0.996647189296812, 2.0));
        double eccentricitySquared = eccentricity * eccentricity;
        double secondEccentricitySquared = eccentricitySquared / (one - eccentricitySquared);
        // Longitude 180 is rejected, because the half-open range keeps the zone formula below
        // within the valid zones.
        if (latitude < -90.0 || latitude > 90.0 || longitude < -180.0 || longitude >= 180.0) {
            throw new IllegalArgumentException("Legal ranges: latitude [-90,90], longitude [-180,180).");
        }
        double[] result = {0.0, 0.0};
        double halfCircle = 180;
        double latRad = 3.141592653589793 * latitude / halfCircle;
        Math.pow(one - Math.pow(Math.sin(latRad) * eccentricity, 2.0), 1.5);
        double nu = 6.378137E06 / Math.pow(one - Math.pow(Math.sin(latRad) * eccentricity, 2.0), 0.5);
        // Zero longitude gets sign 0 and takes the non-negative zone formula.
        int sign = longitude < 0.0 ? -1 : longitude == 0.0 ? 0 : 1;
        // For example, longitude -56 gives (int)(124 / 6) + 1 = 21, and longitude 10 gives
        // (int)(10 / 6) + 31 = 32.
        double zone = sign < 0 ? (int) ((halfCircle + longitude) / 6.0) + 1 : (int) (longitude / 6) + 31;
        double six = 6;
        double two = 2;
        double arcBase = 6.367449146E06 * latRad - Math.sin(two * latRad) * 16038.42955;
        // `zone * 6 - 183` is the zone's central meridian. For zone 21 that is -57, so longitude
        // -56 gives p = 1 * 3600 / 10000 = 0.36.
        double p = (longitude - (zone * six - 183)) * 3600 / 10000;
        double arcMid = Math.sin(4 * latRad) * 16.83261333 + arcBase - Math.sin(six * latRad) * 0.021984404;
        // `k1` depends only on latitude and gives the northing on the central meridian. `k2` to
        // `k5` scale powers of `p`, and their 1E08, 1E12 and 1E16 factors undo the 10000 divisor
        // used for `p`.
        double k1 = (Math.sin(8 * latRad) * 0.000312705 + arcMid) * 0.9996;
        double nuSin = Math.sin(latRad) * nu;
        double nuSinCos = Math.cos(latRad) * nuSin;
        double k2 = Math.pow(4.84814e-06, 2.0) * nuSinCos * 0.9996 * 1E08 / two;
        double sin4Nu = Math.pow(4.84814e-06, 4.0) * nu;
        double sin4NuSin = Math.sin(latRad) * sin4Nu;
        double k3Factor = Math.pow(Math.cos(latRad), 3.0) * sin4NuSin / 24;
        double k3Tan = 5 - Math.pow(Math.tan(latRad), 2.0);
        double k3Cos = Math.pow(Math.cos(latRad), 2.0) * (9.0 * secondEccentricitySquared) + k3Tan;
        double k3Ecc = Math.pow(secondEccentricitySquared, 2.0) * 4.0;
        double k3 = (Math.pow(Math.cos(latRad), 4.0) * k3Ecc + k3Cos) * k3Factor * 0.9996 * 1E16;
        double k4 = Math.cos(latRad) * nu * 4.84814e-06 * 0.9996 * 10000.0;
        double k5Factor = nu / six * Math.pow(Math.cos(latRad) * 4.84814e-06, 3.0);
        double k5Tan = one - Math.pow(Math.tan(latRad), 2.0);
        double k5 = (Math.pow(Math.cos(latRad), 2.0) * secondEccentricitySquared + k5Tan) * k5Factor * 0.9996 * 1E12;
        Math.pow(4.84814e-06 * p, 6.0);
        Math.sin(latRad);
        Math.pow(Math.cos(latRad), 5.0);
        Math.pow(Math.tan(latRad), 2.0);
        Math.pow(Math.tan(latRad), 4.0);
        Math.pow(Math.cos(latRad), 2.0);
        Math.pow(Math.sin(latRad), 2.0);
        String zoneNumber = String.valueOf((int) (sign < 0 ? (longitude + 180.0) / six + one : longitude / six + 31));
        if (zoneNumber.length() == 1) {
            "0".concat(zoneNumber);
        }
        char[] southLetters = {'A', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M'};
        int[] southLimits = {-90, -84, -72, -64, -56, -48, -40, -32, -24, -16, -8};
        char[] northLetters = {'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Z'};
        int[] northLimits = {0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 84};
        int latDegrees = (int) latitude;
        int band;
        search:
        {
            if (latDegrees >= 0) {
                for (band = 0; band < 11; band++) {
                    int limit = northLimits[band];
                    if (latDegrees == limit) {
                        break search;
                    }
                    if (latDegrees <= limit) {
                        band--;
                        break search;
                    }
                }
            } else {
                for (band = 0; band < 11; band++) {
                    int limit = southLimits[band];
                    if (latDegrees == limit) {
                        break search;
                    }
                    if (latDegrees < limit) {
                        band--;
                        break search;
                    }
                }
            }
            band = -2;
        }
        if (band == -1) {
            band = 0;
        }
        if (latDegrees >= 0) {
            String.valueOf(northLetters[band == -2 ? 10 : band]);
        } else {
            String.valueOf(southLetters[band == -2 ? 10 : band]);
        }
        double falseEasting = 500000;
        double k4p = k4 * p;
        // Only odd powers of `p` feed easting, so points west of the central meridian fall below
        // 500000.
        double easting = Math.pow(p, 3.0) * k5 + k4p + falseEasting;
        double northing = Math.pow(p, 4.0) * k3 + (k2 * p * p + k1);
        // Southern latitudes add 10000000, so northing stays positive.
        double adjustedNorthing = latitude < 0.0 ? northing + 10000000 : northing;
        result[0] = easting;
        result[1] = adjustedNorthing;
        return result;
    }

    /** Converts a "zone band easting northing" UTM string to latitude and longitude in degrees. */
    public final double[] fromUtm(String utm) {
        Intrinsics.checkNotNullParameter(utm, "UTM");
        double[] result = {0.0, 0.0};
        // Splits on single spaces and drops only trailing empty parts. An extra space in the
        // middle leaves an empty field and shifts the later fields.
        Pattern pattern = Pattern.compile(" ");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(utm);
        List parts;
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(utm.toString());
        } else {
            ArrayList pieces = new ArrayList(10);
            int from = 0;
            do {
                pieces.add(utm.subSequence(from, matcher.start()).toString());
                from = matcher.end();
            } while (matcher.find());
            pieces.add(utm.subSequence(from, utm.length()).toString());
            parts = pieces;
        }
        // Drop trailing empty parts.
        List trimmed;
        trim:
        {
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        trimmed = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                        break trim;
                    }
                }
            }
            trimmed = CollectionsKt.emptyList();
        }
        String[] fields = (String[]) trimmed.toArray(new String[0]);
        // Fewer than four fields throws an index error. A non-numeric zone, easting or northing
        // throws NumberFormatException.
        int zone = Integer.parseInt(fields[0]);
        String latZone = fields[1];
        double easting = Double.parseDouble(fields[2]);
        double northing = Double.parseDouble(fields[3]);
        Intrinsics.checkNotNullParameter(latZone, "latZone");
        // A band letter found in the southern set marks the south. Any other text, including an
        // unknown letter, counts as north.
        String hemisphere = StringsKt.indexOf("ACDEFGHJKLM", latZone, 0, false) > -1 ? "S" : "N";
        if (hemisphere.equals("S")) {
            // Undoes the southern offset so the same series serves both hemispheres; the sign is
            // restored at the end.
            northing = 10000000 - northing;
        }
        double meridionalArc = northing / 0.9996;
        double seriesA = 1.0 - Math.pow(0.081819191, 2.0) / 4.0;
        double three = 3;
        double seriesB = seriesA - Math.pow(0.081819191, 4.0) * three / 64.0;
        double five = 5;
        double mu = meridionalArc / ((seriesB - Math.pow(0.081819191, 6.0) * five / 256.0) * 6.378137E06);
        double one = 1;
        double oneMinusEccSquared = one - 0.006694380015894481;
        double e1 = (one - Math.pow(oneMinusEccSquared, 0.5)) / (Math.pow(oneMinusEccSquared, 0.5) + one);
        double two = 2;
        double j1 = three * e1 / two - Math.pow(e1, 3.0) * 27 / 32.0;
        double j2 = Math.pow(e1, 2.0) * 21 / 16 - Math.pow(e1, 4.0) * 55 / 32;
        double j3 = Math.pow(e1, 3.0) * 151 / 96;
        double j4 = Math.pow(e1, 4.0) * 1097 / 512;
        // Refines `mu` into the footpoint latitude by adding terms in sin(2mu), sin(4mu), sin(6mu)
        // and sin(8mu).
        double footprint1 = Math.sin(two * mu) * j1 + mu;
        double footprint2 = Math.sin(4 * mu) * j2 + footprint1;
        double footprint3 = Math.sin(6 * mu) * j3 + footprint2;
        double eight = 8;
        double footprintLat = Math.sin(mu * eight) * j4 + footprint3;
        double nu = 6.378137E06 / Math.pow(one - Math.pow(Math.sin(footprintLat) * 0.081819191, 2.0), 0.5);
        double rho = 6.378137E06 * oneMinusEccSquared / Math.pow(one - Math.pow(Math.sin(footprintLat) * 0.081819191, 2.0), 1.5);
        double q1 = Math.tan(footprintLat) * nu / rho;
        // `dd` is positive west of the central meridian, which is why `lonDelta` is subtracted
        // below. For example, easting 500000 gives dd = 0, so zone 21 returns longitude -57.
        double dd = (500000 - easting) / (nu * 0.9996);
        double tSquared = Math.pow(Math.tan(footprintLat), 2.0);
        double cTerm = Math.pow(Math.cos(footprintLat), 2.0) * 0.006739497;
        double q3 = Math.pow(dd, 4.0) * (10 * cTerm + (three * tSquared + 5.0) - cTerm * 4.0 * cTerm - 9 * 0.006739497);
        double twentyFour = 24;
        double q4 = Math.pow(dd, 6.0)
                * (45.0 * tSquared * tSquared + (298 * cTerm + (90 * tSquared + 61.0)) - 252 * 0.006739497 - cTerm * 3.0 * cTerm) / 720;
        double q6 = Math.pow(dd, 3.0) * (two * tSquared + 1.0 + cTerm) / 6.0;
        double q7Base = eight * 0.006739497 + (28 * tSquared + (five - two * cTerm) - Math.pow(cTerm, 2.0) * three);
        double q7 = Math.pow(tSquared, 2.0) * twentyFour + q7Base;
        double lonDelta = (dd - q6 + Math.pow(dd, 5.0) * q7 / 120) / Math.cos(footprintLat);
        double halfCircle = 180;
        double latitude = halfCircle * (footprintLat - (dd * dd / two - q3 / twentyFour + q4) * q1) / 3.141592653589793;
        // Zones above 0 use `zone * 6 - 183` as the central meridian; zone 0 or less uses 3.
        double longitude = (zone > 0 ? zone * 6 - 183.0 : 3.0) - lonDelta * halfCircle / 3.141592653589793;
        // The latitude is computed from the mirrored northing, so southern results are negated
        // here.
        result[0] = hemisphere.equals("S") ? -latitude : latitude;
        result[1] = longitude;
        return result;
    }
}
