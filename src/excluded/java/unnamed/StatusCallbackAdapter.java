/*
 * Completes a TaskCompletionSource from a Status delivered over IStatusCallback.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
	public final TaskCompletionSource taskSource;

	public StatusCallbackAdapter(TaskCompletionSource source) {
        super();
		this.taskSource = source;
	}

	@Override
	public final void onResult(Status status) {
		// status code 6: the call needs a resolution
		if (status.a == 6) {
			// ApiExceptionUtil.fromStatus builds the exception from the status, and the exception
			// is then passed to the source's c.
			this.taskSource.c(ApiExceptionUtil.fromStatus(status));
		} else {
			// Every other code goes to TaskUtil.a with a null result value.
			TaskUtil.a(status, null, this.taskSource);
		}

	}
}
