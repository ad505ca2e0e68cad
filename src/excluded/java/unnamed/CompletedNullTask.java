/*
 * Shared singleton task whose call returns null and whose completion hook passes the source to
 * Completions.complete.
 */
package unnamed;

public final class CompletedNullTask extends TaskBase implements CompletionCallable {
  public static final CompletedNullTask INSTANCE = new CompletedNullTask();

  @Override
  public void onComplete(CompletionSource source) {
    Completions.complete(source);
  }

  @Override
  public Object call() {
    return null;
  }
}
