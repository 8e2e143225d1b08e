/*
 * Unchecked exception for failed hex decoding that keeps its cause in its own field and returns it
 * from getCause.
 */
package hex;

public class HexDecodeException extends IllegalStateException {
   private Throwable cause;

   HexDecodeException(String message, Throwable cause) {
      super(message);
      this.cause = cause;
   }

   @Override
   public Throwable getCause() {
      return this.cause;
   }
}
