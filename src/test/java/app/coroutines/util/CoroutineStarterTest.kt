/*
 * Checks that startCoroutine with a receiver runs the block at once on the calling thread, inside
 * the completion's context. The completion receives exactly one outcome, whether the block returns
 * a value, throws, or suspends and is resumed later.
 */
package app.coroutines.util

import app.coroutines.util.startCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineStarterTest {
    /** A completion that records every outcome it is handed. */
    private class Recorder<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        val outcomes = mutableListOf<Result<T>>()
        override fun resumeWith(result: Result<T>) {
            outcomes += result
        }
    }

    @Test
    fun theCompletionGetsTheOutcomeExactlyOnce() {
        // The block runs at once in this thread, with the completion's thread context installed.
        val threadLocal = ThreadLocal<String>()
        // asContextElement sets the thread-local to "inside" only while the coroutine runs. The
        // block reads it there, and the later assertion shows it back to null.
        val returned = Recorder<String>(threadLocal.asContextElement("inside"))
        val calledOn = Thread.currentThread()
        val block: suspend String.() -> String = { assertEquals(calledOn, Thread.currentThread()); this + threadLocal.get() }
        block.startCoroutine("run ", returned)
        assertEquals(listOf(Result.success("run inside")), returned.outcomes)
        assertNull(threadLocal.get())

        val thrown = Recorder<Int>()
        val failure = IllegalStateException("failed")
        val throwing: suspend String.() -> Int = { throw failure }
        throwing.startCoroutine("x", thrown)
        assertEquals(listOf(Result.failure<Int>(failure)), thrown.outcomes)

        val suspended = Recorder<Int>()
        var later: Continuation<Int>? = null
        // The block suspends and stores its continuation. Resuming it with 40 adds the receiver's
        // length of 2 to give 42, and only then does the completion receive a result.
        val suspending: suspend String.() -> Int = { suspendCoroutine<Int> { later = it } + length }
        suspending.startCoroutine("ab", suspended)
        assertTrue(suspended.outcomes.isEmpty())
        later!!.resume(40)
        assertEquals(listOf(Result.success(42)), suspended.outcomes)
    }
}
