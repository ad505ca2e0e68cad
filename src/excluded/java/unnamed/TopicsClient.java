/*
 * Picks a Topics API adapter from the SDK extension version reported by ExtensionVersion and wraps
 * it. create returns null below API 30 or when that version is under 4. Version 4 gets
 * TopicsManagerAdapter mode 0, and 5 or more gets mode 1. getTopics runs FetchTopicsLambda
 * asynchronously in a scope on the DEFAULT dispatcher and returns it as a PendingResult2.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

public final class TopicsClient {
    public final TopicsClient2 delegate;

    public TopicsClient(TopicsClient2 topicsApi) {
        this.delegate = topicsApi;
    }

    public static final TopicsClient create(Context context) {
        TopicsClient2 adapter = null;
        // Below SDK 30 the version counts as 0, which matches neither branch and leads to the null
        // result.
        int version = Build.VERSION.SDK_INT >= 30 ? ExtensionVersion.INSTANCE.getVersion() : 0;
        if (version >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
            adapter = new TopicsManagerAdapter((TopicsManager) systemService, 1);
        } else if ((Build.VERSION.SDK_INT >= 30 ? ExtensionVersion.INSTANCE.getVersion() : 0) == 4) {
            Object systemService2 = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService2, "context.getSystemService…opicsManager::class.java)");
            adapter = new TopicsManagerAdapter((TopicsManager) systemService2, 0);
        }
        return adapter != null ? new TopicsClient(adapter) : null;
    }

    public PendingResult2 getTopics(TopicsRequestParams request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return WidgetUtils.toListenableFuture(ThemeUtils2.async(ActionBar.scope(DispatcherHolder.DEFAULT), new FetchTopicsLambda(this, request, null)));
    }
}
