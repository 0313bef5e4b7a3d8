package viewtree

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

/** Disposes the bags of this view and of all its descendants. */
fun View.disposeTree() {
    // allViews includes this view itself, so its own bag is disposed as well.
    allViews.forEach { it.tagHolderOf().disposeAll() }
}

/** Disposes the bags of the direct children of this group. */
fun ViewGroup.disposeChildren() {
    // Only direct children are covered; deeper descendants keep their bags.
    children.forEach { it.tagHolderOf().disposeAll() }
}

/**
 * Keys must be resource ids, which View.setTag(int, Object) requires.
 */
private val disposableKey = R.id.disposable_bag_tag
private val flagKey = R.id.view_flag_tag

/** Returns the bag kept in this view's tag, creating and storing it on first use. */
private fun View.tagHolderOf(): DisposableBag =
    getTag(disposableKey) as DisposableBag?
        ?: DisposableBag().also { setTag(disposableKey, it) }

fun View.setFlag(flag: Boolean) {
    setTag(flagKey, flag)
}
