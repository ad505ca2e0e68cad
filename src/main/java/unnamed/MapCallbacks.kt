package unnamed

/** Told when a camera move on the map ends. */
fun interface MapCallback {
    fun onFinish()
}

/** Told when the map has done what was asked (a camera fit or move). */
fun interface OnDoneCallback : MapCallback {
    fun onDone()

    override fun onFinish() = onDone()
}

/** The direct results' adapter tells it when the selected row is unselected. */
fun interface FavoriteCallback {
    fun onSelectionCleared()
}
