/*
 * Gets ad topics from the Android TopicsManager. buildRequest converts the parameters into a
 * GetTopicsRequest. getTopics then suspends until TopicsCallback resumes the coroutine with the
 * platform response. Each returned topic's id, taxonomy version and model version is copied into a
 * TopicEntry. Both methods are open, so subclasses may replace either step.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsClient2(val mTopicsManager: TopicsManager) {

    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
        return TopicsRequestBuilders.configure(TopicsRequestBuilders.newBuilder())
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }

    open suspend fun getTopics(request: TopicsRequestParams): TopicsResponse {
        val getTopicsRequest = buildRequest(request)
        val response: GetTopicsResponse = suspendCancellableCoroutine {
            mTopicsManager.getTopics(
                getTopicsRequest,
                DirectExecutor(1),
                TopicsCallback(it)
            )
        }
        // An empty topic list produces a TopicsResponse holding an empty list.
        return response.topics
            .map { TopicEntry(it.topicId, it.taxonomyVersion, it.modelVersion) }
            .let { TopicsResponse(it) }
    }
}
