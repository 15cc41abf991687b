package app;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Objects of the controller and its frames and dialogs without running their constructors: the
 * controller's constructor is the whole start, and frames and dialogs cannot be built headless.
 */
public final class BareObjects {

   private BareObjects() {
   }

   /** An object of type whose constructor and field initialisers have not run. */
   public static Object allocate(Class type) throws Exception {
      return unsafe().allocateInstance(type);
   }

   /** Sets the field name of a platform type (whose fields reflection cannot open) of owner. */
   public static void put(Object owner, Class type, String name, Object value) throws Exception {
      Unsafe unsafe = unsafe();
      unsafe.putObject(owner, unsafe.objectFieldOffset(type.getDeclaredField(name)), value);
   }

   private static Unsafe unsafe() throws Exception {
      Field field = Unsafe.class.getDeclaredField("theUnsafe");
      field.setAccessible(true);
      return (Unsafe) field.get(null);
   }

   /** Sets the field name, declared by type, of owner. */
   public static void set(Object owner, Class type, String name, Object value) throws Exception {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      field.set(owner, value);
   }

   /** Reads the field name, declared by type, of owner. */
   public static Object get(Object owner, Class type, String name) throws Exception {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }
}
