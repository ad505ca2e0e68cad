package unnamed

/** What the inter tab shows: a poll under way, or the markers of the last poll. */
sealed class InterState

object InterStateLoading : InterState()

class InterStateLoaded(val items: List<BusMarker>) : InterState()
