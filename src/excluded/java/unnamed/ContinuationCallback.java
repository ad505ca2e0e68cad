/*
 * Turns the outcome of a Play services Task, or of an asynchronous call, into one resume of the
 * held continuation. A failure from either source is wrapped by Coroutines.createFailure before
 * resuming. A successful value is passed on as is. A cancelled Task cancels the continuation
 * instead of resuming it.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ContinuationCallback implements CallCallback, OnCompleteListener {

    public final ResumableContinuation continuation;

    public ContinuationCallback(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        // An exception takes precedence. Only a Task without one is tested for cancellation, and
        // getResult is read only when it is neither failed nor cancelled.
        Exception exception = task.getException();
        ResumableContinuation continuation = this.continuation;
        if (exception == null) {
            boolean canceled = task.isCanceled();
            if (canceled) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            FailureResult failure = Coroutines.createFailure(exception);
            continuation.resumeWith(failure);
        }
    }

    @Override
    public void onResponse(DisposableSource call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        boolean successful = response.rawResponse.isSuccessful();
        ResumableContinuation continuation = this.continuation;
        if (successful) {
            Object body = response.body;
            // A successful response with a null body is turned into an error. The request's
            // CallInvocation tag must be present, since checkNotNull requires it, and it supplies
            // the service and method names for the message.
            if (body == null) {
                Object tag = CallInvocation.class.cast(call.request().tags.get(CallInvocation.class));
                Intrinsics.checkNotNull(tag);
                CallInvocation invocation = (CallInvocation)tag;
                NullBodyException error = new NullBodyException("Response from " + invocation.service.getName() + "." + invocation.method.getName() + " was null but response body type was declared as non-null");
                continuation.resumeWith(Coroutines.createFailure(error));
            } else {
                continuation.resumeWith(body);
            }
        } else {
            // Any unsuccessful status, whatever its body, resumes with a failure that wraps the
            // whole response.
            FailureResult failure = Coroutines.createFailure(new ExceptionResult(response));
            continuation.resumeWith(failure);
        }
    }

    @Override
    public void onFailure(DisposableSource call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        FailureResult failure = Coroutines.createFailure(throwable);
        this.continuation.resumeWith(failure);
    }
}
