/*
 * Fans log calls out to a set of trees: LogForest, the companion, is itself a LogTree whose every
 * level forwards to each tree in the treeArray snapshot, and tagged or withTag stores a tag in
 * each tree's thread-local storage before returning the forest.
 */
package app.logging

class Logger2 {

    abstract class LogTree {
        /**
         * The tag is per thread, so a tag set on one thread is not seen by calls made on another;
         * the forest sets it but never clears it, so it stays for later calls on that thread.
         */
        val tagThreadLocal: ThreadLocal<String?> = ThreadLocal()

        abstract fun verbose(message: String?, vararg args: Any?)
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)
        abstract fun info(message: String?, vararg args: Any?)
        abstract fun warning(message: String?, vararg args: Any?)
        abstract fun fatal(t: Throwable?, message: String?, vararg args: Any?)
    }

    // Dispatches every call to all planted trees.
    companion object LogForest : LogTree() {
        private val trees: MutableList<LogTree> = mutableListOf()
        @Volatile
        private var treeArray: Array<LogTree> = emptyArray()

        fun getTreeArray(): Array<LogTree> {
            return treeArray
        }

        @JvmStatic
        fun tagged(tag: String): LogTree {
            return withTag(tag)
        }

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in getTreeArray()) {
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in getTreeArray()) {
                tree.debug(message, *args)
            }
        }

        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in getTreeArray()) {
                tree.error(t, message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in getTreeArray()) {
                tree.info(message, *args)
            }
        }

        override fun warning(message: String?, vararg args: Any?) {
            for (tree in getTreeArray()) {
                tree.warning(message, *args)
            }
        }

        override fun fatal(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in getTreeArray()) {
                tree.fatal(t, message, *args)
            }
        }

        /**
         * With no trees, the tag is stored nowhere and the forest is still returned, so
         * Logger2.tagged(TAG).verbose(...) does nothing.
         */
        fun withTag(tag: String): LogTree {
            for (tree in getTreeArray()) {
                tree.tagThreadLocal.set(tag)
            }
            return this
        }
    }
}
