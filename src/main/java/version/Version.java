/*
 * Holds a three-part version whose parts each must lie in 0 to 255. The parts are packed into one
 * int code, and ordering, equality and hashing all use only that code; toString prints the dotted
 * form. DEFAULT is built during class loading by Versions.createDefault.
 */
package version;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable {
   public static final Marker MARKER = new Marker(null);
   public static final Version DEFAULT;
   private final int major;
   private final int minor;
   private final int patch;
   private final int code;

   private final int pack(int major, int minor, int patch) {
      if (!(new IntRange(0, 255)).contains(major) || !(new IntRange(0, 255)).contains(minor) || !(new IntRange(0, 255)).contains(patch)) {
         throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
      } else {
         // For example 1.7.10 gives 65536 + 1792 + 10 = 67338, so larger parts always sort higher.
         return (major << 16) + (minor << 8) + patch;
      }
   }

   public Version(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.code = this.pack(major, minor, patch);
   }

   public int compare(Version other) {
      Intrinsics.checkNotNullParameter(other, "other");
      // Codes stay below 2^24, so the subtraction cannot overflow.
      return this.code - other.code;
   }

   @Override
   public int compareTo(Object other) {
      // Passing anything other than a Version throws ClassCastException.
      return this.compare((Version)other);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         Version that;
         if (other instanceof Version) {
            that = (Version)other;
         } else {
            that = null;
         }

         if (that == null) {
            return false;
         } else {
            // Equal codes mean equal parts, since packing keeps each part in its own 8 bits.
            if (this.code != that.code) {
               result = false;
            }

            return result;
         }
      }
   }

   @Override
   public int hashCode() {
      return this.code;
   }

   @Override
   public String toString() {
      return this.major + "." + this.minor + "." + this.patch;
   }

   static {
      // DEFAULT is 1.7.10.
      DEFAULT = Versions.createDefault();
   }

   public static final class Marker {
      private Marker() {
      }

      public Marker(DefaultConstructorMarker marker) {
         this();
      }
   }
}
