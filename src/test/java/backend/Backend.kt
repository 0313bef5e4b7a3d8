package backend

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.repository.PollAtomLinkRepository
import app.storage.ApplicationStorage
import app.storage.RegistrationStorage
import app.user.UserRepository
import kotlinx.coroutines.runBlocking
import network.DataModule
import network.GsonFactory
import network.SessionInterceptor
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import storage.ApplicationState
import java.net.URL
import java.time.Duration

/** The stand-in on a loopback port and the app's own HTTP chain pointed at it. */
class Backend(val storage: ApplicationStorage = ApplicationStorage(RuntimeEnvironment.getApplication())) {
    val server: BackendStandIn = BackendStandIn.start(0)
    var requests = 0
    val retrofit: Retrofit

    init {
        System.setProperty(DataModule.BASE_URL_PROPERTY, server.url())
        val module = DataModule()
        val counter = Interceptor { chain -> requests++; chain.proceed(chain.request()) }
        val client = module.provideHttpClient(
            null, module.provideLoggingInterceptor(module.provideHttpLogger()),
            module.provideRequestInterceptor(), SessionInterceptor(storage), counter
        )
        retrofit = module.provideRetrofit(client, GsonFactory.provide(module))
    }

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /** Registers the guest through the app's own repository and opens the link the stand-in mails. */
    fun register(email: String) {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            UserRepository(api(), storage, ApplicationState(app), RegistrationStorage(app),
                PollAtomLinkRepository(api(), storage)).registerUser(email, "instance-1", null)
        }
        URL(server.confirmationLink(email)).readText()
    }
}

/** Runs the main looper in 100 ms steps, giving the HTTP threads time in between, until the condition holds. */
fun runUntil(steps: Int = 100, until: () -> Boolean) {
    repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (until()) return
        Thread.sleep(20)
    }
}

/** Scrolls the view onto the screen, then a finger goes down and up at its middle, dispatched to the activity's window. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idle() // laid out as the screen shows it
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
