/*
 * Decodes protocol-buffer wire data from a byte array, and also holds unrelated static helpers for
 * Parcel writing, coroutine and Task suspension, RxJava scheduler setup and collection indexing.
 * The varint, bytes and message readers take a start index and return the index just past what
 * they consumed. They leave the decoded value in a shared ParseRegisters object (intValue,
 * longValue or objectValue), which the caller must read before the next reader call overwrites it.
 * Nested reads through parseUnknownField, parseGroup and parseLengthDelimitedMessage raise
 * registers.recursionDepth and fail once it reaches 100. The coroutine helpers connect callbacks
 * and Task completion to a suspended continuation through CancellableHandle.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import com.afollestad.date.data.snapshot.DateSnapshot
import com.afollestad.date.data.snapshot.snapshot
import com.google.android.gms.internal.play_billing.zzgk
import com.google.android.gms.internal.play_billing.zzho
import com.google.android.gms.internal.play_billing.zzhr
import com.google.android.gms.internal.play_billing.zzjk
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.MaterialToolbar
import com.microsoft.appcenter.Flags
import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream

abstract class BinaryUtils : UtilityContract {
    companion object {
        @JvmField
        val emptyResult = ValueHolder(null, null, null)

        @JvmField
        var cachedBuilder: ValueHolder? = null

        /**
         * Executor for both continuations that firstOf attaches.
         */
        @JvmField
        val directExecutor = CaseExecutor(1)

        @JvmField
        val defaultScheduler = CaseHandler(13)

        /**
         * Parses one field that the schema does not know and records it in unknownFields, choosing
         * the branch from the wire type in the low three bits of tag, and returns the index after
         * the field. The caller has already read tag, so position points at the payload. Example:
         * tag 0x0D is field 1 with wire type 5, so four little-endian bytes are read and position
         * + 4 is returned.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun parseUnknownField(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: zzjk,
            registers: ParseRegisters
        ): Int {
            // Field number zero (tag ushr 3) is not allowed in the wire format, so such a tag is
            // rejected before any payload is touched.
            if (tag ushr 3 == 0) {
                throw zzhr("Protocol message contained an invalid tag (zero).", 0)
            }
            var pos = position
            return when (tag and 7) {
                0 -> {
                    // Wire type 0 is a varint; it is read as 64 bits so large int64 and uint64
                    // values keep all their bits.
                    val next = readVarint64(bytes, pos, registers)
                    unknownFields.c(tag, registers.longValue)
                    next
                }
                // Wire type 1 is a fixed 8-byte little-endian value.
                1 -> {
                    unknownFields.c(tag, readLittleEndian64(bytes, pos))
                    pos + 8
                }
                2 -> {
                    // Wire type 2 is a varint length followed by that many bytes; start is the
                    // index of the first payload byte.
                    val start = readVarint32(bytes, pos, registers)
                    val length = registers.intValue
                    if (length < 0) {
                        throw zzhr(
                            "CodedInputStream encountered an embedded string or message which claimed to have negative size.",
                            0
                        )
                    }
                    // The bound here is bytes.size: with 10 bytes and start 7, any length above 3
                    // throws.
                    if (length > bytes.size - start) {
                        throw zzhr(
                            "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                            0
                        )
                    }
                    if (length == 0) {
                        unknownFields.c(tag, zzgk.d)
                    } else {
                        unknownFields.c(tag, zzgk.q(bytes, start, length))
                    }
                    start + length
                }
                // Wire type 3 opens a group that runs until the matching end-group tag, which has
                // the same field number and wire type 4. Example: tag 11 (field 1, type 3) gives
                // endGroupTag (11 and ~7) or 4 = 12. Nested fields are parsed into a fresh
                // groupFields, which is stored under tag only after the end tag is found.
                3 -> {
                    val endGroupTag = (tag and 7.inv()) or 4
                    val groupFields = zzjk.b()
                    // Depth is raised before nested fields are read, so groups inside groups count
                    // toward the limit of 100.
                    if (++registers.recursionDepth >= 100) {
                        throw zzhr(
                            "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.",
                            0
                        )
                    }
                    var lastTag = 0
                    while (pos < limit) {
                        // Each nested tag is read as a varint; the loop stops on the end tag and
                        // hands any other tag back to this method with groupFields as its target.
                        pos = readVarint32(bytes, pos, registers)
                        lastTag = registers.intValue
                        if (lastTag == endGroupTag) {
                            break
                        }
                        pos = parseUnknownField(lastTag, bytes, pos, limit, groupFields, registers)
                    }
                    registers.recursionDepth--
                    if (pos > limit || lastTag != endGroupTag) {
                        throw zzhr("Failed to parse the message.", 0)
                    }
                    unknownFields.c(tag, groupFields)
                    pos
                }
                // Wire type 5 is a fixed 4-byte little-endian value; type 4 (a bare end-group) and
                // types 6 and 7 go to the else branch.
                5 -> {
                    unknownFields.c(tag, readLittleEndian32(bytes, pos))
                    pos + 4
                }
                else -> throw zzhr("Protocol message contained an invalid tag (zero).", 0)
            }
        }

        /**
         * Decodes a base-128 varint of up to 32 bits. Each byte carries 7 value bits, lowest group
         * first, and a set high bit (a negative signed byte) means more bytes follow. Values 0 to
         * 127 take one byte and are handled here; longer ones go to readVarint32Slow. Example:
         * bytes 0x96 0x01 give 22 from the first byte and 1 shl 7 from the second, so intValue
         * becomes 150 and position + 2 is returned.
         */
        @JvmStatic
        fun readVarint32(bytes: ByteArray, position: Int, registers: ParseRegisters): Int {
            val next = position + 1
            val first = bytes[position]
            if (first >= 0) {
                registers.intValue = first.toInt()
                return next
            }
            return readVarint32Slow(first.toInt(), bytes, next, registers)
        }

        /**
         * Continues a varint whose first byte, passed signed, had its high bit set; position
         * points at the second byte. Each later byte is OR'd in at the next multiple of 7 bits.
         * For the fifth byte only its low four bits fit into an Int, and shl 28 drops the rest.
         */
        @JvmStatic
        fun readVarint32Slow(firstByte: Int, bytes: ByteArray, position: Int, registers: ParseRegisters): Int {
            var pos = position
            var value = firstByte and 0x7f
            val second = bytes[pos++]
            if (second >= 0) {
                registers.intValue = value or (second.toInt() shl 7)
                return pos
            }
            value = value or ((second.toInt() and 0x7f) shl 7)
            val third = bytes[pos++]
            if (third >= 0) {
                registers.intValue = value or (third.toInt() shl 14)
                return pos
            }
            value = value or ((third.toInt() and 0x7f) shl 14)
            val fourth = bytes[pos++]
            if (fourth >= 0) {
                registers.intValue = value or (fourth.toInt() shl 21)
                return pos
            }
            value = value or ((fourth.toInt() and 0x7f) shl 21)
            val fifth = bytes[pos++]
            if (fifth >= 0) {
                registers.intValue = value or (fifth.toInt() shl 28)
                return pos
            }
            // A negative int32 is encoded in 10 bytes, so bytes after the fifth are consumed but
            // add nothing, and intValue keeps the low 32 bits.
            value = value or ((fifth.toInt() and 0x7f) shl 28)
            // Skip the remaining bytes of an over-long varint.
            while (bytes[pos++] < 0) {
            }
            registers.intValue = value
            return pos
        }

        /**
         * Reads a non-packed repeated int32, where each element carries its own copy of tag; the
         * first element's tag has already been consumed. After each element the next tag is
         * peeked. If it differs, the index before that tag is returned, so the caller reads it
         * again as a new field.
         */
        @JvmStatic
        fun readRepeatedInt32(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            list: zzho,
            registers: ParseRegisters
        ): Int {
            // The cast throws ClassCastException for any other zzho implementation.
            val intList = list as IntListImpl
            var pos = readVarint32(bytes, position, registers)
            intList.addInt(registers.intValue)
            while (pos < limit) {
                val next = readVarint32(bytes, pos, registers)
                if (tag != registers.intValue) {
                    break
                }
                pos = readVarint32(bytes, next, registers)
                intList.addInt(registers.intValue)
            }
            return pos
        }

        /**
         * 64-bit varint reader that ORs in 7 bits at a time at shifts 0, 7, 14 and so on until a
         * byte has its high bit clear. The first two bytes are unrolled, so pos starts at position
         * + 2 because the second byte is already consumed when the loop begins. Example: 0xAC 0x02
         * gives 44 or (2 shl 7) = 300 and returns position + 2.
         */
        @JvmStatic
        fun readVarint64(bytes: ByteArray, position: Int, registers: ParseRegisters): Int {
            val first = bytes[position].toLong()
            val next = position + 1
            if (first >= 0L) {
                registers.longValue = first
                return next
            }
            var pos = position + 2
            var current = bytes[next]
            var value = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            while (current < 0) {
                current = bytes[pos]
                shift += 7
                value = value or ((current.toInt() and 0x7f).toLong() shl shift)
                pos++
            }
            registers.longValue = value
            return pos
        }

        /**
         * Hands the group parse to groupSchema.t together with endGroupTag. The depth counter
         * brackets that call, and message is left in objectValue afterwards. The cast to f throws
         * ClassCastException for any other MessageSchema.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun parseGroup(
            message: Any?,
            schema: MessageSchema,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            endGroupTag: Int,
            registers: ParseRegisters
        ): Int {
            val groupSchema = schema as com.google.android.gms.internal.play_billing.f
            if (++registers.recursionDepth >= 100) {
                throw zzhr(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.",
                    0
                )
            }
            val next = groupSchema.t(message, bytes, position, limit, endGroupTag, registers)
            registers.recursionDepth--
            registers.objectValue = message
            return next
        }

        /**
         * Reads a varint length, then has schema.mergeFrom merge exactly that many bytes into
         * message, and returns the index after them. Lengths under 128 fit in one byte and skip
         * readVarint32Slow. Example: byte 0x05 at position 10 gives pos 11 and end 16, so
         * mergeFrom sees indices 11 until 16.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun parseLengthDelimitedMessage(
            message: Any?,
            schema: MessageSchema,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            registers: ParseRegisters
        ): Int {
            var pos = position + 1
            var length = bytes[position].toInt()
            if (length < 0) {
                pos = readVarint32Slow(length, bytes, pos, registers)
                length = registers.intValue
            }
            // Here the bound is limit, the end of the enclosing message, so an embedded message
            // cannot extend past its parent.
            if (length < 0 || length > limit - pos) {
                throw zzhr(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                    0
                )
            }
            if (++registers.recursionDepth >= 100) {
                throw zzhr(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.",
                    0
                )
            }
            val end = length + pos
            schema.mergeFrom(message, bytes, pos, end, registers)
            registers.recursionDepth--
            registers.objectValue = message
            return end
        }

        /**
         * Assembles four bytes with the lowest address as the least significant byte; the 0xff
         * masks stop sign extension from spilling into higher bits. Example: bytes 01 02 03 04
         * give 0x04030201.
         */
        @JvmStatic
        fun readLittleEndian32(bytes: ByteArray, position: Int): Int {
            val b0 = bytes[position].toInt() and 0xff
            val b1 = bytes[position + 1].toInt() and 0xff
            val b2 = bytes[position + 2].toInt() and 0xff
            return ((bytes[position + 3].toInt() and 0xff) shl 24) or ((b1 shl 8) or b0 or (b2 shl 16))
        }

        /**
         * Uses the same byte order for eight bytes: the loop starts at the highest-addressed byte
         * and shifts it up as each lower byte is appended, so byte position + 7 ends in bits 56 to
         * 63.
         */
        @JvmStatic
        fun readLittleEndian64(bytes: ByteArray, position: Int): Long {
            var value = 0L
            for (offset: Int in 7 downTo 0)
                value = value shl 8 or (bytes[position + offset].toLong() and 255)

            return value
        }

        /**
         * Writes a presence marker before the body: 1 followed by the parcelable's own data, or 0
         * alone for null. The reader must therefore read that int before deciding whether to
         * unparcel. The flags passed to writeToParcel are 0.
         */
        @JvmStatic
        fun writeParcelable(out: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                out.writeInt(1)
                parcelable.writeToParcel(out, 0)
            } else {
                out.writeInt(0)
            }

        }

        /**
         * Suspends until call delivers its result to ContinuationCallback, which resumes handle.
         * Cancellation is registered before enqueue, so a cancel that arrives while the call is in
         * flight reaches CancelCallHandler. The caller's state machine receives the value of
         * handle.getResult().
         */
        @JvmStatic
        fun awaitCancellable(call: DisposableSource, continuation: CoroutineContinuation): Any? {
            val handle = CancellableHandle(1, CoroutineHelpers.intercepted(continuation))
            handle.initCancellability()
            handle.invokeOnCancellation(CancelCallHandler(call, 0))
            call.enqueue(ContinuationCallback(handle))
            return handle.getResult()
        }

        /**
         * Awaits a Play services Task. A task that is already complete is answered at once without
         * suspending; its exception is checked before isCanceled, so a failed task rethrows its
         * own exception rather than a CancellationException. Otherwise a listener on
         * ImmediateExecutor resumes handle when the task completes. No cancellation handler is
         * registered here.
         */
        @JvmStatic
        fun awaitTask(task: Task<*>, continuation: TaskAwaitContinuation): Any? {
            val result: Any?
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                result = task.result
            } else {
                val handle = CancellableHandle(1, CoroutineHelpers.intercepted(continuation))
                handle.initCancellability()
                task.addOnCompleteListener(ImmediateExecutor.INSTANCE, ContinuationCallback(handle))
                result = handle.getResult()
            }
            return result
        }

        /**
         * Same shape as awaitCancellable, but passes 1 to CancelCallHandler and completes through
         * CaseCallback(27, handle) instead of ContinuationCallback.
         */
        @JvmStatic
        fun awaitNonCancellable(call: DisposableSource, continuation: CoroutineContinuation): Any? {
            val handle = CancellableHandle(1, CoroutineHelpers.intercepted(continuation))
            handle.initCancellability()
            handle.invokeOnCancellation(CancelCallHandler(call, 1))
            call.enqueue(CaseCallback(27, handle))
            return handle.getResult()
        }

        /**
         * Calls callable to get an RxJava Scheduler. The null check sits inside the try, so its
         * NullPointerException goes through ExceptionHelper.wrapOrThrow like any exception thrown
         * by call().
         */
        @JvmStatic
        fun invokeSchedulerCallable(callable: Callable<*>): Scheduler {
            try {
                val result = callable.call()
                ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null")
                return result as Scheduler
            } catch (th: Throwable) {
                throw ExceptionHelper.wrapOrThrow(th)
            }
        }

        /**
         * message may be null, which gives a NullPointerException with no message.
         */
        @JvmStatic
        fun requireNonNullWithMessage(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        // Only 1 and 2 are valid; anything else falls back to 1.
        @JvmStatic
        fun normalizePersistenceFlag(flag: Int, warn: Boolean): Int = Flags.getPersistenceFlag(flag, warn)

        /**
         * Scans only the toolbar's direct children, so nested TextViews are not found.
         * TextUtils.equals compares the two CharSequences by content.
         */
        @JvmStatic
        fun findTextViewsWithText(toolbar: MaterialToolbar, text: CharSequence?): ArrayList<View> {
            val result = ArrayList<View>()
            for (i: Int in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    if (TextUtils.equals(child.text, text)) {
                        result.add(child)
                    }
                }
            }
            return result
        }

        /**
         * Groups values into lists by the key from keyFunction, then copies each list into an
         * ImmutableListImpl and builds an IndexedMultimap from them. checkNotNullElement and
         * checkEntryNotNull are applied to each value and key before grouping. Example: values a1,
         * b1, a2 keyed by their first letter give a -> [a1, a2] and b -> [b1]. Input with no
         * elements returns EmptyIndexedMultimap.INSTANCE.
         */
        @JvmStatic
        fun indexBy(values: Iterable<*>, keyFunction: KeyFunction): IndexedMultimap {
            val iterator = values.iterator()
            val grouped = LinkedMapImpl.create()
            while (iterator.hasNext()) {
                val value = iterator.next()
                CommonUtils.checkNotNullElement(value, iterator)
                val key = keyFunction.apply(value)
                EntryChecks.checkEntryNotNull(key, value)
                @Suppress("UNCHECKED_CAST")
                var collection = grouped.get(key) as MutableCollection<Any?>?
                if (collection == null) {
                    collection = ArrayList()
                    grouped.put(key, collection)
                }
                collection.add(value)
            }
            val entries = grouped.entries
            val multimap: IndexedMultimap
            if (entries.isEmpty()) {
                multimap = EmptyIndexedMultimap.INSTANCE
            } else {
                // The cast to EntrySetView throws ClassCastException if the grouped entries are of
                // another type; its map size presizes the builder.
                val builder = MapBuilder((entries as EntrySetView).map.size)
                for (entry in entries) {
                    val key = entry.key
                    val list = ImmutableListImpl.copyOf(entry.value as Collection<*>)
                    if (!list.isEmpty()) {
                        builder.put(key, list)
                        list.size
                    }
                }
                multimap = IndexedMultimap(builder.build())
            }
            return multimap
        }

        @JvmStatic
        fun isOneOrTwo(x: Int): Boolean {
            return x == 1 || x == 2
        }

        /**
         * Hands the throwable to RxJavaPlugins.onError, which reports an error that no consumer
         * can receive.
         */
        @JvmStatic
        fun onErrorUndelivered(th: Throwable?) {
            RxJavaPlugins.onError(th)
        }

        /**
         * Races two tasks. One RaceListener, holding the shared isComplete flag and the token
         * source, is attached to both through directExecutor, and the task returned is the one
         * owned by completionSource. Because completionSource is tied to the token, cancelling
         * through cancellationTokenSource cancels that task if it has not completed yet.
         */
        @JvmStatic
        fun firstOf(task1: Task<*>, task2: Task<*>): Task<Any> {
            val cancellationTokenSource = CancellationTokenSource()
            val completionSource = TaskCompletionSource<Any>(cancellationTokenSource.token)
            val isComplete = AtomicBoolean(false)

            val completeListener = RaceListener(completionSource, isComplete, cancellationTokenSource, 0)
            val executor = directExecutor
            task1.continueWithTask(executor, completeListener)
            task2.continueWithTask(executor, completeListener)

            return completionSource.task
        }

        /**
         * A FailedResult becomes a failure wrapper built from its cause; any other value, null
         * included, is returned unchanged.
         */
        @JvmStatic
        fun unwrapCompleted(value: Any?): Any? {
            return if (value is FailedResult) CommonUtils.createFailure(value.cause) else value
        }

        /**
         * Resumes continuation with the handle's outcome: an exceptional state becomes a failure
         * result, and otherwise the successful value is used. When maybeUndispatched is true,
         * continuation must be a DispatchedResumable, and its delegate is resumed directly on this
         * thread inside the delegate's thread context.
         */
        @JvmStatic
        fun resumeDispatched(handle: CancellableHandle, continuation: CoroutineContinuation, maybeUndispatched: Boolean) {
            val state = CancellableHandle.stateUpdater.get(handle)
            val exception = handle.getExceptionalResult(state)
            val result: Any? = if (exception != null) {
                CommonUtils.createFailure(exception)
            } else {
                handle.getSuccessfulResult(state)
            }
            if (maybeUndispatched) {
                val dispatchedContinuation = continuation as DispatchedResumable
                val delegate = dispatchedContinuation.delegate
                val newContext = delegate.context
                // The thread context is switched before resuming and restored in finally, so
                // context elements set up for the delegate do not stay on this thread even if
                // resumeWith throws. The restore is skipped only when an UndispatchedCompletion
                // exists and clearThreadContext() returns false.
                val newValue = CoroutineInternals.updateThreadContext(newContext, dispatchedContinuation.countOrElement)

                val undispatchedCompletedResult: UndispatchedCompletion? =
                    if (newValue !== CoroutineInternals.NO_THREAD_ELEMENTS) {
                        CoroutineHelpers.updateUndispatchedCompletion(delegate, newContext, newValue)
                    } else {
                        null
                    }
                try {
                    delegate.resumeWith(result)
                } finally {
                    if (undispatchedCompletedResult == null || undispatchedCompletedResult.clearThreadContext()) {
                        CoroutineInternals.restoreThreadContext(newContext, newValue)
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        @JvmStatic
        fun setSavedStateOwner(view: View, owner: SavedStateRegistryOwner?) {
            ViewTreeSavedStateRegistryOwner.set(view, owner)
        }

        @JvmStatic
        fun snapshotDate(snapshot: Calendar): DateSnapshot = snapshot.snapshot()

        /**
         * Runs block with receiver and coroutine, and turns a thrown exception into a
         * FailedResult. If block suspended, the suspension marker is returned. Otherwise the
         * result completes coroutine once: a coroutine still waiting on children also returns the
         * marker, a failed state rethrows its cause, and any other state is unboxed and returned.
         */
        @JvmStatic
        fun runSuspendingBlock(coroutine: ScopedCoroutine, receiver: ScopedCoroutine, block: SuspendFunction): Any? {
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (th: Throwable) {
                FailedResult(th, false)
            }

            var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = coroutine.makeCompletingOnce(result)
                if (state !== JobStateSupport.COMPLETING_WAITING_CHILDREN) {
                    if (state is FailedResult) {
                        throw state.cause
                    }
                    outcome = JobStateSupport.unboxState(state)
                }
            }
            return outcome
        }

        // Throws the error from a task on the default dispatcher; the caller is never resumed.
        @JvmStatic
        fun suspendWithThrowable(th: Throwable, continuation: CoroutineContinuation): CoroutineState {
            val frame: SuspendAndThrowFrame
            // A set sign bit in label marks a frame that is being re-entered on resume. Clearing
            // the bit reuses that frame, while a fresh call wraps continuation in a new
            // SuspendAndThrowFrame.
            if (continuation is SuspendAndThrowFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = SuspendAndThrowFrame(continuation)
            }
            val result = frame.result
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            return when (frame.label) {
                // Label is set to 1 before dispatching, so the resume runs the second branch;
                // savedContext must be non-null here or !! throws.
                0 -> {
                    CommonUtils.throwOnFailure(result)
                    frame.label = 1
                    val dispatcher = DispatcherHolder.defaultDispatcher
                    val context = frame.savedContext!!
                    dispatcher.dispatch(context, CaseRunnable(frame, 8, th))
                    suspended
                }
                // On resume, throwOnFailure rethrows a failure result; otherwise
                // NothingValueException is thrown.
                1 -> {
                    CommonUtils.throwOnFailure(result)
                    throw NothingValueException(7, false)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        /**
         * Reads a length-prefixed byte field into objectValue and returns the index after it; a
         * zero length returns start itself and uses zzgk.d. The bound is the end of the array, so
         * with 10 bytes and start 6, a length of 5 throws.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun readBytes(bytes: ByteArray, position: Int, registers: ParseRegisters): Int {
            val start = readVarint32(bytes, position, registers)
            val length = registers.intValue
            if (length < 0) {
                throw zzhr(
                    "CodedInputStream encountered an embedded string or message which claimed to have negative size.",
                    0
                )
            } else if (length <= bytes.size - start) {
                if (length == 0) {
                    registers.objectValue = zzgk.d
                    return start
                } else {
                    registers.objectValue = zzgk.q(bytes, start, length)
                    return start + length
                }
            } else {
                throw zzhr(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                    0
                )
            }
        }

        /**
         * Signed bytes 0x80 to 0xBF are -128 to -65, the UTF-8 continuation range, so this is true
         * for every other byte value.
         */
        @JvmStatic
        fun isNotUtf8Continuation(byte: Byte): Boolean {
            return byte > -65
        }

        /**
         * Returns exactly what readLittleEndian32 returns for the same arguments.
         */
        @JvmStatic
        fun readLittleEndian32Checked(bytes: ByteArray, position: Int): Int = readLittleEndian32(bytes, position)

        /**
         * Creates a fresh message, fills it through parseGroup with tag as the end-group tag,
         * marks it immutable and leaves it in objectValue.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun parseMessage(
            schema: MessageSchema,
            bytes: ByteArray,
            start: Int,
            end: Int,
            tag: Int,
            registers: ParseRegisters
        ): Int {
            val message: Any? = schema.newInstance()
            val endIndex = parseGroup(message, schema, bytes, start, end, tag, registers)
            schema.makeImmutable(message)
            registers.objectValue = message
            return endIndex
        }

        /**
         * Length-delimited counterpart of readRepeatedInt32: each element is a new message parsed
         * by parseLengthDelimitedMessage, made immutable and appended to list. The first element's
         * tag has already been consumed. On the first tag that differs, the index before it is
         * returned so the caller can read that tag again.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun parseRepeatedMessage(
            schema: MessageSchema,
            tag: Int,
            bytes: ByteArray,
            start: Int,
            end: Int,
            list: zzho,
            registers: ParseRegisters
        ): Int {
            val message: Any? = schema.newInstance()
            var endIndex = parseLengthDelimitedMessage(message, schema, bytes, start, end, registers)
            schema.makeImmutable(message)
            registers.objectValue = message
            list.add(message)
            while (endIndex < end) {
                val position = readVarint32(bytes, endIndex, registers) // tag
                if (tag != registers.intValue) break
                val nextMessage: Any? = schema.newInstance()
                endIndex = parseLengthDelimitedMessage(nextMessage, schema, bytes, position, end, registers)
                schema.makeImmutable(nextMessage)
                registers.objectValue = nextMessage
                list.add(nextMessage)
            }
            return endIndex
        }

        /**
         * Reads a packed repeated int32: a varint byte length, then varints back to back until
         * that many bytes are used. Example: bytes 03 01 96 01 set limit to position + 4 and add 1
         * and 150. A final varint that crosses limit leaves position past it, which fails the
         * equality check.
         */
        @JvmStatic
        @Throws(zzhr::class)
        fun readPackedVarint32(
            bytes: ByteArray,
            pos: Int,
            list: zzho,
            registers: ParseRegisters
        ): Int {
            val intList = list as IntListImpl
            var position = readVarint32(bytes, pos, registers) // length
            val limit = position + registers.intValue
            while (position < limit) {
                position = readVarint32(bytes, position, registers)
                intList.addInt(registers.intValue)
            }
            if (position != limit)
                throw zzhr(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.",
                    0
                )

            return position
        }
    }
}
