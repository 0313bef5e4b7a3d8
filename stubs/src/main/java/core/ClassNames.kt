package core

/** Stand-in: the simple class name of the receiver. */
fun Any.simpleClassName(): String = this::class.java.simpleName
