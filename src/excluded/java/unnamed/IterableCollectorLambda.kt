package unnamed

class IterableCollectorLambda(
    val items: List<*>,
    val results: ArrayList<Any?>
) {
    /**
     * Returns initial only when items is empty. Otherwise the first item throws.
     */
    suspend operator fun invoke(initial: Any?): Any? {
        for (item in items) {
            // Any item fails: a non-null one has the wrong type, a null one cannot be used.
            if (item != null) {
                throw ClassCastException()
            }
            throw NullPointerException()
        }
        return initial
    }
}
