/*
 * Runs MessageDao and LastSeenIndexDao against a fresh in-memory HmaDatabase, opened before and
 * closed after each test. The message test shows that rows are keyed by the first constructor
 * argument together with the conversation id. It also shows that a later insert with the same key
 * replaces the stored row, and how operator messages after an index are counted. The last-seen
 * test shows that an empty lookup fails and that a second insert for a conversation overwrites the
 * first.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Chat messages and the last seen operator index kept through the real HmaDatabase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDaoTest {
    private HmaDatabase db;

    @Before
    public void open() {
        // Main-thread queries are allowed because the tests call blocking DAO methods directly on
        // the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HmaDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void storedMessagesAreReplacedByKeyAndOperatorRepliesCounted() {
        MessageDao dao = db.getDeviceDao();
        dao.insertMessages(Arrays.asList(
                new MessageEntity(1, "t1", "GUEST", "Extra towels please", "c1"),
                new MessageEntity(2, "t2", "OPERATOR", "On their way", "c1"),
                new MessageEntity(1, "t1", "GUEST", "other chat", "c2")));
        // Same first value 2 and conversation c1 as the earlier operator message, so it replaces
        // that row instead of adding a third.
        dao.insertMessages(Arrays.asList(new MessageEntity(2, "t3", "OPERATOR", "Done", "c1")));

        List<MessageEntity> messages = dao.findMessages("c1").blockingFirst();
        assertEquals(2, messages.size());
        assertEquals("Done", messages.get(1).getContent());
        // Counting is strictly after the given index: the operator row at 2 counts after 1 but not
        // after 2.
        assertEquals(Integer.valueOf(1), dao.countOperatorMessagesAfter("c1", 1).blockingFirst());
        assertEquals(Integer.valueOf(0), dao.countOperatorMessagesAfter("c1", 2).blockingFirst());
        // Conversation c2 kept its own row with first value 1, so the c1 rows did not overwrite
        // it.
        assertEquals(Long.valueOf(1), dao.countMessages("c2").blockingGet());
    }

    @Test
    public void lastSeenIndexIsOneRowPerConversation() {
        LastSeenIndexDao dao = db.getUserDao();
        try {
            dao.findLastSeenIndex("operator", "c1").blockingGet();
            // AssertionError is not an EmptyResultSetException, so it escapes the catch and fails
            // the test if a row is found.
            throw new AssertionError("no row yet");
        } catch (EmptyResultSetException expected) {
            assertTrue(expected.getMessage().contains("lastseenindex"));
        }
        dao.insert(new OperatorEntity("c1", -1L, "operator")).blockingGet();
        // A second insert for c1 and operator replaces -1 with 4 rather than raising a conflict.
        dao.insert(new OperatorEntity("c1", 4L, "operator")).blockingGet();
        assertEquals(Long.valueOf(4), dao.findLastSeenIndex("operator", "c1").blockingGet());
    }
}
