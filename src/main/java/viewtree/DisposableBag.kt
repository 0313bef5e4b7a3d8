package viewtree

internal class DisposableBag {
    private val disposables = mutableListOf<Disposable>()

    /** Disposes the held items, last added first. */
    fun disposeAll() {
        // Walks indices backwards so the most recently added item is disposed first.
        disposables.indices.reversed().forEach { disposables[it].dispose() }
    }
}
