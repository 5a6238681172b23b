/*
 * TaskContext whose mode is fixed at construction and whose afterTask does nothing.
 */
package scheduling

class NonBlockingContext(
    override val mode: Int
) : TaskContext {

    override fun afterTask() {}
}
