/*
 * Unchecked exception for failed hex encoding that keeps its cause in its own field and returns it
 * from getCause.
 */
package hex;

public class HexEncodeException extends IllegalStateException {
   private Throwable cause;

   HexEncodeException(String message, Throwable cause) {
      super(message);
      this.cause = cause;
   }

   @Override
   public Throwable getCause() {
      return this.cause;
   }
}
