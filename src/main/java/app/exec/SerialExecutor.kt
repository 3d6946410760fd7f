/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor; each queued
 * wrapper schedules the next task when its own task ends, even if it throws.
 */
package app.exec

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(
    private val executor: Executor,
) : Executor {

    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null
    private val lock = Any()

    companion object {
        private fun runAndScheduleNext(runnable: Runnable, serialExecutor: SerialExecutor) {
            try {
                runnable.run()
            } finally {
                serialExecutor.scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // Sets active to the next task, or to null when the queue is empty, so that the next
            // execute call restarts the chain.
            tasks.poll().also { active = it }?.let(executor::execute)
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(Runnable { runAndScheduleNext(command, this@SerialExecutor) })
            if (active == null) scheduleNext()
        }
    }
}
