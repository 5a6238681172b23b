/*
 * Concurrent queue typed to SchedulerTask, adding no members.
 */
package scheduling

import queue.ConcurrentQueue

class TaskQueue : ConcurrentQueue<SchedulerTask>()
