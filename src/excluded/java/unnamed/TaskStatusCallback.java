/*
 * Binder status callback that hands each Status it receives to TaskUtil.b, together with a null
 * second argument and the held TaskCompletionSource.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends IStatusCallback.Stub {
	/**
	 * Final and set once by the constructor, so every onResult call targets this same source.
	 */
	public final TaskCompletionSource taskSource;

	public TaskStatusCallback(TaskCompletionSource taskCompletionSource) {
		taskSource = taskCompletionSource;
	}

	@Override
	public final void onResult(Status status) {
		TaskUtil.b(status, null, taskSource);
	}

}
