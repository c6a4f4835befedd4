/*
 * Starts suspend blocks directly on the calling thread, without dispatching, and hands their
 * immediate result or thrown error to a continuation or a scope coroutine. The two start methods
 * set the completion's thread context around the first synchronous step, then resume the probed
 * continuation unless the block suspended. The two run methods use a ScopeCoroutine as the block's
 * continuation, wrap a thrown error as CompletedExceptionally, complete the scope once, and turn
 * its state into a suspension marker, a thrown cause or an unboxed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal object CoroutineStarter {

    // Runs the block right away in the caller's thread, inside the completion's context.
    fun startCoroutine(block: suspend () -> Any?, completion: Continuation<Any?>) {
        val safeContinuation = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                // Returns either the block's value or COROUTINE_SUSPENDED, and the finally puts
                // back the thread's prior context even when the block throws.
                block.startCoroutineUninterceptedOrReturn(safeContinuation)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // An exception thrown before the first suspension goes to the continuation rather than
            // to the caller, and the early return keeps it from also being resumed with success.
            safeContinuation.resumeWith(Result.failure(e))
            return
        }
        // A suspended block resumes the continuation itself later, so resuming here too would
        // complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            safeContinuation.resumeWith(Result.success(result))
        }
    }

    fun <R, T> startCoroutineWithValue(
        block: suspend R.() -> T,
        param: R,
        completion: Continuation<T>
    ) {
        val safeContinuation = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(param, safeContinuation)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            safeContinuation.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            // The cast is needed because the intrinsic returns Any? so that it can also carry the
            // suspension marker.
            safeContinuation.resumeWith(Result.success(result as T))
        }
    }

    fun <T, R> runBlockInScope(scope: ScopeCoroutine<R>, receiver: T, block: suspend T.() -> R): Any? {
        val x = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (x === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val res = scope.makeCompletingOnce(x)
        // COMPLETING_WAITING_CHILDREN means the scope still has unfinished children, so the caller
        // must suspend until they end.
        return if (res === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else if (res is CompletedExceptionally) throw res.cause else res.unboxState()
    }

    // Like runBlockInScope, but a timeout raised by this very scope is not rethrown:
    // the block's own result is returned instead.
    fun <T, R> runBlockWithTimeout(scope: ScopeCoroutine<R>, receiver: T, block: suspend T.() -> R): Any? {
        val x = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (x === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val res = scope.makeCompletingOnce(x)
        return if (res === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else when {
            res is CompletedExceptionally -> {
                val cause = res.cause
                // For example, if this scope's own timeout fired and the block returned 5, the
                // caller gets 5, while a timeout owned by another coroutine is rethrown.
                if (cause is TimeoutCancellationException && cause.coroutine === scope) when {
                    x is CompletedExceptionally -> throw x.cause
                    else -> x
                } else {
                    throw cause
                }
            }
            else -> res.unboxState()
        }
    }
}
