package backend

import app.storage.ApplicationStorage
import network.DataModule
import network.GsonFactory
import network.SessionInterceptor
import okhttp3.Interceptor
import retrofit2.Retrofit

/** The stand-in on a loopback port and the app's own HTTP chain pointed at it. */
class Backend(storage: ApplicationStorage) {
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
}
