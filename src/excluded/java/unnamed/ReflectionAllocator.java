package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances by invoking a static Method with the target class and instantiationId.
 */
public final class ReflectionAllocator extends Allocator {
   public final Method method;
   public final int instantiationId;

   public ReflectionAllocator(Method method, int instantiationId) {
      this.method = method;
      this.instantiationId = instantiationId;
   }

   /**
    * Create a new instance of a class through the wrapped static method.
    *
    * @param rawType the class to instantiate; it is checked for being instantiable first.
    * @return the new instance.
    */
   @Override
   public final Object allocateInstance(Class rawType) throws IllegalAccessException, InvocationTargetException {
      String errorMessage = TypeNames.checkInstantiable(rawType);
      // A null message means the type is instantiable. Otherwise the message describes why it is
      // not.
      if (errorMessage != null) {
         throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(errorMessage));
      } else {
         Object[] args = new Object[]{rawType, this.instantiationId};
         // The receiver is null because the method is static. Exceptions from invoke propagate to
         // the caller.
         return this.method.invoke(null, args);
      }
   }
}
