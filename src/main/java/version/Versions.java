/*
 * Supplies the default version, 1.7.10, that Version's static initializer stores in DEFAULT.
 */
package version;

final class Versions {
   public static final Versions INSTANCE;

   public static final Version createDefault() {
      return new Version(1, 7, 10);
   }

   private Versions() {
   }

   static {
      INSTANCE = new Versions();
   }
}
