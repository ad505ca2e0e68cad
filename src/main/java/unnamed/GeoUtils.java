package unnamed;

/** Holds the real-time service, and tells a real position from an absent one (0, 0). */
public final class GeoUtils {
    public final RealtimeApi api = RetrofitServices.create(RealtimeApi.class, RealtimeApi.BASE_URL);

    public static boolean isValid(double latitude, double longitude) {
        return latitude != 0.0d && longitude != 0.0d;
    }

    public static boolean isValidLocation(double latitude, double longitude) {
        return isValid(latitude, longitude);
    }
}
