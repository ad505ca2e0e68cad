/*
 * Pairs a route id with a route type as a hash key, equal only when both fields match.
 */
package unnamed;

public final class RouteKey {

	public String routeId;

	public RouteType type;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RouteKey)) return false;

		RouteKey that = (RouteKey) o;
		return type == that.type
				&& routeId.equals(that.routeId);
	}

	@Override
	public int hashCode() {
		// Both fields must be non-null, or hashCode throws NullPointerException.
		int result = routeId.hashCode();
		result = 31 * result + type.hashCode();
		return result;
	}
}
