package viewtree

/** Something a [DisposableBag] releases when its view tree is disposed. */
interface Disposable {
    fun dispose()
}
