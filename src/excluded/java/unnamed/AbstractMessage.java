package unnamed;

import java.io.IOException;

public abstract class AbstractMessage {
  protected int memoizedHashCode;

  public abstract int getSerializedSize();

  /**
   * Returns the serialized size of the message, computing it with the given schema on first use
   * and caching it afterwards.
   *
   * @param memoizer The schema used to compute the size.
   * @return The serialized size of the message.
   */
  public final int getSerializedSize(SizeSchema memoizer) {
      LiteMessage message = (LiteMessage) this;
      int memoizedSerializedSize = message.memoizedSerializedSize;
      // -1 means the size has not been computed yet. The receiver must be a LiteMessage, or the
      // cast fails. Once stored, the size is never recomputed here.
      if (memoizedSerializedSize == -1) {
        int n = memoizer.getSerializedSize(this);
        memoizedSerializedSize = n;
        message.memoizedSerializedSize = memoizedSerializedSize;
        return memoizedSerializedSize;
    }
    return memoizedSerializedSize;
  }

  /**
   * Serializes the message and writes it to {@code output}.
   */
  public abstract void writeTo(CodedOutput output) throws IOException;

}
