package unnamed

/** A fragment that is one of MainActivity's screens (the map tab). */
interface ScreenFragment
