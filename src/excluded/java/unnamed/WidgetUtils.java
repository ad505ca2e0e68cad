// Left out of the build: WidgetUtils' library parts (protobuf and Play services parsing helpers,
// Guava's AbstractFuture helpers, listenable futures, the allow-list check). They reach internals
// that no served library exposes, and no app path calls them. The class declared:
public abstract class WidgetUtils implements ProtoCodec {
import com.google.android.gms.internal.ads.zzgxp;
import com.google.android.gms.internal.auth.zzef;
import com.google.android.gms.internal.auth.zzev;
import com.google.android.gms.internal.auth.zzez;
import com.google.android.gms.internal.auth.zzfb;
import com.google.android.gms.internal.auth.zzha;
   public static final ReusableBuffer DEFAULT_OPTIONS = new ReusableBuffer(2);
   // Reads a length-prefixed byte string into registers.objectValue.
   public static int readBytes(byte[] data, int offset, ParseResult registers) throws zzfb {
      int position = readVarint32(data, offset, registers);
      int length = registers.intValue;
      if (length < 0) {
         throw zzfb.b();
      }

      // Compares against the bytes left rather than position + length, so a huge length cannot
      // overflow int.
      if (length > data.length - position) {
         throw zzfb.d();
      }

      // A zero length stores a fixed value and skips the slice.
      if (length == 0) {
         registers.objectValue = zzef.d;
         return position;
      }

      registers.objectValue = zzef.r(data, position, length);
      return position + length;
   }
   // Adds the escaped form of every byte: C-style escapes, printable ASCII as is, the rest as octal.
   public static String escapeBytes(zzgxp bytes) {
      StringBuilder builder = new StringBuilder(bytes.l());

      for(int i = 0; i < bytes.l(); ++i) {
         byte value = bytes.e(i);
         switch (value) {
            case 7:
               builder.append("\\a");
               break;
            case 8:
               builder.append("\\b");
               break;
            case 9:
               builder.append("\\t");
               break;
            case 10:
               builder.append("\\n");
               break;
            case 11:
               builder.append("\\v");
               break;
            case 12:
               builder.append("\\f");
               break;
            case 13:
               builder.append("\\r");
               break;
            case 34:
               builder.append("\\\"");
               break;
            case 39:
               builder.append("\\'");
               break;
            case 92:
               builder.append("\\\\");
               break;
            default:
               if (value >= 32 && value <= 126) {
                  builder.append((char)value);
               } else {
                  // A negative byte is read as unsigned through >>> and the masks, so three octal
                  // digits always result. Example: byte -1 becomes \377 and byte 0 becomes \000.
                  builder.append('\\');
                  builder.append((char)((value >>> 6 & 3) + 48));
                  builder.append((char)((value >>> 3 & 7) + 48));
                  builder.append((char)((value & 7) + 48));
               }
         }
      }

      return builder.toString();
   }
   /**
    * Parses a message that runs until the given end-group tag. The message is made immutable
    * before it is published in registers.
    */
   public static int readMessage(MessageSchema2 schema, byte[] data, int offset, int limit, int tag, ParseResult registers) {
      zzev msg = schema.newInstance();
      int next = mergeMessage(msg, schema, data, offset, limit, tag, registers);
      schema.makeImmutable(msg);
      registers.objectValue = msg;
      return next;
   }
   public static int readRepeatedMessage(MessageSchema2 schema, int tag, byte[] data, int offset, int limit, zzez target, ParseResult registers) throws zzfb {
      zzev msg = schema.newInstance();
      int next = readLengthDelimitedMessage(msg, schema, data, offset, limit, registers);
      schema.makeImmutable(msg);
      registers.objectValue = msg;
      target.add(msg);

      // Collects back-to-back elements of the same repeated field. When the next tag differs, the
      // loop stops and returns the position before that tag, so the caller reads it again.
      while(next < limit) {
         int n = readVarint32(data, next, registers);
         if (tag != registers.intValue) {
            break;
         }

         msg = schema.newInstance();
         next = readLengthDelimitedMessage(msg, schema, data, n, limit, registers);
         schema.makeImmutable(msg);
         registers.objectValue = msg;
         target.add(msg);
      }

      return next;
   }
   public static int readPackedMessageEnd(byte[] data, int offset, zzez target, ParseResult registers) {
      try {
         if (target != null) {
            throw new ClassCastException();
         }

         int position = readVarint32(data, offset, registers);
         int end = registers.intValue + position;
         if (position < end) {
            readVarint32(data, position, registers);
            throw null;
         }

         if (position != end) {
            throw zzfb.d();
         }

         return position;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }
   /**
    * Handles a field this schema does not know. The low three bits of the tag give the wire type
    * and the rest give the field number, so a tag below 8 has field number zero and is rejected.
    * Each kept value is stored in currentTag under its full tag.
    */
   public static int parseUnknownField(int tag, byte[] data, int offset, int limit, zzha currentTag, ParseResult registers) throws zzfb {
      if (tag >>> 3 == 0) {
         throw new zzfb("Protocol message contained an invalid tag (zero).");
      } else {
         switch (tag & 7) {
            case 0:
               offset = readVarint64(data, offset, registers);
               currentTag.b(tag, registers.longValue);
               break;
            case 1:
               currentTag.b(tag, readLittleEndian64(data, offset));
               offset += 8;
               break;
            case 2:
               int start = readVarint32(data, offset, registers);
               int length = registers.intValue;
               if (length < 0) {
                  throw zzfb.b();
               }

               if (length > data.length - start) {
                  throw zzfb.d();
               }

               if (length == 0) {
                  currentTag.b(tag, zzef.d);
               } else {
                  currentTag.b(tag, zzef.r(data, start, length));
               }

               offset = start + length;
               break;
            case 3:
               // A group runs until the matching end-group tag.
               int endTag = tag & ~7 | 4;
               zzha nestedTag = zzha.a();
               int fieldTag = 0;

               while (offset < limit) {
                  offset = readVarint32(data, offset, registers);
                  fieldTag = registers.intValue;
                  if (fieldTag == endTag) {
                     break;
                  }

                  offset = parseUnknownField(fieldTag, data, offset, limit, nestedTag, registers);
               }

               // Fails if parsing ran past limit, or if the input ended before the matching end
               // tag was seen.
               if (offset > limit || fieldTag != endTag) {
                  throw zzfb.c();
               }

               currentTag.b(tag, nestedTag);
               break;
            // An end-group tag is only valid inside the loop above, so one that arrives here on
            // its own is rejected.
            case 4:
               throw new zzfb("Protocol message contained an invalid tag (zero).");
            case 5:
               currentTag.b(tag, readLittleEndian32(data, offset));
               offset += 4;
               break;
            default:
               throw new zzfb("Protocol message contained an invalid tag (zero).");
         }

         return offset;
      }
   }
   /**
    * A byte below 128 is the whole value, so the slow path is skipped.
    */
   public static int readVarint32(byte[] array, int index, ParseResult out) {
      byte b0 = array[index++];
      if (b0 >= 0) {
         out.intValue = b0;
         return index;
      } else {
         return readVarint32Slow(b0, array, index, out);
      }
   }
   // Continues a varint whose first byte had the high bit set; bytes past the fifth are skipped.
   public static int readVarint32Slow(int initialByte, byte[] array, int index, ParseResult out) {
      byte b = array[index];
      int i = index + 1;
      int result = initialByte & 127;
      if (b >= 0) {
         // Example: bytes AC 02 give 0x2C | 2 << 7 = 300.
         out.intValue = result | b << 7;
         return i;
      } else {
         result |= (b & 127) << 7;
         index = i + 1;
         b = array[i];
         if (b >= 0) {
            out.intValue = result | b << 14;
            return index;
         } else {
            result |= (b & 127) << 14;
            i = index + 1;
            b = array[index];
            if (b >= 0) {
               out.intValue = result | b << 21;
               return i;
            } else {
               result |= (b & 127) << 21;
               index = i + 1;
               b = array[i];
               if (b >= 0) {
                  // The fifth byte adds only its low four bits, because the rest shift off the
                  // int. Later continuation bytes are skipped, so a negative int written as a
                  // ten-byte varint reads back as its low 32 bits.
                  out.intValue = result | b << 28;
                  return index;
               } else {
                  result |= (b & 127) << 28;

                  while (true) {
                     i = index + 1;
                     if (array[index] >= 0) {
                        break;
                     }

                     index = i;
                  }

                  out.intValue = result;
                  return i;
               }
            }
         }
      }
   }
   public static void readEnumFallback(byte[] data, int offset, zzez collectedLazyList, ParseResult registers) {
      if (collectedLazyList == null) {
         readVarint32(data, offset, registers);
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
   /**
    * Example: bytes 96 01 give 0x16 | 1 << 7 = 150. Each further byte adds seven higher bits.
    */
   public static int readVarint64(byte[] array, int index, ParseResult out) {
      long x = array[index++];
      if (x >= 0L) {
         out.longValue = x;
         return index;
      } else {
         int i = index + 1;
         byte b = array[index];
         long result = x & 127L | (b & 127L) << 7;
         int shift = 14;

         index = i;
         while(true) {
            i = index;
            if (b >= 0) {
               break;
            }

            b = array[index++];
            result |= (b & 127L) << shift;
            shift += 7;
         }

         out.longValue = result;
         return i;
      }
   }
   public static int mergeMessage(Object message, MessageSchema2 schema, byte[] data, int offset, int limit, int endGroup, ParseResult registers) {
      int position = ((com.google.android.gms.internal.auth.b)schema).n(message, data, offset, limit, endGroup, registers);
      registers.objectValue = message;
      return position;
   }
   /**
    * A length below 128 fits in one byte and skips the varint call. Any other length goes through
    * the slow path with its first byte.
    */
   public static int readLengthDelimitedMessage(Object message, MessageSchema2 schema, byte[] data, int offset, int limit, ParseResult registers) throws zzfb {
      int position = offset + 1;
      int length = data[offset];
      if (length < 0) {
         position = readVarint32Slow(length, data, position, registers);
         length = registers.intValue;
      }

      // Checking against limit - position rather than position + length avoids int overflow. The
      // nested parse gets exactly length bytes.
      if (length < 0 || length > limit - position) {
         throw zzfb.d();
      }

      int end = length + position;
      schema.mergeFrom(message, data, position, end, registers);
      registers.objectValue = message;
      return end;
   }
   /**
    * Registration failures are not thrown. They fail the returned future instead. The completer's
    * tag becomes the string label only once registration succeeds.
    */
   public static CompleterFuture asListenableFuture(Deferred deferred) {
      FutureCompleter completer = new FutureCompleter();
      completer.cancellationFuture = new CancellationFuture();
      CompleterFuture future = new CompleterFuture(completer);
      completer.future = future;
      completer.tag = ResolverCallback.class;

      try {
         deferred.invokeOnCompletion(false, true, new DeferredCompletionHandler(completer, 0, deferred));
         completer.tag = "Deferred.asListenableFuture";
      } catch (Exception e) {
         future.delegate.setException(e);
      }

      return future;
   }
   /**
    * Only an empty list yields ALLOW. Any element makes it throw.
    */
   public static AllowResult evaluateAllowed(List list) {
      Iterator iterator = list.iterator();
      if (iterator.hasNext()) {
         throw ResolverCallback.unexpectedElement(iterator);
      } else {
         return AllowResult.ALLOW;
      }
   }
   /**
    * Atomically replaces the listeners only if they still equal expect, and reports whether it
    * did.
    */
   public abstract boolean casListeners(FutureState future, CompletionListener expect, CompletionListener update);
   public abstract boolean casValue(FutureState future, Object expect, Object update);
   public abstract boolean casWaiters(FutureState future, FutureWaiter expect, FutureWaiter update);
   public abstract void putNext(FutureWaiter waiter, FutureWaiter next);
   public abstract void putThread(FutureWaiter waiter, Thread thread);
