/*
 * Calls MessageRepository.groupByDate directly on three messages, two from one past day and one
 * stamped now, and checks the flat row list it returns. The repository gets null as its second
 * argument, and only groupByDate is exercised.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message;

import static org.junit.Assert.assertEquals;

import app.chat.ChatMessage;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Chat messages are listed under one date row per day, today's under "Today". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageGroupingTest {

    @Test
    public void messagesAreGroupedUnderTheirDay() {
        MessageRepository repository = new MessageRepository(RuntimeEnvironment.getApplication(), null);
        // Formats now in the same pattern as the fixed timestamps, with Z giving an offset such as
        // +0000. The third message therefore parses like the others and falls on today.
        String now = DateTime.now().toString("YYYY-MM-dd'T'HH:mm:ss.SSSZ");
        List<ChatMessage> rows = repository.groupByDate(Arrays.asList(
                new ChatMessage(1L, "GUEST", "Extra towels please", "2024-03-01T12:00:00.000+0000"),
                new ChatMessage(2L, "OPERATOR", "On their way", "2024-03-01T12:05:00.000+0000"),
                new ChatMessage(3L, "GUEST", "Thanks", now)));

        // There are five rows: a date row, the two 1 March messages in their original order, a
        // date row, then today's message. A date row has sender type DATE and carries its label in
        // the timestamp field.
        assertEquals(5, rows.size());
        assertEquals("DATE", rows.get(0).getSenderType());
        assertEquals("01 MAR 2024", rows.get(0).getTimestamp());
        assertEquals("On their way", rows.get(2).getText());
        assertEquals("DATE", rows.get(3).getSenderType());
        assertEquals("Today", rows.get(3).getTimestamp());
        assertEquals("Thanks", rows.get(4).getText());
    }
}
