/*
 * Fetches topics with the captured request when invoked; the scope argument is unused.
 */
package unnamed

class FetchTopicsLambda(
    val source: TopicsClientWrapper,
    val request: TopicsRequestParams
) {
    suspend operator fun invoke(scope: Scope2): TopicsResponse {
        return source.topicsClient.getTopics(request)
    }
}
