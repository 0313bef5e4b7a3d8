package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.room.Room;

import app.api.MessageApi;
import app.chat.ChatMessage;
import app.storage.ApplicationStorage;

import backend.BackendStandIn;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** A guest's message starts a conversation; the hotel's reply is stored, listed and marked seen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageRepositoryTest {
    private BackendStandIn backend;
    private HmaDatabase db;

    @After
    public void stop() {
        backend.stop();
        db.close();
    }

    @Test
    public void sentMessageAndOperatorReplyAreListedAndTheReplySeen() throws Exception {
        backend = BackendStandIn.start(0);
        backend.setPendingPolls(1);
        backend.setPollIntervalMillis(10);
        Context context = RuntimeEnvironment.getApplication();
        ApplicationStorage storage = new ApplicationStorage(context);
        // The stored value is the Authorization header exactly as sent, so the "Token " prefix is
        // added here.
        storage.setToken("Token " + registerConfirmedGuest());
        MessageApi api = new Retrofit.Builder().baseUrl(backend.url())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", storage.getToken()).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(MessageApi.class);
        // Main-thread queries are allowed because the test blocks on repository calls from the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(context, HmaDatabase.class).allowMainThreadQueries().build();
        MessageRepository repository = new MessageRepository(db.getDeviceDao(), db.getUserDao(), api, storage);

        // The call yields a conversation id that must be non-empty; the timeout keeps a stalled
        // server from hanging the test.
        String conversationId = repository.fetchMessage("Extra towels please", "R-1", null)
                .timeout(10, TimeUnit.SECONDS).blockingGet();
        assertFalse(conversationId.isEmpty());
        backend.operatorReply(conversationId, "On their way");

        List<ChatMessage> messages = repository.refreshMessages(conversationId)
                .filter(list -> list.size() == 2).timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals("Extra towels please", messages.get(0).getText());
        assertEquals("OPERATOR", messages.get(1).getSenderType());

        repository.saveOperatorTime(conversationId, messages).blockingGet();
        // With the reply second in the list, the stored last seen index for the operator is 1.
        assertEquals(Long.valueOf(1), db.getUserDao().findLastSeenIndex("operator", conversationId).blockingGet());
    }

    private String registerConfirmedGuest() throws Exception {
        OkHttpClient http = new OkHttpClient();
        JsonObject request = new JsonObject();
        request.addProperty("reference", "guest@example.com");
        request.addProperty("appInstanceId", "app-1");
        // try-with-resources closes the registration response; the confirmation response is closed
        // directly after it is fetched.
        try (Response response = http.newCall(new Request.Builder().url(backend.url() + "guests/registrations")
                .post(RequestBody.create(request.toString(), MediaType.get("application/json"))).build()).execute()) {
            String token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
            http.newCall(new Request.Builder().url(backend.confirmationLink("guest@example.com")).build()).execute().close();
            return token;
        }
    }
}
