/*
 * Abstract base that passes function-reference details to its superclass; one constructor supplies
 * ReceiverMarker.NONE as the receiver, the other passes the one it is given.
 */
package unnamed;

public abstract class ReflectiveMethodCall extends FunctionReferenceBase {
   public ReflectiveMethodCall(int arity, Class owner, String name, String signature, int flags) {
      super(arity, ReceiverMarker.NONE, owner, name, signature, flags);
   }

   public ReflectiveMethodCall(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }
}
